package com.ixravik.monitor.test;

import java.util.Vector;

/**
 * The SNMP get test: reads all values below the test's OID from the target's
 * agent (SNMP port 161) and gives them as the result's values, numbered from 0
 * in the agent's order.
 */
public class ArpTest extends SnmpWorkerTest {

	Vector results = null;

	public ArpTest() {
		super();
	}

	Thread newWorker() {
		results = null;
		return new SnmpGetThread(this);
	}

	/** The values below the OID, numbered from 0; a result without any fails. */
	void addValues(ProbeConfig result) {
		result.setEnabled(results != null && results.size() > 0);
		if (result.isEnabled()) {
			for (int i = 0; i < results.size(); i++) {
				result.setProperty(String.valueOf(i), results.elementAt(i).toString());
			}
		}
	}

	static long setResponseTime(ArpTest test, long responseTime) {
		return test.setResponseTime(responseTime);
	}

	static void forwardStatus(ArpTest test, String message, int state, int responseTime, boolean force) {
		test.setStatus(message, state, responseTime, force);
	}
}
