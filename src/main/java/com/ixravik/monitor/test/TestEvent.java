/*
 * A serializable carrier that a test passes to its observers, with several alias accessors for
 * each field. getName and setName work on testName. setAddress and setTarget both set
 * targetAddress. setProbeConfig, setConfig and getDetails all work on result.
 */
package com.ixravik.monitor.test;

import java.io.Serializable;
import java.util.Properties;

/**
 * What a test hands to its observers after a run: the test's name, its
 * target, its settings and the result of the run.
 */
public class TestEvent implements Serializable {

	private String testName;

	private String targetAddress;

	private Properties properties;

	private ProbeConfig result;

	public TestEvent() {
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getName() {
		return getTestName();
	}

	public void setName(String name) {
		setTestName(name);
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public void setAddress(String address) {
		setTargetAddress(address);
	}

	public void setTarget(String target) {
		setTargetAddress(target);
	}

	public Properties getProperties() {
		return properties;
	}

	/**
	 * The given Properties object itself is stored, so later changes to it show in this event.
	 */
	public void setProperties(Properties properties) {
		this.properties = properties;
	}

	public ProbeConfig getResult() {
		return result;
	}

	public void setResult(ProbeConfig result) {
		this.result = result;
	}

	public void setProbeConfig(ProbeConfig result) {
		setResult(result);
	}

	public void setConfig(ProbeConfig result) {
		setResult(result);
	}

	public ProbeConfig getDetails() {
		return getResult();
	}
}
