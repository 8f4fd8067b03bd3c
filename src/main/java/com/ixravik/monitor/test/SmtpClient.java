package com.ixravik.monitor.test;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One SMTP dialogue with a mail server at the given port. Every reply of the server
 * is read; a reply that reports an error (4xx, 5xx) ends the dialogue with an
 * IOException that holds it.
 */
class SmtpClient {

	static final int SMTP_PORT = 25;

	private final String host;
	private final int port;
	private final int timeout;
	private Socket socket = null;
	private BufferedReader in = null;
	private OutputStream out = null;

	/** timeout: for the connection and each reply, in seconds */
	SmtpClient(String host, int port, int timeout) {
		this.host = host;
		this.port = port;
		this.timeout = timeout;
	}

	public void connect() throws IOException {
		socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), timeout * 1000);
		socket.setSoTimeout(timeout * 1000);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "US-ASCII"));
		out = socket.getOutputStream();
		readReply();
	}

	public String sendHelo() throws IOException {
		return sendData("HELO " + InetAddress.getLocalHost().getHostName());
	}

	public String sendEhlo(String name) throws IOException {
		return sendData("EHLO " + name);
	}

	/** Sends one command line and gives the server's reply. */
	public String sendData(String command) throws IOException {
		return sendRaw(command + "\r\n");
	}

	/** Sends the text as it is and gives the server's reply. */
	public String sendRaw(String text) throws IOException {
		out.write(text.getBytes("US-ASCII"));
		out.flush();
		return readReply();
	}

	public void disconnect() throws IOException {
		try {
			sendData("QUIT");
		} finally {
			socket.close();
		}
	}

	/* a reply is one line "ddd text", or lines "ddd-text" ending with one "ddd text" */
	private String readReply() throws IOException {
		StringBuffer reply = new StringBuffer();
		String line;
		do {
			line = in.readLine();
			if (line == null)
				throw new IOException("connection closed by " + host);
			reply.append(line).append('\n');
		} while (line.length() > 3 && line.charAt(3) == '-');
		char c = line.charAt(0);
		if (c != '2' && c != '3')
			throw new IOException(reply.toString().trim());
		return reply.toString();
	}
}
