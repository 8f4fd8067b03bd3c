package com.ixravik.monitor.test;

import java.net.DatagramSocket;

/**
 * The worker of the DNS test: it runs the query of its DnsResolver and
 * stores the response time there. cancel() closes the query's socket, which
 * ends a query that is still waiting for its answer.
 */
class OkAction extends Thread {

	private final DnsResolver resolver;

	OkAction(DnsResolver resolver) {
		this.resolver = resolver;
	}

	public void run() {
		DnsResolver.setResponseTime(resolver, resolver.startQuery());
	}

	public void cancel() {
		DatagramSocket socket = DnsResolver.getSocket(resolver);
		if (socket != null) {
			socket.close();
		}
	}
}
