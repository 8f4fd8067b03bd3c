package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;

/** A request outcome waiting on the callback thread, or an outstanding request of a session. */
class PendingRequest {

	Channel channel;
	ArgSink sink;
	Message request;
	int id;
	int retriesLeft;
	long deadline;

	PendingRequest(Channel channel, ArgSink sink, Message request, int id) {
		this.channel = channel;
		this.sink = sink;
		this.request = request;
		this.id = id;
	}
}
