/*
 * Holds the data of one raised alarm as a plain serializable bean, and createGUI turns part of it
 * into output. createGUI works out a start and end time from testResponseTime and the current
 * clock. With no display it prints eight of the fields to the error stream; otherwise it fills an
 * alarm status window on the Swing event thread. The account, service, process, mail and
 * alarm-period fields are only stored and returned here.
 */
package com.ixravik.monitor.test;

import com.ixravik.m.c.alarm.StatusDialog;

import java.awt.GraphicsEnvironment;
import java.io.Serializable;

import javax.swing.SwingUtilities;

/**
 * The alarm of one threshold: whom it concerns (target ip, account, service,
 * process, test), when it may be raised (the alarm period), the response
 * type and message, and the values of the run that raised it.
 * {@link #createGUI()} raises it in an alarm status window.
 */
public class TestConfig implements Counter32Value, Serializable {

	private String name;

	private String ip;

	private String username;

	private String pass;

	private String servicename;

	private String processname;

	private String testname;

	private String thrasholdname;

	private String toMail;

	/**
	 * The alarm period is kept as text, with its am/pm marker in a separate field; nothing in this
	 * class parses or checks these values.
	 */
	private String alarmperiodstarttime;

	private String alarmperiodstarttimeampm;

	private String alarmperiodfinishtime;

	private String alarmperiodfinishtimeampm;

	/**
	 * Only stored and returned here; this class gives no meaning to its values.
	 */
	private int type;

	private String message;

	/**
	 * createGUI takes this as milliseconds, because it subtracts it from the current clock time to
	 * get the window's start time.
	 */
	private int testResponseTime;

	private float value;

	/**
	 * Shown as the window's notes, and as the third line of the headless output.
	 */
	private String dynamictestvalue;

	private String testThresName;

	public TestConfig() {
	}

	/**
	 * Raises the alarm: the alarm status window with the test, the alarm's
	 * name, message and target, the value that broke the threshold and the
	 * time of the run, or these lines on the error stream where there is no
	 * display.
	 */
	public void createGUI() {
		// The run is placed so that it ends now. For example, with testResponseTime 350 and a
		// clock of 10000, start becomes 9650. A negative time such as -1 is raised to 0, so start
		// equals end.
		final long end = System.currentTimeMillis();
		final long start = end - Math.max(testResponseTime, 0);
		// Without a display, a Swing window cannot be created, so the fields go to the error
		// stream in a fixed order. A null field prints as "null".
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(testname + '\n' + name + '\n' + dynamictestvalue + '\n' + message + '\n' + ip + '\n'
					+ testThresName + '\n' + value + '\n' + testResponseTime);
			return;
		}
		// The window is built later on the event dispatch thread. start and end are fixed now, but
		// the other fields are read when run executes, so a setter called before then changes what
		// the window shows.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// value and testThresName appear only in the headless output; the window receives
				// the header, name, notes, message, owner and the two times.
				StatusDialog dialog = new StatusDialog();
				dialog.setHeader(testname);
				dialog.setName(name);
				dialog.setNotes(dynamictestvalue);
				dialog.setMessage(message);
				dialog.setOwner(ip);
				dialog.setStartTime(start);
				dialog.setEndTime(end);
				dialog.showDetails();
				dialog.setVisible(true);
			}
		});
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public String getProcessname() {
		return processname;
	}

	public void setProcessname(String processname) {
		this.processname = processname;
	}

	public String getTestname() {
		return testname;
	}

	public void setTestname(String testname) {
		this.testname = testname;
	}

	public String getThrasholdname() {
		return thrasholdname;
	}

	public void setThrasholdname(String thrasholdname) {
		this.thrasholdname = thrasholdname;
	}

	public String getToMail() {
		return toMail;
	}

	public void setToMail(String toMail) {
		this.toMail = toMail;
	}

	public String getAlarmperiodstarttime() {
		return alarmperiodstarttime;
	}

	public void setAlarmperiodstarttime(String alarmperiodstarttime) {
		this.alarmperiodstarttime = alarmperiodstarttime;
	}

	public String getAlarmperiodstarttimeampm() {
		return alarmperiodstarttimeampm;
	}

	public void setAlarmperiodstarttimeampm(String alarmperiodstarttimeampm) {
		this.alarmperiodstarttimeampm = alarmperiodstarttimeampm;
	}

	public String getAlarmperiodfinishtime() {
		return alarmperiodfinishtime;
	}

	public void setAlarmperiodfinishtime(String alarmperiodfinishtime) {
		this.alarmperiodfinishtime = alarmperiodfinishtime;
	}

	public String getAlarmperiodfinishtimeampm() {
		return alarmperiodfinishtimeampm;
	}

	public void setAlarmperiodfinishtimeampm(String alarmperiodfinishtimeampm) {
		this.alarmperiodfinishtimeampm = alarmperiodfinishtimeampm;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getTestResponseTime() {
		return testResponseTime;
	}

	public void setTestResponseTime(int testResponseTime) {
		this.testResponseTime = testResponseTime;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public String getDynamictestvalue() {
		return dynamictestvalue;
	}

	public void setDynamictestvalue(String dynamictestvalue) {
		this.dynamictestvalue = dynamictestvalue;
	}

	public String getTestThresName() {
		return testThresName;
	}

	public void setTestThresName(String testThresName) {
		this.testThresName = testThresName;
	}
}
