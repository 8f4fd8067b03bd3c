package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;

/** A received datagram waiting on the callback thread. */
class PendingMessage {

	Message2 message;
	ArgSink sink;
	Message origin;

	PendingMessage(Message2 message, ArgSink sink, Message origin) {
		this.message = message;
		this.sink = sink;
		this.origin = origin;
	}
}
