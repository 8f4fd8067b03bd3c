package com.ixravik.extt.pub.event;

import java.util.EventObject;

/**
 * An event that carries a message from its source, stamped with the time it was made.
 */
public class MessageEvent extends EventObject {
	private final long timestamp;

	public MessageEvent(Object source) {
		super(source);
		timestamp = System.currentTimeMillis();
	}

	/** The time the event was made, in milliseconds since 1970. */
	public long getTimestamp() {
		return timestamp;
	}
}
