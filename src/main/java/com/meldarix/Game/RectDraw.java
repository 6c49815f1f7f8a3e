/*
 * Fills a fixed rectangle in the colour of whatever plane it is drawn for, so changing that
 * plane's colour recolours it.
 */
package com.meldarix.Game;

import java.awt.Graphics2D;

/**
 * Fills one rectangle in the plane's colour.
 */
public class RectDraw implements Draw {
	private int x, y, w, h;

	public RectDraw(int x, int y, int w, int h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public boolean drawing(Graphics2D g, Plane entity) {
		g.setColor(entity.getColor());
		// The coordinates are used exactly as given; this method adds no plane offset.
		g.fillRect(x, y, w, h);
		return true;
	}
}
