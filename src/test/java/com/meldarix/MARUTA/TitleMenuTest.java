/*
 * Drives the title menu by keyboard and mouse. It checks that the focus wraps around the three
 * buttons and redraws their images, and that only a press inside a button changes the scene.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static java.awt.event.KeyEvent.*;

import org.junit.Test;

public class TitleMenuTest {
	@Test
	public void arrowsMoveTheFocusAroundAndSpaceRunsIt() throws Exception {
		Game.toTitle();
		Menu menu = app.getMenu();
		press(VK_RIGHT);
		assertEquals(1, menu.getFocus());
		assertTrue(menu.get(1).isFocusOn());
		assertFalse(menu.get(0).isFocusOn());
		assertSame(Game.sprite.getImage(4), Game.shown(2));
		assertSame(Game.sprite.getImage(1), Game.shown(1));
		// From focus 1, two more presses go 2 then 0, so the focus wraps after the third button.
		press(VK_RIGHT, VK_RIGHT);
		assertEquals(0, menu.getFocus());
		press(VK_LEFT);
		// Left from the first button wraps to the last one, index 2.
		assertEquals(2, menu.getFocus());
		// Right from 2 wraps to 0, and space runs button 0, which starts the game.
		press(VK_RIGHT, VK_SPACE);
		assertEquals(MarutaGame.GAME_START, app.getScene());
	}

	@Test
	public void aMousePressRunsOnlyTheButtonUnderIt() throws Exception {
		Game.toTitle();
		Menu menu = app.getMenu();
		// These three points fall just outside the tutorial button: x 154 is left of 155, x 279 is
		// past 155 + 123, and y 299 is above 300.
		Game.click(154, 310);
		Game.click(279, 310);
		Game.click(200, 299);
		assertEquals(MarutaGame.TITLE, app.getScene());
		// A miss must not rebuild the menu either.
		assertSame(menu, app.getMenu());
		// The far corner still counts as inside, so the button's edges are inclusive.
		Game.click(155 + 123, 300 + 21); // the tutorial button's far corner
		assertEquals(MarutaGame.TUTORIAL_SCREEN, app.getScene());
	}
}
