package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;

/**
 * Receives the outcome of a request sent through an ArgSink session: the response, or null when
 * the request timed out after its retries.
 */
public interface Channel {

	void process(ArgSink session, Message response, int requestId);
}
