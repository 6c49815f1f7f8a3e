/*
 * Checks that both the C key and a click on the sound button switch the sound player off and back
 * on, with shown slot 809 following between sprite images 17 and 16.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class SoundButtonTest {
	@Test
	public void cAndAClickTurnSoundOffAndOnAndTheImageFollows() throws Exception {
		Game.toTitle();
		assertTrue(app.getSoundPlayer().isOn());
		Game.press(KeyEvent.VK_C);
		assertFalse(app.getSoundPlayer().isOn());
		assertSame(Game.sprite.getImage(17), Game.shown(809));
		Game.click(50 + 35, 6 + 8);
		assertTrue(app.getSoundPlayer().isOn());
		assertSame(Game.sprite.getImage(16), Game.shown(809));
		// The x of 86 is one past 50 + 35, and this click must not switch the sound again.
		Game.click(86, 10);
		assertTrue(app.getSoundPlayer().isOn());
	}
}
