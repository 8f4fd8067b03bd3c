package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * A test whose worker thread does the talking: test() pings the target, lets
 * the worker run for at most the test's timeout and gives the response time,
 * message and state the worker reported. The common part of ArpTest,
 * CredentialProperties and DefaultTestProperties.
 */
public abstract class WorkerTest extends Settings {

	private long responseTime = -1;
	private String message = null;
	private int state = -1;
	private transient Thread worker = null;

	public Properties getUserTestProperties() {
		if (userTestProperties == null)
			userTestProperties = new Properties();
		return userTestProperties;
	}

	/** The worker for one run; the test's own values of the last run are cleared here. */
	abstract Thread newWorker();

	/** Adds the test's own values to a result that has a response time. */
	void addValues(ProbeConfig result) {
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
		worker = newWorker();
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
			addValues(result);
		return result;
	}

	/*
	 * The worker's report: a message and a state (2 when it has its values);
	 * a response time below 0 keeps the one the worker has measured.
	 */
	void setStatus(String message, int state, int responseTime, boolean force) {
		if (force || (this.message == null && Thread.currentThread() == worker)) {
			this.message = message;
			this.state = state;
			if (responseTime >= 0)
				this.responseTime = responseTime;
		}
	}

	long setResponseTime(long responseTime) {
		this.responseTime = responseTime;
		return responseTime;
	}
}
