/*
 * Opens the tutorial from the title menu and checks its images. It then uses the tutorial's return
 * button to come back to a fresh title screen with its menu and images restored.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static java.awt.event.KeyEvent.*;

import org.junit.Test;

public class TutorialTest {
	@Test
	public void tutorialOpensAndItsReturnButtonGoesBackToTheTitle() throws Exception {
		Game.toTitle();
		// Right moves the focus to button 1, the tutorial, and space runs it.
		Game.press(VK_RIGHT, VK_SPACE);
		assertEquals(MarutaGame.TUTORIAL_SCREEN, app.getScene());
		assertSame(Game.sprite.getImage(7), Game.shown(0));
		assertSame(Game.sprite.getImage(8), Game.shown(4));
		assertNull(Game.plane(1));
		Game.click(330, 310);
		// The return to the title is checked only after one tick.
		Game.tick(1);
		assertEquals(MarutaGame.TITLE, app.getScene());
		assertSame(Game.sprite.getImage(0), Game.shown(0));
		assertNull(Game.plane(4));
		// The title menu again holds its three buttons.
		assertEquals(3, app.getMenu().getSize());
	}
}
