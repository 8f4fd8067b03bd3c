package com.ixravik.monitor.test;

import java.io.Serializable;
import java.util.Properties;

/**
 * The result of one run of a test: a message, whether the test succeeded,
 * the response time in milliseconds, the status (severity) code and the
 * values the test collected.
 * <p>
 * The tests reach the same four values under two sets of names:
 * label/enabled/type/timeout and message/success/responseTime/severity
 * (statusCode, status).
 */
public class ProbeConfig implements Serializable {

	public static int debugFlag = 0;

	private String message = null;

	private boolean success = false;

	private int responseTime = -1;

	private int severity = 0;

	private Properties values = null;

	public ProbeConfig() {
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setLabel(String label) {
		setMessage(label);
	}

	public String getLabel() {
		return getMessage();
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setEnabled(boolean enabled) {
		setSuccess(enabled);
	}

	public boolean isEnabled() {
		return isSuccess();
	}

	public boolean getResult() {
		return isSuccess();
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public int getResponseTime() {
		return responseTime;
	}

	public void setType(int type) {
		setResponseTime(type);
	}

	public int getType() {
		return getResponseTime();
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public int getSeverity() {
		return severity;
	}

	public void setTimeout(int timeout) {
		setSeverity(timeout);
	}

	public int getTimeout() {
		return getSeverity();
	}

	public void setStatusCode(int statusCode) {
		setSeverity(statusCode);
	}

	public void setStatus(int status) {
		setSeverity(status);
	}

	/** Adds one collected value to the result. */
	public void setProperty(String name, String value) {
		if (values == null) {
			values = new Properties();
		}
		if (name != null && value != null) {
			values.setProperty(name, value);
		}
	}

	public void addValue(String name, String value) {
		setProperty(name, value);
	}

	public void addProperty(String name, String value) {
		setProperty(name, value);
	}

	public Properties getProperties() {
		return values;
	}

	public Properties getValues() {
		return getProperties();
	}

	public void setProperties(Properties values) {
		this.values = values;
	}

}
