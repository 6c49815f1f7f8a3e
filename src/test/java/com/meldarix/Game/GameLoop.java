/*
 * Sets the flag the game thread polls and waits for that thread to finish, so that later update
 * calls run only on the test thread.
 */
package com.meldarix.Game;

/**
 * Test helper: ends the game loop's thread, so that a test steps update() itself.
 */
public class GameLoop {
	public static void stop(BasicAppSet app) throws InterruptedException {
		app.threadStopped = true;
		app.gameThread.join();
	}
}
