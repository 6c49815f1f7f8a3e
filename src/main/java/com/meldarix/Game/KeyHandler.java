/*
 * Tracks which of six keys are held in static flags and records key actions as KeyInput entries in
 * the static keyQ that the game loop reads. Because flags and queue are static, every KeyHandler
 * instance and BasicAppSet.handleKeyRepeat share the same state.
 */
package com.meldarix.Game;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key Adapter, detect key presses keyQ queue will contain keyInput objects with
 * information on the key action
 * 
 */
public class KeyHandler extends KeyAdapter {
	public static boolean left, right, space, up, down, c;
	public static Queue<KeyInput> keyQ = new Queue<KeyInput>();

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			// Only the first press while the key is up is queued; the repeated press events of a
			// held key find the flag already true and add nothing.
			if (!space) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			space = true;
			break;
		case KeyEvent.VK_LEFT:
			if (!left) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			left = true;
			break;
		case KeyEvent.VK_UP:
			if (!up) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			up = true;
			break;
		case KeyEvent.VK_RIGHT:
			if (!right) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			right = true;
			break;
		case KeyEvent.VK_DOWN:
			if (!down) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			down = true;
			break;
		case KeyEvent.VK_C:
			if (!c) {
				keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
			}
			c = true;
			break;
		}
	}

	public void keyReleased(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			space = false;
			break;
		case KeyEvent.VK_LEFT:
			left = false;
			break;
		case KeyEvent.VK_UP:
			up = false;
			break;
		case KeyEvent.VK_RIGHT:
			right = false;
			break;
		case KeyEvent.VK_DOWN:
			down = false;
			break;
		case KeyEvent.VK_C:
			c = false;
			break;
		}
		// Releases are queued for every key code, even ones outside the switch, so keyQ can hold
		// release entries for keys that have no flag.
		keyQ.enqueue(new KeyInput(e.getID(), e.getKeyCode()));
	}
}
