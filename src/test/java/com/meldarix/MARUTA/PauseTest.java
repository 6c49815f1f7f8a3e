/*
 * Pauses a running game with space and checks the overlay planes 950 and 951, the dimming they
 * give, that logs hold still while paused, and that a second space resumes play and removes the
 * overlay.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.plane;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import com.meldarix.Game.RectDraw;

public class PauseTest {
	@Test
	public void spacePausesWithAnOverlayAndSpaceResumes() throws Exception {
		ObjectManager om = Game.play();
		Maruta log = om.getALane(2).get(om.getALane(2).front);
		Game.press(KeyEvent.VK_SPACE);
		assertEquals(MarutaGame.PAUSE_SCREEN, app.getScene());
		assertTrue(((Object) plane(950).getDraw()) instanceof RectDraw);
		assertEquals(180, plane(950).getColor().getAlpha());
		assertNotNull(plane(951));
		BufferedImage screen = new BufferedImage(450, 365, BufferedImage.TYPE_INT_RGB);
		Game.sprite.paintScreen(screen.createGraphics());
		// Alpha 180 leaves 75/255 of what lies beneath, e.g. green 0x65 = 101 becomes 101 * 75 /
		// 255 = 29, within 2.
		Color dimmed = new Color(screen.getRGB(5, 360)); // the background 0x1565c0 at 75/255
		assertEquals(0x65 * 75 / 255, dimmed.getGreen(), 2);
		assertEquals(0xc0 * 75 / 255, dimmed.getBlue(), 2);
		double y = log.y;
		// Five updates while paused leave the log's y unchanged.
		Game.tick(5);
		assertEquals(y, log.y, 0);
		Game.press(KeyEvent.VK_SPACE);
		assertEquals(MarutaGame.GAME_PLAY, app.getScene());
		assertNull(plane(950));
		assertNull(plane(951));
		Game.tick(1);
		// One update after resuming moves the log by exactly its speed.
		assertEquals(y + log.getVy(), log.y, 1e-9);
	}
}
