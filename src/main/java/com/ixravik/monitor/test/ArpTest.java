package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;
import java.util.Vector;

/**
 * The SNMP get test: reads all values below the test's OID from the target's
 * agent (SNMP port 161) and gives them as the result's values, numbered from 0
 * in the agent's order.
 */
public class ArpTest extends Settings {

	static final String COMMUNITY = "community";
	static final String NAME = "name";

	private long responseTime = -1;
	private String message = null;
	private int state = -1;
	private transient SnmpGetThread worker = null;
	private String community = null;
	private String name = null;
	Vector results = null;

	public ArpTest() {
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
		results = null;
		worker = new SnmpGetThread(this);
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
		result.setEnabled(responseTime >= 0 && results != null && results.size() > 0);
		if (result.isEnabled()) {
			for (int i = 0; i < results.size(); i++) {
				result.setProperty(String.valueOf(i), results.elementAt(i).toString());
			}
		}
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
	 * The worker's report: a message and a state (2 when it has its values);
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

	static long setResponseTime(ArpTest test, long responseTime) {
		test.responseTime = responseTime;
		return responseTime;
	}

	static void forwardStatus(ArpTest test, String message, int state, int responseTime, boolean force) {
		test.setStatus(message, state, responseTime, force);
	}
}
