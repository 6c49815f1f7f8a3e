/*
 * Checks two log rules in a running game. A log that reaches the one ahead joins it at the shared
 * speed, and the player's reach spans the joined pair. speedUp raises single logs by a set step
 * and brings joined logs to the new shared speed.
 */
package com.meldarix.MARUTA;

import static com.meldarix.MARUTA.Game.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;

import org.junit.Test;

public class LogRulesTest {
	/** A log that catches up with the one in front of it in the lane. */
	private static Maruta catchingUp(int lane) {
		// Starts at y 118 with speed 3.0, so after one update its bottom, 118 + 3 + 81 = 202,
		// passes the front log's top of 200 + 1.68.
		Maruta m = new Maruta(Game.sprite, 93 + 66 * lane, 118, lane, 81, 3.0, null, 45 + lane);
		m.setSpawnCheck(0);
		app.getOm().getALane(lane).add(m);
		return m;
	}

	@Test
	public void logsThatTouchJoinAtTheSharedSpeedAndWidenThePlayersSpan() throws Exception {
		ObjectManager om = Game.play();
		Maruta front1 = Game.onlyLog(1, 200, 55, 1.68);
		Maruta back1 = catchingUp(1);
		Maruta front3 = Game.onlyLog(3, 200, 55, 1.68);
		Maruta back3 = catchingUp(3);
		Player p = om.getPlayer();
		p.x = 159;
		p.y = 210;
		p.standStill();
		// The player is placed still, with lane 1's front log and lane 3's back log marked as
		// carrying it.
		front1.setPlayerOn(true);
		back3.setPlayerOn(true);
		Game.tick(1);
		// After one update both lane-1 logs move at the shared speed and the front one sits
		// exactly 81, the back log's length, below it.
		assertEquals(om.getCombinedVy(), back1.getVy(), 0);
		assertEquals(om.getCombinedVy(), front1.getVy(), 0);
		assertEquals(front1.y, back1.y + 81, 1e-9);
		assertEquals(1, front1.getCombined());
		assertEquals(2, back1.getCombined());
		assertEquals(2, front1.getMaxCombined());
		assertEquals(2, back1.getMaxCombined());
		// After the update the carrying flags are on back1 and front3.
		assertTrue(back1.isPlayerOn());
		assertTrue(front3.isPlayerOn());
		double top = back1.y, bottom = front3.y + 55;
		int[] keys = new int[100];
		Arrays.fill(keys, KeyEvent.VK_UP);
		// A hundred ups stop the player 22 above the top of lane 1's pair, and a hundred downs
		// stop it 30 above the bottom of lane 3's pair.
		Game.press(keys);
		assertEquals(top - 22, p.y, 1e-9);
		Arrays.fill(keys, KeyEvent.VK_DOWN);
		Game.press(keys);
		assertEquals(bottom - 30, p.y, 1e-9);
	}

	@Test
	public void speedUpRaisesSingleLogsByTheirStepAndJoinedOnesToTheSharedSpeed() throws Exception {
		ObjectManager om = Game.play();
		Maruta small = Game.onlyLog(0, 100, 55, 1.68);
		Maruta medium = Game.onlyLog(1, 100, 81, 1.45);
		Maruta large = Game.onlyLog(4, 100, 107, 1.0);
		Maruta joined = Game.onlyLog(2, 100, 107, om.getCombinedVy());
		joined.setCombined(1);
		// One speedUp takes 1.68 to 1.90, 1.45 to 1.66 and 1.0 to 1.16, and sets the shared speed
		// to 0.62, which the joined log takes.
		om.speedUp(0);
		assertEquals(1.90, small.getVy(), 1e-9);
		assertEquals(1.66, medium.getVy(), 1e-9);
		assertEquals(1.16, large.getVy(), 1e-9);
		assertEquals(0.62, om.getCombinedVy(), 1e-9);
		assertEquals(om.getCombinedVy(), joined.getVy(), 1e-9);
	}
}
