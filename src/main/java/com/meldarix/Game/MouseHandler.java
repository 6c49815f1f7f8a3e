/*
 * Queues a MouseInput with its position for each press after a release and for every release,
 * using a flag and queue that are static and so shared by all instances.
 */
package com.meldarix.Game;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 
 * Mouse handling class
 */
public class MouseHandler extends MouseAdapter {
	public static Queue<MouseInput> mouseQ = new Queue<MouseInput>();
	public static boolean pressed;

	public void mousePressed(MouseEvent e) {
		// A second press before any release is not queued.
		if(!pressed) {
			mouseQ.enqueue(new MouseInput(e.getID(), e.getX(), e.getY()));
		}
		pressed = true;
	}

	public void mouseReleased(MouseEvent e) {
		pressed = false;
		mouseQ.enqueue(new MouseInput(e.getID(), e.getX(), e.getY()));
	}
}
