package com.ixravik.monitor.test;

import java.net.DatagramSocket;

/**
 * The worker of the DNS test: it runs the query of its DnsResolver and
 * stores the response time there, and the success status if the query was
 * answered without an error. cancel() closes the query's socket, which
 * ends a query that is still waiting for its answer.
 */
class OkAction extends Thread {

	private final DnsResolver resolver;

	OkAction(DnsResolver resolver) {
		this.resolver = resolver;
	}

	public void run() {
		int time = resolver.startQuery();
		DnsResolver.setResponseTime(resolver, time);
		if (time >= 0 && resolver.errorSeverityInt == -1) {
			// answered with no error: the success status
			resolver.errorSeverityInt = 2;
		}
	}

	public void cancel() {
		DatagramSocket socket = DnsResolver.getSocket(resolver);
		if (socket != null) {
			socket.close();
		}
	}
}
