package com.dralafen;

import java.net.InetAddress;

/**
 * A datagram received by a session, queued for decoding on the callback thread.
 */
public class Message2 {

	byte[] data;
	InetAddress from;
	int port;

	Message2(byte[] data, InetAddress from, int port) {
		this.data = data;
		this.from = from;
		this.port = port;
	}
}
