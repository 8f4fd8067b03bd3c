/*
 * Runs the IMAP test. test() pings the target up to three times, and when the target does not
 * answer it returns a failed result with status code 5 without starting a worker. Otherwise it
 * clears the result fields, starts an ImapTestThread on this test and waits up to the timeout, in
 * seconds, for it to finish. The fields elapsedTime, statusMessage and statusCode are the state
 * shared with that thread. The static accessors at the end give classes in the package access to
 * these fields and to the credentials and debug flag, and test() reads the fields back into a
 * ProbeConfig.
 */
package com.ixravik.monitor.test;

import com.ixravik.net.util.NetProbe;

import java.util.Properties;

/**
 * The IMAP test: an ImapTestThread connects to the IMAP port of the target,
 * asks for the server's status, logs in, selects and closes the mailbox if
 * a user name and password are set, and logs out. The time it takes is the
 * response time; a step that fails gives its status code.
 */
public class ImapTest extends Settings {

	static final String IMAP_PORT = "imapPort";
	static final String USER_NAME = "userName";
	static final String PASS_WORD = "passWord";

	/**
	 * Stays at -1 unless a time is stored; test() treats any value of 0 or more as success.
	 */
	private long elapsedTime = -1;
	private String statusMessage = null;
	private int statusCode = -1;
	private boolean debug = false;

	private int imapPort = 143;
	private String userName = null;
	private String passWord = null;

	private ImapTestThread worker = null;

	public ImapTest() {
		super();
	}

	public Properties getUserTestProperties() {
		if (userTestProperties == null) {
			userTestProperties = new Properties();
		}
		return userTestProperties;
	}

	public ProbeConfig test() {
		convertJobDataToProp();
		if (!NetProbe.pingWithRetries(getTargetAddress(), 3)) {
			ProbeConfig result = new ProbeConfig();
			result.setMessage(getTargetAddress());
			result.setSuccess(false);
			result.setResponseTime(-1);
			result.setStatusCode(5);
			return result;
		}
		// These fields hold the outcome of the previous run, so they are cleared before a new
		// worker can write to them.
		elapsedTime = -1;
		statusMessage = null;
		statusCode = -1;
		worker = new ImapTestThread(this);
		worker.start();
		// An interrupt only restarts the join, which then waits the full timeout again, so the
		// test does not stop early.
		while (true) {
			try {
				worker.join(getTimeout() * 1000);
				break;
			} catch (InterruptedException e) {
			}
		}
		// A worker still running after the timeout is a failure: the override writes the target
		// address, code 1 and time -1 over whatever the worker recorded, so the result is
		// unsuccessful.
		if (worker.isAlive()) {
			recordStatus(getTargetAddress(), 1, -1, true);
			worker.cancel();
			worker.interrupt();
		}
		// The result is built only after the worker has ended, so a late write from it cannot
		// change the fields being read.
		while (worker.isAlive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}
		worker = null;

		ProbeConfig result = new ProbeConfig();
		// Caps the time at the timeout: with a 10 s timeout, a measured 12000 ms is reported as
		// 10000.
		if (elapsedTime > getTimeout() * 1000) {
			elapsedTime = getTimeout() * 1000;
		}
		result.setSuccess(elapsedTime >= 0);
		result.setResponseTime((int) elapsedTime);
		result.setMessage(statusMessage);
		result.setStatusCode(statusCode);
		return result;
	}

	/** Records a status if override is set, or if there is none yet. */
	private void recordStatus(String message, int code, int time, boolean override) {
		// The first status recorded is kept unless override is set. For example, a later call with
		// override false leaves the earlier message, code and time as they are.
		if (override || statusMessage == null) {
			statusMessage = message;
			statusCode = code;
			elapsedTime = time;
		}
	}

	public Properties getProperties() {
		Properties p = super.getProperties();
		if (userName != null) {
			p.put(USER_NAME, userName);
		}
		if (passWord != null) {
			p.put(PASS_WORD, passWord);
		}
		p.put(IMAP_PORT, String.valueOf(imapPort));
		return p;
	}

	/**
	 * Each key is removed before the rest go to super.setProperties, so the parent sees only its
	 * own keys; a port that is not a number throws NumberFormatException.
	 */
	public void setProperties(Properties p) {
		Object v = p.remove(USER_NAME);
		if (v != null) {
			userName = v.toString().trim();
		}
		v = p.remove(PASS_WORD);
		if (v != null) {
			passWord = v.toString().trim();
		}
		v = p.remove(IMAP_PORT);
		if (v != null) {
			imapPort = Integer.parseInt(v.toString().trim());
		}
		super.setProperties(p);
	}

	public int getImapPort() {
		return imapPort;
	}

	public void setImapPort(int imapPort) {
		this.imapPort = imapPort;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	static boolean debugOf(ImapTest test) {
		return test.debug;
	}

	static void recordStatus(ImapTest test, String message, int code, int time, boolean override) {
		test.recordStatus(message, code, time, override);
	}

	static String userNameOf(ImapTest test) {
		return test.userName;
	}

	static String passwordOf(ImapTest test) {
		return test.passWord;
	}

	static long setElapsedTime(ImapTest test, long time) {
		return test.elapsedTime = time;
	}
}
