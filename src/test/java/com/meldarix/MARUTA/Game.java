/*
 * Builds one MarutaGame for the whole run, lets its real loop reach the title, then stops that
 * loop so tests drive update directly. Input goes through the same KeyHandler and MouseHandler
 * queues the game reads, and each press or click is followed by one update. toTitle resets planes,
 * queues and scene between tests. plane and shown read the sprite's private plane table by
 * reflection, and onlyLog swaps a lane's logs for one chosen log.
 */
package com.meldarix.MARUTA;

import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;

import com.meldarix.Game.GameLoop;
import com.meldarix.Game.KeyHandler;
import com.meldarix.Game.KeyInput;
import com.meldarix.Game.MouseHandler;
import com.meldarix.Game.MouseInput;
import com.meldarix.Game.Plane;
import com.meldarix.Game.Sprite;

/**
 * Test helper: starts the game once as main does, lets its own loop reach the title, then ends
 * the loop so that each test steps update() itself through the real input queues.
 */
final class Game {
	static MarutaGame app;
	static Sprite sprite;

	static MarutaGame app() throws Exception {
		// Built once and reused by later calls, so state carries over between tests unless toTitle
		// resets it.
		if (app == null) {
			MarutaGame.app = new MarutaGame("MARUTA");
			app = MarutaGame.app;
			// Waits on the live loop first, so start-up finishes before the loop is stopped.
			waitFor(() -> app.getScene() == MarutaGame.TITLE);
			GameLoop.stop(app);
			sprite = app.getSprite();
		}
		return app;
	}

	/** Clears what earlier tests left and prepares the title screen again. */
	static void toTitle() throws Exception {
		app();
		if (app.getMenu() != null) app.deleteMenu();
		// Deletes planes 1 to 999 except 809, which is kept and shown again.
		for (int i = 1; i < 1000; i++)
			if (i != 809) sprite.delPlane(i);
		sprite.setPlaneView(809, true);
		// Drops input left by earlier tests so it cannot reach the next update.
		KeyHandler.keyQ.clear();
		MouseHandler.mouseQ.clear();
		app.setScene(MarutaGame.PREPARE_TITLE);
		// One update lets the PREPARE_TITLE scene build the title.
		tick(1);
	}

	/** Starts a game from the title and steps through the GAME START fade. */
	static ObjectManager play() throws Exception {
		toTitle();
		press(KeyEvent.VK_SPACE);
		// Space starts the game, and up to 200 updates allow for the fade before GAME_PLAY.
		for (int i = 0; i < 200 && app.getScene() != MarutaGame.GAME_PLAY; i++) tick(1);
		assertEquals(MarutaGame.GAME_PLAY, app.getScene());
		return app.getOm();
	}

	static void tick(int n) {
		// The loop thread is gone, so only these calls advance the game.
		for (int i = 0; i < n; i++) app.update();
	}

	static void press(int... keyCodes) {
		// All codes are queued before a single update, so that update sees them all in order.
		for (int code : keyCodes) KeyHandler.keyQ.enqueue(new KeyInput(KeyEvent.KEY_PRESSED, code));
		tick(1);
	}

	static void click(int x, int y) {
		MouseHandler.mouseQ.enqueue(new MouseInput(MouseEvent.MOUSE_PRESSED, x, y));
		tick(1);
	}

	@SuppressWarnings("unchecked")
	static Plane plane(int planeNo) throws Exception {
		// Reflection reads Sprite's private planes table; a deleted plane gives null, which tests
		// assert on.
		Field planes = Sprite.class.getDeclaredField("planes");
		planes.setAccessible(true);
		return ((Hashtable<Integer, Plane>) planes.get(sprite)).get(planeNo);
	}

	/** The image a plane shows now. */
	static Image shown(int planeNo) throws Exception {
		Plane p = plane(planeNo);
		// The frame on show is the image stored under animeNo.
		return p.getImages().get(p.getAnimeNo());
	}

	/** Empties a lane and puts one still log in it. */
	static Maruta onlyLog(int lane, double y, int length, double vy, Coin... coins) {
		Queue<Maruta> q = app.getOm().getALane(lane);
		while (q.numOfNodes > 0) {
			// Each log deletes its own drawing through deleteItself before it leaves the queue.
			q.get(q.front).deleteItself();
			q.remove();
		}
		// x is 93 plus 66 per lane, e.g. 225 for lane 2; an empty coin list is passed as null.
		Maruta m = new Maruta(sprite, 93 + 66 * lane, y, lane, length, vy, coins.length > 0 ? coins : null, 40 + lane);
		m.setSpawnCheck(0);
		q.add(m);
		return m;
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 50 ms up to 300 times, about 15 s, then checks once more so a condition met
		// during the last sleep still passes.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		if (!condition.getAsBoolean()) throw new AssertionError("timed out");
	}
}
