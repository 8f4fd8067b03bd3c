package com.ixravik.monitor.test;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Base64;
import java.util.Properties;

/**
 * The SMTP test: greets the target's mail server (HELO, EHLO) and, when the
 * test has a recipient, sends it a short mail (logging in first when the test
 * has a user name and a password). It succeeds when the server accepts every
 * step; the response time is that of the whole dialogue.
 */
public class DefaultTestProperties extends WorkerTest {

	static final String SMTP_PORT = "smtpPort";
	static final String USER_NAME = "userName";
	static final String PASS_WORD = "passWord";
	static final String RECIPIENT = "recipient";

	private int smtpPort = SmtpClient.SMTP_PORT;
	private String userName = null;
	private String passWord = null;
	private String recipient = null;

	public DefaultTestProperties() {
		super();
	}

	Thread newWorker() {
		return new SnmpGetThread2(this);
	}

	/** The mail the test sends: headers, the test's name as subject and text, and the end-of-data line. */
	public String getBody() {
		return "From: <" + userName + ">\r\nTo: <" + recipient + ">\r\nSubject: " + getTestName() + "\r\n\r\n"
				+ getTestName() + "\r\n.\r\n";
	}

	public int getSmtpPort() {
		return smtpPort;
	}

	public void setSmtpPort(int smtpPort) {
		this.smtpPort = smtpPort;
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

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public Properties getProperties() {
		Properties p = super.getProperties();
		p.put(SMTP_PORT, String.valueOf(smtpPort));
		if (userName != null)
			p.put(USER_NAME, userName);
		if (passWord != null)
			p.put(PASS_WORD, passWord);
		if (recipient != null)
			p.put(RECIPIENT, recipient);
		return p;
	}

	public void setProperties(Properties p) {
		String s = (String) p.remove(SMTP_PORT);
		if (s != null)
			smtpPort = Integer.parseInt(s.trim());
		s = (String) p.remove(USER_NAME);
		if (s != null)
			userName = s;
		s = (String) p.remove(PASS_WORD);
		if (s != null)
			passWord = s;
		s = (String) p.remove(RECIPIENT);
		if (s != null)
			recipient = s;
		super.setProperties(p);
	}

	/** The name this host greets the server with. */
	static String getHelloName(DefaultTestProperties test) {
		try {
			return InetAddress.getLocalHost().getCanonicalHostName();
		} catch (UnknownHostException e) {
			return null;
		}
	}

	/** The commands of the mail dialogue, null when the test has no recipient. */
	static String[] getCommands(DefaultTestProperties test) {
		if (test.recipient == null || test.recipient.length() == 0)
			return null;
		String from = "MAIL FROM:<" + (test.userName == null ? "" : test.userName) + ">";
		String to = "RCPT TO:<" + test.recipient + ">";
		if (test.userName != null && test.userName.length() > 0 && test.passWord != null
				&& test.passWord.length() > 0) {
			String login = Base64.getEncoder().encodeToString(("\0" + test.userName + "\0" + test.passWord).getBytes());
			return new String[] { "AUTH PLAIN " + login, from, to, "DATA" };
		}
		return new String[] { from, to, "DATA" };
	}

	static long setElapsed(DefaultTestProperties test, long responseTime) {
		return test.setResponseTime(responseTime);
	}

	/*
	 * The worker's report of a failure: its message and state; a response
	 * time below 0 keeps the one measured.
	 */
	static void updateState(DefaultTestProperties test, String message, int state, int responseTime, boolean force) {
		test.setStatus(message, state, responseTime, force);
	}
}
