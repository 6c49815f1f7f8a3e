/*
 * Carries one key action through a queue; the constructor sets both fields and only getters
 * follow, so the values never change once built.
 */
package com.meldarix.Game;

/**
 * One queued key action: id is KeyEvent.KEY_PRESSED or KEY_RELEASED.
 */
public class KeyInput {
	private int id;
	private int keyCode;

	public KeyInput(int id, int keyCode) {
		this.id = id;
		this.keyCode = keyCode;
	}

	public int getID() { return id; }
	public int getKeyCode() { return keyCode; }
}
