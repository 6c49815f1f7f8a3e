/*
 * Keeps a pool of numbered images and a set of numbered planes, and paints every visible plane
 * onto a Graphics2D. Each plane shows image frames, a string, or a Draw callback. Images are
 * loaded from the classpath under /resources/ and registered with one MediaTracker under ID 1, so
 * waitLoad and isLoaded report on all of them together. setPlaneImage copies a pool reference into
 * the plane's own frame table, so images must be added before planes use them. paintScreen is then
 * called once per frame; it advances animations and draws the planes in ascending number order.
 */
package com.meldarix.Game;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.imageio.ImageIO;

public class Sprite {

	static final int NULL_MODE = 0;
	static final int GRAPHIC_MODE = 1;
	static final int STR_MODE = 2;
	static final int RIGHT_STR_MODE = 3;
	static final int CENTER_STR_MODE = 6;
	static final int DRAW_MODE = 8;

	/**
	 * Serves as the ImageObserver for drawImage and as the component the MediaTracker is built on.
	 */
	private Container owner;
	/**
	 * Keyed by caller-chosen image numbers; adding under an existing number replaces the entry,
	 * but planes keep the Image they already took.
	 */
	private Hashtable<Integer, Image> imagePool = new Hashtable<Integer, Image>();
	private MediaTracker tracker;
	private Hashtable<Integer, Plane> planes = new Hashtable<Integer, Plane>();

	public Sprite(Container owner) {
		this.owner = owner;

		tracker = new MediaTracker(this.owner);
	}

	/**
	 * Toolkit.createImage loads asynchronously and does not yield a BufferedImage, so images added
	 * here cannot be cropped by addSubImage.
	 */
	public boolean addImage(int no, String file) {
		if (this.getClass().getResource("/resources/" + file) == null) {
			System.out.println(file + " not found");
			return false;
		}

		try {
			imagePool.put(no,
					Toolkit.getDefaultToolkit().createImage(this.getClass().getResource("/resources/" + file)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		this.tracker.addImage(this.imagePool.get(no), 1);

		return true;
	}

	/**
	 * ImageIO.read decodes synchronously into a BufferedImage, which makes the result usable as a
	 * crop source for addSubImage. ImageIO.read returns null for an unsupported format; Hashtable
	 * then rejects the null value with an exception, which the catch turns into false.
	 */
	public boolean addBufferedImage(int no, String file) {
		if (this.getClass().getResource("/resources/" + file) == null) {
			System.out.println(file + " not found");
			return false;
		}

		try {
			imagePool.put(no, ImageIO.read(this.getClass().getResource("/resources/" + file)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		this.tracker.addImage(this.imagePool.get(no), 1);

		return true;
	}

	/**
	 * A missing source number gives null, which fails the instanceof test and returns false.
	 * getSubimage throws if the rectangle leaves the source bounds. The crop is rebuilt through
	 * Toolkit.createImage, so the new entry is not a BufferedImage and cannot be cropped again.
	 */
	public boolean addSubImage(int imageNoFrom, int imageNoTo, int x, int y, int w, int h) {
		if (!(this.imagePool.get(imageNoFrom) instanceof BufferedImage)) {
			System.out.println("File can't be cropped because it's not a BufferedImage");
			return false;
		}

		BufferedImage bi = ((BufferedImage) this.imagePool.get(imageNoFrom)).getSubimage(x, y, w, h);
		this.imagePool.put(imageNoTo, Toolkit.getDefaultToolkit().createImage(bi.getSource()));

		this.tracker.addImage(this.imagePool.get(imageNoTo), 1);

		return true;
	}

	public Image getImage(int imageNo) {
		return imagePool.get(imageNo);
	}

	/**
	 * Blocks until every ID-1 image has finished, including those that failed. It returns false
	 * only when interrupted, so load errors must be checked with isLoaded.
	 */
	public boolean waitLoad() {
		try {
			tracker.waitForID(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	// 0: still loading, 1: loaded, -1: loaded with errors
	public int isLoaded() {
		if (!tracker.checkID(1)) {
			return 0;
		}

		if (!tracker.isErrorID(1)) {
			return 1;
		}

		return -1;
	}

	/**
	 * A new frame is stored under animeNo and becomes the shown frame. Frames already stored under
	 * other numbers are kept, so repeated calls with different animeNo build an animation. The
	 * string, font, color and draw fields are cleared so that a plane switched from another mode
	 * keeps only image data.
	 */
	public void setPlaneImage(int planeNo, int animeNo, int imageNo) {
		Plane pln;

		// Create the plane if it does not exist yet
		if ((pln = planes.get(planeNo)) == null) {
			pln = new Plane();
			planes.put(planeNo, pln);
		}

		pln.setAnimeNo(animeNo);
		pln.getImages().put(pln.getAnimeNo(), imagePool.get(imageNo));
		pln.setPlaneMode(GRAPHIC_MODE);
		pln.setView(true);
		pln.setStr(null);
		pln.setFont(null);
		pln.setColor(null);
		pln.setDraw(null);
	}

	public void setPlaneImage(int planeNo, int imageNo) {
		this.setPlaneImage(planeNo, 0, imageNo);
	}

	/**
	 * Drops all frames and resets the animation state, but leaves the mode, position, view flag
	 * and angle unchanged.
	 */
	public void initImagePlane(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return;
		}

		pln.setAnimate(false);
		pln.setAnimeNo(0);
		pln.setAnimeCount(0);
		pln.setAnimeSpeed(0);
		pln.setAnimeList(null);
		pln.clearImages();
	}

	/**
	 * Sets the counter that paintScreen tests against animeSpeed. For example, a count of 0 makes
	 * the next paint advance the frame when a speed is set.
	 */
	public void setPlaneCount(int planeNo, int count) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return;
		}

		pln.setAnimeCount(count);
	}

	public boolean isAnimating(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		return pln.canAnimate();
	}

	public boolean setPlanePosition(int planeNo, int x, int y) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		pln.setPosX(x);
		pln.setPosY(y);

		return true;
	}

	/**
	 * Moves by an offset rather than to a point. For example, a plane at (10,20) moved by (5,-3)
	 * ends at (15,17).
	 */
	public boolean setPlaneMove(int planeNo, int x, int y) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		pln.setPosX(pln.getPosX() + x);
		pln.setPosY(pln.getPosY() + y);

		return true;
	}

	// Returns 65535 when the plane does not exist
	public int getPlanePosX(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return 65535;
		}

		return pln.getPosX();
	}

	/**
	 * Uses the same 65535 sentinel as getPlanePosX for a missing plane.
	 */
	public int getPlanePosY(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return 65535;
		}

		return pln.getPosY();
	}

	public void setPlanePosX(int planeNo, int x) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return;
		}

		pln.setPosX(x);
	}

