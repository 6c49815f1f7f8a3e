/*
 * Walks the name entry screen with real key presses against the fake server: typing, deleting and
 * confirming, then the posted form and the highlighted row. A second test checks that confirming
 * with no letters posts nothing.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static java.awt.event.KeyEvent.*;

import java.awt.Color;

import org.junit.After;
import org.junit.Test;

public class NameEntryTest {
	@After
	public void stopServer() {
		FakeScoreServer.stop();
	}

	/** The name entry screen as the game over leaves it, with a score of 120. */
	private void enterNameScreen() throws Exception {
		// Rows start as ANN 300; GAME_OVER with 120 points reaches REGISTER_NAME after 110
		// updates.
		FakeScoreServer.start("ANN\n300\n");
		Game.play();
		app.addToScore(120);
		app.setScene(MarutaGame.GAME_OVER);
		Game.tick(110);
		assertEquals(MarutaGame.REGISTER_NAME, app.getScene());
	}

	@Test
	public void lettersDeleteAndOkPostTheNameAndHighlightItsRow() throws Exception {
		enterNameScreen();
		Game.press(VK_SPACE, VK_SPACE, VK_SPACE, VK_SPACE, VK_SPACE, VK_SPACE, VK_SPACE, VK_SPACE);
		Game.press(VK_RIGHT, VK_SPACE);
		assertEquals("AAAAAAAB", ((LetterInputMenu) app.getMenu()).getLetters());
		assertSame(Game.sprite.getImage('B'), Game.shown(268));
		// The B's plane 268 sits at x 91 + 8 * 28 = 315.
		assertEquals(91 + 8 * 28, plane(268).getPosX());
		// Two lefts wrap from B at cell 1 through 0 to cell 29, where space removes the last
		// letter and plane 268 goes away.
		Game.press(VK_LEFT, VK_LEFT, VK_SPACE);
		assertNull(plane(268));
		// Down from 29 wraps to cell 9, which enters J in B's place.
		Game.press(VK_DOWN, VK_SPACE);
		assertEquals("AAAAAAAJ", ((LetterInputMenu) app.getMenu()).getLetters());
		// Up from 9 wraps back to 29, and left moves to 28, where space confirms.
		Game.press(VK_UP, VK_LEFT, VK_SPACE);
		assertEquals(MarutaGame.SCORE_SCREEN, app.getScene());
		assertNull(plane(261));
		Game.waitFor(() -> Game.sprite.getPlanePosX(921) == 65535);
		assertEquals("[name=AAAAAAAJ&score=120&djfkg=level0]", FakeScoreServer.posts.toString());
		assertEquals("AAAAAAAJ", plane(901).getStr());
		// The posted row becomes row 1, so planes 901 and 931 are highlighted while ANN's row
		// stays white.
		assertEquals(new Color(255, 216, 0), plane(901).getColor());
		assertEquals(new Color(255, 216, 0), plane(931).getColor());
		assertEquals(Color.WHITE, plane(900).getColor());
	}

	@Test
	public void okWithAnEmptyNamePostsNothing() throws Exception {
		enterNameScreen();
		// From cell 0, two lefts reach 28, so space confirms before any letter is entered.
		Game.press(VK_LEFT, VK_LEFT, VK_SPACE);
		assertEquals(MarutaGame.SCORE_SCREEN, app.getScene());
		Game.waitFor(() -> Game.sprite.getPlanePosX(921) == 65535);
		assertEquals(0, FakeScoreServer.posts.size());
		assertEquals("ANN", plane(900).getStr());
	}
}
