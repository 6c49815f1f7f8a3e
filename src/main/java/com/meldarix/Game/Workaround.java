/*
 * A single call to startThread launches one daemon thread that sleeps with the longest possible
 * timeout and simply ends if interrupted.
 */
package com.meldarix.Game;

/**
 * Keeps a daemon thread asleep for as long as the game runs. On Windows a long-sleeping thread
 * makes the system timer fine-grained, so the game loop's millisecond Thread.sleep stays precise.
 */
public class Workaround implements Runnable {
	private Thread thread;

	public Workaround(Sprite sprite) {
	}

	public void startThread() {
		// The null check makes repeated calls start only one thread.
		if (thread == null) {
			thread = new Thread(this);
			// As a daemon it does not keep the JVM alive once the game's other threads end.
			thread.setDaemon(true);
			thread.start();
		}
	}

	public void run() {
		try {
			Thread.sleep(Long.MAX_VALUE);
		} catch (InterruptedException e) {
		}
	}
}
