/*
 * Drives a game to its end by drowning the player twice and checks where it ends: name entry when
 * points were scored, the server's score table when none were. Each test starts the fake server,
 * and @After stops it.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

public class GameOverTest {
	@After
	public void stopServer() {
		FakeScoreServer.stop();
	}

	/** Drowns the player twice, then steps until the logs have flowed out and the fade ended. */
	private void loseBothLives() throws Exception {
		for (int i = 0; i < 2; i++) {
			// Each round moves lane 0's only log far above, so the jump lands in water; the extra
			// update takes the life.
			Game.onlyLog(0, -100, 55, 0);
			PlayTest.jumpIntoLaneZero();
			Game.tick(1);
		}
		assertEquals(MarutaGame.FLOW_WOODS_OUT, app.getScene());
		assertNull(plane(705));
		// Allows up to 5000 updates for the logs to flow out, after which every lane must be
		// empty.
		for (int i = 0; i < 5000 && app.getScene() != MarutaGame.GAME_OVER; i++) Game.tick(1);
		for (int i = 0; i < 5; i++) assertEquals(0, app.getOm().getALane(i).numOfNodes);
		// 110 more updates cover the wait after GAME_OVER, the same count NameEntryTest uses.
		Game.tick(110);
	}

	@Test
	public void withPointsTheGameEndsInNameEntry() throws Exception {
		FakeScoreServer.start("");
		Game.play();
		// Scoring 15 points sends the end to name entry.
		app.addToScore(15);
		loseBothLives();
		assertEquals(MarutaGame.REGISTER_NAME, app.getScene());
		assertSame(Game.sprite.getImage(15), Game.shown(0));
		// Plane 502 shows the image registered under the character '5'.
		assertSame(Game.sprite.getImage('5'), Game.shown(502));
		assertNull(plane(800));
		assertNotNull(plane(250));
	}

	@Test
	public void withoutPointsTheGameEndsInTheScoreTable() throws Exception {
		FakeScoreServer.start("ANN\n300\n");
		Game.play();
		loseBothLives();
		assertEquals(MarutaGame.SCORE_SCREEN, app.getScene());
		assertSame(Game.sprite.getImage(14), Game.shown(0));
		// The table fills in asynchronously, so the test waits until plane 921 sits at x 65535
		// before reading rows.
		Game.waitFor(() -> Game.sprite.getPlanePosX(921) == 65535);
		assertEquals("ANN", plane(900).getStr());
	}
}
