package com.ixravik.monitor.test;

/**
 * The answer of a POP3 server to one command: whether it was positive, the
 * server's reply line and, for multi-line answers, the lines that followed.
 */
public class AuthResult {

	public boolean success = false;

	public String message = null;

	public String[] lines = null;

	public boolean isOk() {
		return success;
	}

	public String responseText() {
		return message;
	}

	public String[] getLines() {
		return lines;
	}
}
