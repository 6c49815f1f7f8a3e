/*
 * Plays short scenes in a fresh game: the start state, a jump into lane 0 that lands on a log or
 * in water, and a coin pickup with the extra life at 700 points. GameOverTest reuses
 * jumpIntoLaneZero.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static com.meldarix.MARUTA.Game.onlyLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class PlayTest {
	/** Puts the player still on the left bank and jumps right into lane 0. */
	static Player jumpIntoLaneZero() {
		Player p = app.getOm().getPlayer();
		// The player stands still at x 27, y 182, and one right press plus 33 updates let the jump
		// finish.
		p.x = 27;
		p.y = 182;
		p.standStill();
		Game.press(KeyEvent.VK_RIGHT);
		Game.tick(33);
		return p;
	}

	@Test
	public void startLeadsToPlayWithPlayerWolfAndFiveLanesOfLogs() throws Exception {
		ObjectManager om = Game.play();
		assertNotNull(Game.plane(705));
		assertNotNull(om.getWolf());
		for (int i = 0; i < 5; i++) assertEquals(1, om.getALane(i).numOfNodes);
		assertEquals(2, om.getPlayer().getLife());
		assertEquals(0, app.getScore());
	}

	@Test
	public void aJumpThatLandsOnALogRidesIt() throws Exception {
		Game.play();
		Maruta log = onlyLog(0, 176, 81, 0.5);
		Player p = jumpIntoLaneZero();
		// 93 is lane 0's x, the same x onlyLog gives its log.
		assertEquals(93, p.x, 0);
		assertEquals(Player.FACE_RIGHT, p.getMovement());
		assertTrue(log.isPlayerOn());
		double y = p.y;
		Game.tick(10);
		// Riding adds the log's 0.5 per update, so 10 updates move the player 5.
		assertEquals(y + 5, p.y, 1e-9);
	}

	@Test
	public void aJumpThatLandsOnNoLogDrownsAndCostsALife() throws Exception {
		Game.play();
		// With the log far above the screen, the landing finds water.
		onlyLog(0, -100, 55, 0);
		Player p = jumpIntoLaneZero();
		assertEquals(Player.DROWNED, p.getMovement());
		assertFalse(Game.sprite.getPlaneView(705));
		// One update later a life is gone and the player is back at x 27, returning.
		Game.tick(1);
		assertEquals(1, p.getLife());
		assertEquals(27, p.x, 0);
		assertEquals(Player.RETURNING, p.getMovement());
	}

	@Test
	public void aCoinOnThePlayersLogScoresAnd700PointsGiveALife() throws Exception {
		Game.play();
		Coin coin = new Coin(Game.sprite, 93, 160, 15, 0, 560);
		Coin away = new Coin(Game.sprite, 93, 240, 15, 0, 561);
		// Both coins ride the same log, but only the one near the player's y of 150 is taken.
		Maruta log = onlyLog(0, 150, 107, 0, coin, away);
		Player p = app.getOm().getPlayer();
		p.x = 93;
		p.y = 150;
		p.standStill();
		log.setPlayerOn(true);
		Game.tick(1);
		assertEquals(15, app.getScore());
		assertFalse(coin.onScreen);
		assertNull(Game.plane(560));
		assertTrue(away.onScreen);
		// 15 + 684 = 699 keeps 2 lives; one more point reaches 700 and gives a third.
		app.addToScore(684);
		assertEquals(2, p.getLife());
		app.addToScore(1);
		assertEquals(3, p.getLife());
		assertEquals(700, app.getScore());
	}
}
