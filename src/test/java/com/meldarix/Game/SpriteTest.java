/*
 * Paints a Sprite into an off-screen image and reads the pixel at (1, 1) to check plane order,
 * visibility and animation stepping. The three loaded images show gray, yellow and green there.
 */
package com.meldarix.Game;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class SpriteTest {
	/**
	 * The colours at (1, 1) of images 1, 2 and 3 in that order.
	 */
	static final int GRAY = 0x9e9e9e, YELLOW = 0xffeb3b, GREEN = 0x4caf50;

	private static int paint(Sprite s, int x, int y) {
		// A fresh screen on each call, so nothing from an earlier paint remains.
		BufferedImage screen = new BufferedImage(BasicAppSet.WIDTH, BasicAppSet.HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		s.paintScreen(g);
		g.dispose();
		// Masks off alpha so the value compares with the 24-bit constants.
		return screen.getRGB(x, y) & 0xffffff;
	}

	private static Sprite sprite() {
		Sprite s = new Sprite(new Panel());
		s.addImage(1, "start.png");
		s.addImage(2, "startOn.png");
		s.addImage(3, "sound.png");
		// Waits for the images to finish loading, so the first paint already shows them.
		s.waitLoad();
		return s;
	}

	@Test
	public void higherPlanesAreDrawnOnTop() {
		Sprite s = sprite();
		// Plane 5 gets yellow image 2 and plane 4 gray image 1; the higher number is on top though
		// it was set first.
		s.setPlaneImage(5, 2);
		s.setPlaneImage(4, 1);
		assertEquals(YELLOW, paint(s, 1, 1));
		s.setPlaneView(5, false);
		assertEquals(GRAY, paint(s, 1, 1));
	}

	@Test
	public void animationStepsAFrameEveryAnimeSpeedPaintsAndWraps() {
		Sprite s = sprite();
		s.setPlaneImage(7, 0, 1);
		s.setPlaneImage(7, 1, 2);
		s.setPlaneImage(7, 2, 3);
		s.setPlaneAnime(7, true, 2);
		// setPlaneImage left frame 2 showing; the first paint steps on to frame 0
		int[] expected = { GRAY, GRAY, YELLOW, YELLOW, GREEN, GREEN, GRAY };
		for (int color : expected) assertEquals(color, paint(s, 1, 1));
		s.setPlaneAnime(7, false);
		// Once stopped, the frame holds over several paints.
		assertEquals(GRAY, paint(s, 1, 1));
		assertEquals(GRAY, paint(s, 1, 1));
	}

	@Test
	public void animationFramesNumberedWithGapsPlayInOrder() {
		Sprite s = sprite();
		s.setPlaneImage(7, 1, 1);
		s.setPlaneImage(7, 3, 2);
		s.setPlaneImage(7, 5, 3);
		s.setPlaneAnime(7, true, 0);
		// Speed 0 steps every paint through keys 1, 3 and 5 in order, then wraps back to 1.
		int[] expected = { GRAY, YELLOW, GREEN, GRAY };
		for (int color : expected) assertEquals(color, paint(s, 1, 1));
	}
}
