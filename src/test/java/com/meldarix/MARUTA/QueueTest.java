/*
 * Traces the fixed-size ring Queue: at capacity 3 a fourth add is dropped, an add after a remove
 * reuses slot 0, front advances and wraps to 0, and extra removes on empty leave the count at 0
 * with slot 0 null.
 */
package com.meldarix.MARUTA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QueueTest {
	@Test
	public void theRingDropsAddsWhenFullAndWrapsItsSlots() {
		Queue<String> q = new Queue<String>(3);
		q.add("a");
		q.add("b");
		q.add("c");
		q.add("d");
		assertEquals(3, q.numOfNodes);
		q.remove();
		q.add("e");
		assertEquals("e", q.get(0));
		assertEquals(1, q.front);
		q.remove();
		q.remove();
		assertEquals(0, q.front);
		assertEquals("e", q.get(q.front));
		q.remove();
		q.remove();
		assertEquals(0, q.numOfNodes);
		assertNull(q.get(0));
	}
}