	public void setPlanePosY(int planeNo, int y) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return;
		}

		pln.setPosY(y);

	}

	public boolean setPlaneAnime(int planeNo, boolean mode) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		// Only image planes can be animated
		if (pln.getPlaneMode() != GRAPHIC_MODE) {
			return false;
		}

		// When Plane.setAnimate reports true, the frame numbers are captured from the plane at
		// this moment. Frames added later with setPlaneImage are not animated until this method is
		// called again.
		if (pln.setAnimate(mode)) {
			// Build the sorted list of frame numbers
			pln.setAnimeList(new int[pln.getImages().size()]);
			Enumeration<Integer> enumeration = pln.getImages().keys();
			int index = 0;
			while (enumeration.hasMoreElements()) {
				pln.getAnimeList()[index++] = enumeration.nextElement().intValue();
			}
			Arrays.sort(pln.getAnimeList());
		} else {
			pln.setAnimeList(null);
		}

		return true;
	}

	/**
	 * Same as the two-argument form, but it also stores the speed, which applies even when
	 * animation is being switched off.
	 */
	public boolean setPlaneAnime(int planeNo, boolean mode, int animeSpeed) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		if (pln.getPlaneMode() != GRAPHIC_MODE) {
			return false;
		}

		if (pln.setAnimate(mode)) {
			pln.setAnimeList(new int[pln.getImages().size()]);
			Enumeration<Integer> enumeration = pln.getImages().keys();
			int index = 0;
			while (enumeration.hasMoreElements()) {
				pln.getAnimeList()[index++] = enumeration.nextElement().intValue();
			}
			Arrays.sort(pln.getAnimeList());
		} else {
			pln.setAnimeList(null);
		}
		pln.setAnimeSpeed(animeSpeed);

		return true;
	}

	/**
	 * Creates the plane if needed and keeps the position of an existing one. It drops any image
	 * frames and stops animation, and the default font and color may be changed later with
	 * setPlaneFont and setPlaneColor.
	 */
	public boolean setStringPlane(int planeNo, String str) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			pln = new Plane();
			planes.put(planeNo, pln);
		}

		pln.setFont(new Font("Lucida Console", Font.PLAIN, 16));
		pln.setColor(Color.WHITE);
		pln.setStr(str);
		pln.setPlaneMode(STR_MODE);
		pln.setView(true);
		pln.clearImages();
		pln.setAnimeNo(0);
		pln.setAnimate(false);
		pln.setDraw(null);
		return true;
	}

	public boolean setCenterStringPlane(int planeNo, String str) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			pln = new Plane();
			planes.put(planeNo, pln);
		}

		pln.setFont(new Font("Lucida Console", Font.BOLD, 16));
		pln.setColor(new Color(64, 64, 64));
		pln.setStr(str);
		pln.setPlaneMode(CENTER_STR_MODE);
		pln.setView(true);
		pln.clearImages();
		pln.setAnimate(false);
		pln.setAnimeNo(0);
		pln.setDraw(null);
		return true;
	}

	public boolean setRightStringPlane(int planeNo, String str) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			pln = new Plane();
			planes.put(planeNo, pln);
		}

		pln.setFont(new Font("Lucida Console", Font.PLAIN, 16));
		pln.setColor(Color.BLACK);
		pln.setStr(str);
		pln.setPlaneMode(RIGHT_STR_MODE);
		pln.setView(true);
		pln.clearImages();
		pln.setAnimate(false);
		pln.setAnimeNo(0);
		pln.setDraw(null);
		return true;
	}

	public boolean setPlaneFont(int planeNo, Font font) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		if (pln.getPlaneMode() != STR_MODE && pln.getPlaneMode() != RIGHT_STR_MODE
				&& pln.getPlaneMode() != CENTER_STR_MODE) {
			// Only string planes have a font
			return false;
		}

		pln.setFont(font);

		return true;
	}

	public boolean setPlaneColor(int planeNo, Color color) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		if ((pln.getPlaneMode() != STR_MODE && pln.getPlaneMode() != RIGHT_STR_MODE
				&& pln.getPlaneMode() != CENTER_STR_MODE && pln.getPlaneMode() != DRAW_MODE)) {
			// Only string and draw planes have a color
			return false;
		}

		pln.setColor(color);

		return true;
	}

	/**
	 * Color is reset to null here, so a draw plane has no color until setPlaneColor is called.
	 */
	public boolean setPlaneDraw(int planeNo, Draw draw) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			pln = new Plane();
			planes.put(planeNo, pln);
		}

		pln.setFont(null);
		pln.setColor(null);
		pln.setStr(null);
		pln.setPlaneMode(DRAW_MODE);
		pln.setView(true);
		pln.clearImages();
		pln.setAnimate(false);
		pln.setAnimeNo(0);
		pln.setDraw(draw);

		return true;
	}

	public boolean setPlaneView(int planeNo, boolean view) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		pln.setView(view);

		return true;
	}

	/**
	 * A missing plane and a hidden plane both give false.
	 */
	public boolean getPlaneView(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		return pln.isView();
	}

	/**
	 * Rotation is applied only to image planes in paintScreen. The angle is passed to
	 * Graphics2D.rotate, which takes radians.
	 */
	public boolean setPlaneRotation(int planeNo, boolean rotate) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		pln.setRotate(rotate);

		return true;
	}

	public double getPlaneAngle(int planeNo) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return 0;
		}

		return pln.getAngle();
	}
	
	public boolean setPlaneAngle(int planeNo, double angle) {
		Plane pln;

		if ((pln = planes.get(planeNo)) == null) {
			return false;
		}

		pln.setAngle(angle);
		return true;
	}

	public void delPlane(int planeNo) {
		planes.remove(planeNo);
	}

	/**
	 * Keeps the image pool, so the same image numbers can be reused by new planes. delAll also
	 * empties the pool.
	 */
	public void delPlaneAll() {
		planes.clear();
	}

	public void delAll() {
		planes.clear();
		imagePool.clear();
	}

	public void paintScreen(Graphics2D g) {
		// Planes are drawn in ascending plane number order
		Integer[] spriteList = new Integer[planes.size()];
		// Hashtable keys come back in no fixed order, so they are sorted to make layering stable;
		// higher plane numbers are drawn later and appear on top.
		Enumeration<Integer> enumeration = planes.keys();
		int index = 0;
		while (enumeration.hasMoreElements()) {
			spriteList[index++] = enumeration.nextElement();
		}
		Arrays.sort(spriteList);

		for (int spriteIndex = 0; spriteIndex < spriteList.length; spriteIndex++) {
			Plane pln = planes.get(spriteList[spriteIndex]);

			if (pln.isView()) {
				
				if (pln.getPlaneMode() == GRAPHIC_MODE) {
					// Advance the animation frame, every animeSpeed paints if a speed is set
					if (pln.canAnimate()) {
						// The next frame is the first in the sorted list above the current one,
						// wrapping to the start. For example, with list {1,3,5} and frame 5, frame 1
						// comes next.
						int nextIndex = 0;
						while (nextIndex < pln.getAnimeList().length
								&& pln.getAnimeList()[nextIndex] <= pln.getAnimeNo()) {
							nextIndex++;
						}
						nextIndex %= pln.getAnimeList().length;
						// With a speed set, the count is tested before it is incremented. For
						// example, speed 3 starting at count 0 advances on paints 1, 4, 7, and so
						// on. With speed 0, the frame advances on every paint.
						if (pln.getAnimeSpeed() != 0) {
							if (pln.getAnimeCount() % pln.getAnimeSpeed() == 0) {
								pln.setAnimeNo(pln.getAnimeList()[nextIndex]);
								pln.setAnimeCount(0);
							}
							pln.incrementAnimeCount();
						} else {
							pln.setAnimeNo(pln.getAnimeList()[nextIndex]);
						}
					}

					if (pln.isRotate()) {
						AffineTransform prevAffine = g.getTransform();

						// Rotation is about the current frame's centre. For example, a 32x32 frame
						// at (100,50) turns around (116,66).
						g.rotate(pln.getAngle(),
								pln.getPosX() + pln.getImages().get(pln.getAnimeNo()).getWidth(null) / 2,
								pln.getPosY() + pln.getImages().get(pln.getAnimeNo()).getHeight(null) / 2);
						g.drawImage(pln.getImages().get(pln.getAnimeNo()), pln.getPosX(), pln.getPosY(), owner);

						// Restore the transform so the rotation affects only this plane
						g.setTransform(prevAffine);
					} else {
						g.drawImage(pln.getImages().get(pln.getAnimeNo()), pln.getPosX(), pln.getPosY(), owner);
					}
				} else if (pln.getPlaneMode() == STR_MODE) {
					g.setFont(pln.getFont());
					g.setColor(pln.getColor());
					// Adding the font size shifts the baseline down, so posY acts roughly as the
					// top of the text.
					g.drawString(pln.getStr(), pln.getPosX(), pln.getPosY() +
								 pln.getFont().getSize());
				} else if (pln.getPlaneMode() == CENTER_STR_MODE) {
					g.setFont(pln.getFont());
					g.setColor(pln.getColor());
					// setFont must come before getFontMetrics so the width uses this plane's font.
					// For example, a string 80 pixels wide at x 200 starts at 160.
					g.drawString(pln.getStr(), pln.getPosX() - g.getFontMetrics().stringWidth(pln.getStr()) / 2,
								 pln.getPosY() + pln.getFont().getSize());
				} else if (pln.getPlaneMode() == RIGHT_STR_MODE) {
					g.setFont(pln.getFont());
					g.setColor(pln.getColor());
					// Subtracting the full width makes the text end at posX.
					g.drawString(pln.getStr(), pln.getPosX() - g.getFontMetrics().stringWidth(pln.getStr()),
								 pln.getPosY() + pln.getFont().getSize());
				} else if (pln.getPlaneMode() == DRAW_MODE) {
					// The plane itself is passed, so the callback can read its position and color.
					pln.getDraw().drawing(g, pln);
				}
			}
		}
	}
}
