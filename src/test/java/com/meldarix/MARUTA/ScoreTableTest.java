/*
 * Opens the score table from the title with a click and checks how server rows become planes:
 * names from 900 up, scores from 930 up, rows 29 pixels apart from y 53. No server means no rows,
 * and reading stops at an empty line or after ten rows.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.event.KeyEvent;

import org.junit.After;
import org.junit.Test;

public class ScoreTableTest {
	@After
	public void stopServer() {
		FakeScoreServer.stop();
	}

	/** Opens the table from the title and waits until the loading image goes away. */
	private void openTable() throws Exception {
		Game.toTitle();
		// (330, 310) is where a click on the title opens the table.
		Game.click(330, 310);
		assertEquals(MarutaGame.SCORE_SCREEN, app.getScene());
		Game.waitFor(() -> Game.sprite.getPlanePosX(921) == 65535);
	}

	@Test
	public void rowsFromTheServerAreDrawnAndReturnClearsThem() throws Exception {
		FakeScoreServer.start("ANN\n300\nBOB\n200\n");
		openTable();
		assertEquals("ANN", plane(900).getStr());
		assertEquals("300", plane(930).getStr());
		assertEquals("BOB", plane(901).getStr());
		assertEquals(53 + 29, plane(931).getPosY());
		assertNull(plane(902));
		// Space leaves the table, and the extra update completes the return to TITLE, which
		// deletes the row planes.
		Game.press(KeyEvent.VK_SPACE);
		Game.tick(1);
		assertEquals(MarutaGame.TITLE, app.getScene());
		assertNull(plane(900));
		assertNull(plane(930));
	}

	@Test
	public void withNoServerNoRowsAreDrawn() throws Exception {
		FakeScoreServer.start("ANN\n300\n");
		// Stopping at once leaves the proxy settings pointing at a closed port, so the table
		// request fails.
		FakeScoreServer.stop();
		openTable();
		assertNull(plane(900));
	}

	@Test
	public void theReplyEndsAtAnEmptyLineOrAfterTenRows() throws Exception {
		// The blank line after the first row ends the reply, so the 7 is never read.
		FakeScoreServer.start("A\n1\n\n7\n");
		openTable();
		assertNotNull(plane(900));
		assertNull(plane(901));
		FakeScoreServer.stop();
		StringBuilder rows = new StringBuilder();
		// Twelve rows, P0 to P11; only P0 to P9 get planes, 900 to 909.
		for (int i = 0; i < 12; i++) rows.append("P").append(i).append('\n').append(100 - i).append('\n');
		FakeScoreServer.start(rows.toString());
		openTable();
		assertEquals("P9", plane(909).getStr());
		assertNull(plane(910));
	}
}
