/*
 * Checks that startup loads every listed sprite image and all nine sounds. It then checks that the
 * title screen puts the expected images in slots 0 to 3 and 809.
 */
package com.meldarix.MARUTA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest {
	@Test
	public void titleIsReachedWithEveryImageAndSoundLoaded() throws Exception {
		MarutaGame app = Game.app();
		assertEquals(1, Game.sprite.isLoaded());
		// These are inclusive ranges, so indices 33-34, 42-46 and 58-59 are not checked.
		int[][] images = { { 0, 32 }, { 35, 41 }, { 47, 57 }, { 60, 95 } };
		for (int[] range : images)
			for (int i = range[0]; i <= range[1]; i++)
				assertNotNull("image " + i, Game.sprite.getImage(i));
		for (int i = 0; i <= 8; i++)
			app.getSoundPlayer().playSound(i, 0); // an index that failed to load throws
		Game.toTitle();
		assertSame(Game.sprite.getImage(0), Game.shown(0));
		assertSame(Game.sprite.getImage(2), Game.shown(1));
		assertSame(Game.sprite.getImage(3), Game.shown(2));
		assertSame(Game.sprite.getImage(5), Game.shown(3));
		assertSame(Game.sprite.getImage(16), Game.shown(809));
	}
}
