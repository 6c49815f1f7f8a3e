/*
 * Carries one mouse action through a queue; the constructor sets all three fields and only getters
 * follow, so the values never change after creation.
 */
package com.meldarix.Game;

/**
 * One queued mouse action: id is MouseEvent.MOUSE_PRESSED or MOUSE_RELEASED, at (x, y) on the
 * canvas.
 */
public class MouseInput {
	private int id;
	private int x, y;

	public MouseInput(int id, int x, int y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public int getID() { return id; }
	public int getX() { return x; }
	public int getY() { return y; }
}
