/*
 * Runs a producer thread that enqueues 200000 keys in order while the test thread dequeues, and
 * checks that each comes out once and in order.
 */
package com.meldarix.Game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QueueTest {
	@Test
	public void keysQueuedWhileTheLoopDequeuesAreNeitherLostNorDoubled() throws Exception {
		final Queue<KeyInput> q = new Queue<KeyInput>();
		final int presses = 200000;
		Thread events = new Thread() {
			public void run() {
				for (int i = 0; i < presses; i++) q.enqueue(new KeyInput(0, i));
			}
		};
		events.start();
		int read = 0;
		// Keeps polling while the producer is alive or items remain; a null from an empty queue is
		// skipped without counting.
		while (read < presses && (events.isAlive() || !q.isEmpty())) {
			KeyInput k = q.dequeue();
			if (k != null) assertEquals(read++, k.getKeyCode());
		}
		events.join();
		assertEquals(presses, read);
	}
}
