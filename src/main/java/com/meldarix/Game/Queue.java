package com.meldarix.Game;

import java.util.ArrayList;

/**
 * Queue API - an event queue specifically for keyboard and mouse input.
 * 
 * @param <E> type of the queued events
 */
public class Queue<E> extends ArrayList<E> {
	private static final long serialVersionUID = 2879553935012064847L;

	// The event thread enqueues while the game thread dequeues and clears, so all three lock the
	// queue.
	public synchronized E enqueue(E event) {
		add(event);
		return event;
	}

	public synchronized E dequeue() {
		E oldValue;
		// Returns null when empty, so callers cannot tell an empty queue from a queued null.
		if (isEmpty()) {
			return null;
		}
		oldValue = get(0);
		remove(0);
		return oldValue;
	}

	public synchronized void clear() {
		super.clear();
	}
}
