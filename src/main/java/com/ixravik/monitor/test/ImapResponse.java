package com.ixravik.monitor.test;

/**
 * The answer of an IMAP server to one command: whether it ended with a
 * tagged OK, and the lines the server sent.
 */
public class ImapResponse {

	public boolean ok = false;

	public String[] lines = null;

	public boolean isOk() {
		return ok;
	}

	public String[] getLines() {
		return lines;
	}
}
