/*
 * Holds the state of one plane, which the sprite keeps in a table keyed by plane number; it does
 * no drawing itself. The fields cover position, visibility, a string with font and colour, an
 * optional Draw painter, a table of frame images and the animation counters. The image on show is
 * the one stored under animeNo, which is how the test helper reads it. Every accessor reads or
 * writes a field directly with no checks, so any range rule belongs to the caller.
 */
package com.meldarix.Game;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.util.Hashtable;

/**
 * The state of one sprite plane: where it is, what it shows and how it animates.
 */
public class Plane {
	private int posX, posY;
	private int planeMode;
	/**
	 * When false the plane is not painted, so the planes below show through, as the sprite test
	 * checks.
	 */
	private boolean view;
	private String str;
	private Font font;
	private Color color;
	/**
	 * Optional painter called with this plane; RectDraw, for one, fills in this plane's colour.
	 */
	private Draw draw;
	// frame number -> image
	private Hashtable<Integer, Image> images = new Hashtable<Integer, Image>();
	/**
	 * animeNo is the key into images of the frame on show; animeCount and animeSpeed are the
	 * counter and limit the animation uses to step it.
	 */
	private int animeNo, animeCount, animeSpeed;
	private int[] animeList;
	private boolean animate;
	private boolean rotate;
	private double angle;

	public int getPosX() { return posX; }
	public void setPosX(int posX) { this.posX = posX; }
	public int getPosY() { return posY; }
	public void setPosY(int posY) { this.posY = posY; }
	public int getPlaneMode() { return planeMode; }
	public void setPlaneMode(int planeMode) { this.planeMode = planeMode; }
	public boolean isView() { return view; }
	public void setView(boolean view) { this.view = view; }
	public String getStr() { return str; }
	public void setStr(String str) { this.str = str; }
	public Font getFont() { return font; }
	public void setFont(Font font) { this.font = font; }
	public Color getColor() { return color; }
	public void setColor(Color color) { this.color = color; }
	public Draw getDraw() { return draw; }
	public void setDraw(Draw draw) { this.draw = draw; }
	/**
	 * Returns the live table, not a copy, so frames put or removed through it change this plane
	 * directly.
	 */
	public Hashtable<Integer, Image> getImages() { return images; }
	public void clearImages() { images.clear(); }
	public int getAnimeNo() { return animeNo; }
	public void setAnimeNo(int animeNo) { this.animeNo = animeNo; }
	public int getAnimeCount() { return animeCount; }
	public void setAnimeCount(int animeCount) { this.animeCount = animeCount; }
	/**
	 * Only counts up; any reset goes through setAnimeCount.
	 */
	public void incrementAnimeCount() { animeCount++; }
	public int getAnimeSpeed() { return animeSpeed; }
	public void setAnimeSpeed(int animeSpeed) { this.animeSpeed = animeSpeed; }
	public int[] getAnimeList() { return animeList; }
	/**
	 * Stores the caller's array itself, so later changes to that array reach this plane.
	 */
	public void setAnimeList(int[] animeList) { this.animeList = animeList; }

	// Returns the state it set, so callers can branch on it.
	public boolean setAnimate(boolean animate) { return this.animate = animate; }
	public boolean canAnimate() { return animate; }
	public boolean isRotate() { return rotate; }
	public void setRotate(boolean rotate) { this.rotate = rotate; }
	public double getAngle() { return angle; }
	public void setAngle(double angle) { this.angle = angle; }
}
