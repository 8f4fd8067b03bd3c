package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;
import java.util.Vector;

/**
 * The SNMP memory test: reads the memory in use and the total memory from the
 * target's agent (SNMP port 161) and gives the share in use, in percent, as
 * the result's value "usage".
 */
public class CredentialProperties extends Settings {

	static final String COMMUNITY = "community";
	static final String NAME = "name";
	static final String USAGE = "usage";

	private long responseTime = -1;
	private String message = null;
	private int state = -1;
	private transient SnmpTestThread worker = null;
	private String community = null;
	private String name = null;
	Vector resultValues = null;
	double usagePercent = 0;

	public CredentialProperties() {
		super();
	}

	public void setUserTestProperties(Properties props) {
		userTestProperties = props;
	}

	public Properties getUserTestProperties() {
		if (userTestProperties == null)
			userTestProperties = new Properties();
		return userTestProperties;
	}

	public ProbeConfig test() {
		convertJobDataToProp();
		if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
			ProbeConfig failed = new ProbeConfig();
			failed.setLabel(getTargetAddress());
			failed.setEnabled(false);
			failed.setType(-1);
			failed.setTimeout(5);
			return failed;
		}
		responseTime = -1;
		message = null;
		state = -1;
		usagePercent = 0;
		worker = new SnmpTestThread(this);
		worker.setName(getClass().getName() + " " + getTargetAddress());
		worker.start();
		try {
			worker.join(getTimeout() * 1000L);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (worker.isAlive()) {
			worker.interrupt();
			setStatus(getTargetAddress(), 1, -1, true);
			responseTime = -1;
		}
		worker = null;

		ProbeConfig result = new ProbeConfig();
		result.setType((int) Math.min(responseTime, getTimeout() * 1000L));
		result.setLabel(message);
		result.setTimeout(state);
		result.setEnabled(responseTime >= 0);
		if (result.isEnabled())
			result.setProperty(USAGE, String.valueOf(usagePercent));
		return result;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Properties getProperties() {
		Properties p = super.getProperties();
		if (community != null)
			p.put(COMMUNITY, community);
		if (name != null)
			p.put(NAME, name);
		return p;
	}

	public void setProperties(Properties p) {
		String s = (String) p.remove(COMMUNITY);
		if (s != null)
			community = s;
		s = (String) p.remove(NAME);
		if (s != null)
			name = s;
		super.setProperties(p);
	}

	/*
	 * The worker's report: a message and a state (2 when it has the usage);
	 * a response time below 0 keeps the one the worker has measured.
	 */
	private void setStatus(String message, int state, int responseTime, boolean force) {
		if (force || (this.message == null && Thread.currentThread() == worker)) {
			this.message = message;
			this.state = state;
			if (responseTime >= 0)
				this.responseTime = responseTime;
		}
	}

	static long setElapsedTime(CredentialProperties test, long responseTime) {
		test.responseTime = responseTime;
		return responseTime;
	}

	static void recordStatus(CredentialProperties test, String message, int state, int responseTime, boolean force) {
		test.setStatus(message, state, responseTime, force);
	}
}
