/*
 * A serializable value holder for one threshold rule whose name is fixed at construction.
 * Settings.checkForThreshold reads it: purename selects the measured value, rule with value or
 * stringvalue decides a hit, and purenameFull, responseType and responsemessage fill the alarm.
 */
package com.ixravik.monitor.test;

import java.io.Serializable;

/**
 * One threshold rule of a test: the value it watches (pure name), the rule
 * that compares the measured value with the threshold value, and the
 * response (type and message) to give when the rule matches.
 */
public class ResultRecord implements Serializable {

	private String name;

	private String testname;

	private String thresholName;

	private String purename;

	/**
	 * Must equal an alarm's thrasholdname for getResponseFromVector to return that alarm instead
	 * of building a new one.
	 */
	private String purenameFull;

	private String alarmName;

	private String rule;

	/**
	 * Compared as a float with the measured number, so a reading such as 2.5 satisfies ">" against
	 * 2.
	 */
	private long value;

	/**
	 * Used only when the measured text does not parse as a number, and then only by the "=" and
	 * "!=" rules, ignoring case.
	 */
	private String stringvalue;

	private int responseType;

	private String responsemessage;

	private int responseTime;

	private String triggertime;

	public ResultRecord(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getTestname() {
		return testname;
	}

	public void setTestname(String testname) {
		this.testname = testname;
	}

	public String getThresholName() {
		return thresholName;
	}

	public void setThresholName(String thresholName) {
		this.thresholName = thresholName;
	}

	public String getPurename() {
		return purename;
	}

	public void setPurename(String purename) {
		this.purename = purename;
	}

	public String getPurenameFull() {
		return purenameFull;
	}

	public void setPurenameFull(String purenameFull) {
		this.purenameFull = purenameFull;
	}

	public String getAlarmName() {
		return alarmName;
	}

	public void setAlarmName(String alarmName) {
		this.alarmName = alarmName;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public String getStringvalue() {
		return stringvalue;
	}

	public void setStringvalue(String stringvalue) {
		this.stringvalue = stringvalue;
	}

	public int getResponseType() {
		return responseType;
	}

	public void setResponseType(int responseType) {
		this.responseType = responseType;
	}

	public String getResponsemessage() {
		return responsemessage;
	}

	public void setResponsemessage(String responsemessage) {
		this.responsemessage = responsemessage;
	}

	public int getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public String getTriggertime() {
		return triggertime;
	}

	public void setTriggertime(String triggertime) {
		this.triggertime = triggertime;
	}
}
