package com.ixravik.monitor.test;

import java.util.Vector;

/**
 * The SNMP memory test: reads the memory in use and the total memory from the
 * target's agent (SNMP port 161) and gives the share in use, in percent, as
 * the result's value "usage".
 */
public class CredentialProperties extends SnmpWorkerTest {

	static final String USAGE = "usage";

	Vector resultValues = null;
	double usagePercent = 0;

	public CredentialProperties() {
		super();
	}

	Thread newWorker() {
		usagePercent = 0;
		return new SnmpTestThread(this);
	}

	void addValues(ProbeConfig result) {
		result.setProperty(USAGE, String.valueOf(usagePercent));
	}

	static long setElapsedTime(CredentialProperties test, long responseTime) {
		return test.setResponseTime(responseTime);
	}

	static void recordStatus(CredentialProperties test, String message, int state, int responseTime, boolean force) {
		test.setStatus(message, state, responseTime, force);
	}
}
