package com.ixravik.applet.table;

import com.dralafen.ArgSink;
import com.dralafen.Channel;
import com.dralafen.NullValue;
import com.dralafen.PacketListener;
import com.ixravik.catalog.HelpSetLoader;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;

import java.applet.Applet;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

/**
 * The settings and the transport of an SNMP session bean: the agent (host, port),
 * the community (userName) and SNMP version (protocolVersion: 0 = v1, 1 = v2c),
 * timeout and retries, the keys (OIDs) and values of the next request, the MIB
 * loader that names and formats them, and the outcome of the last request
 * (errorCode, errorText). Requests go through a {@link ArgSink} session; each
 * call waits for the agent's answer. Traps are sent once, without an answer.
 */
public class Config {
	/** SNMP PDU types this class treats specially. */
	static final byte PDU_SET = (byte) 0xA3;
	static final byte PDU_TRAP = (byte) 0xA4;
	static final byte PDU_BULK = (byte) 0xA5;
	static final byte PDU_TRAP2 = (byte) 0xA7;

	// Obfuscator flag: 0 unless the alternate branches are taken.
	static int protoMask;

	protected Applet hostApplet;
	protected HelpSetLoader helpLoader;
	/** Takes the outcome of every request too, when set. */
	protected PacketListener packetListener;
	protected Key[] keys;
	protected TypedValue[] values;
	protected int errorCode;
	protected String errorText;
	protected boolean encoded;
	/** Listeners of the settings (Counter32Value). */
	protected Vector listeners = new Vector();
	/** Flags (AppFlags) that follow {@link #appFlags}. */
	protected Vector flagListeners = new Vector();
	/** On while the agent answers. */
	protected AppFlags appFlags = new AppFlags();
	/** The community (v1, v2c). */
	protected String userName = "public";
	protected int version;
	protected String hostAddress = "localhost";
	protected byte[] rawBytes = new byte[0];
	/** Charset of the community; null for plain bytes. */
	protected String charset;
	protected String bindName = "";
	protected int netMode;
	protected int portNumber = 161;
	protected String serviceName;
	protected String sessionName;
	protected String dataPath;
	protected String dbName;
	protected int timeoutMillis = 5000;
	protected int retries = 1;
	/** Max-repetitions of a GetBulk request. */
	protected int pageSize = 10;
	/** Non-repeaters of a GetBulk request. */
	protected int fixedCount;
	/** SNMP version: 0 = v1, 1 = v2c, 3 = v3. */
	protected int protocolVersion;
	protected boolean secure;
	protected boolean useCache;
	protected int cacheSize;
	protected boolean isTrusted;
	/** Most rows a walk reads. */
	protected int attempts = 100;
	protected byte typeByte;

	public Config() {
		helpLoader = new HelpSetLoader();
	}

	/** A bean for the given SNMP version whose requests' outcomes also go to the listener. */
	public Config(int acceptMode, PacketListener listener) {
		this();
		protocolVersion = acceptMode;
		packetListener = listener;
	}

	/** A bean for the given SNMP version with the MIB file loaded. */
	public Config(int acceptMode, String sourceFileName) {
		this();
		protocolVersion = acceptMode;
		dbName = sourceFileName;
		applySettings();
	}

	/** A bean inside an applet: MIBs are read from the applet's code base. */
	public Config(Applet parentApplet) {
		this();
		hostApplet = parentApplet;
	}

	public Config(Applet parentApplet, int acceptMode, String sourceFileName) {
		this(parentApplet);
		protocolVersion = acceptMode;
		dbName = sourceFileName;
		applySettings();
	}

	/** Loads the MIB named by dbName (from the applet, or from dataPath or the file itself). */
	protected void applySettings() {
		if (dbName == null || dbName.length() == 0)
			return;
		try {
			if (hostApplet != null)
				helpLoader.loadResource(hostApplet, dbName);
			else if (dataPath != null && dataPath.length() > 0)
				helpLoader.loadFile(new java.io.File(dataPath, dbName).getPath());
			else
				helpLoader.loadFile(dbName);
		} catch (Exception e) {
			fail(ErrorMessages.MIB_NOT_LOADED);
		}
	}

	/** Sends a request of the given PDU type for the current keys (and values, for a SET). */
	protected Message readMessage(byte type) {
		return readMessageFor(keys, values, type);
	}

	/** Sends a request of the given PDU type for the keys; values go with a SET only. */
	protected Message readMessageFor(Key[] keyList, TypedValue[] valueList, byte type) {
		Message request = new Message();
		request.setFlags(type);
		for (int i = 0; i < keyList.length; i++) {
			TypedValue v = null;
			if (type == PDU_SET && valueList != null && i < valueList.length)
				v = valueList[i];
			request.addRecord(new TaggedPair(keyList[i], v != null ? v : new NullValue()));
		}
		return transmit(request);
	}

	/** Fills in what the settings say about a request before it is sent. */
	protected void prepare(Message request) {
		request.setHeaderNote(charset);
		if (packetListener != null)
			request.setPacketListener(packetListener);
		if (request.getFlags() == PDU_BULK) {
			request.setAnswerCount(fixedCount);
			request.setAdditionalCount(pageSize);
		}
	}

	/** Lets go of the encoded bytes of a response whose records have been taken. */
	protected void flush(Message response) {
		response.setWireBytes(null);
	}

	/**
	 * Sends the request to the agent and returns its answer; null when there is none,
	 * or when it reports an error (errorCode and errorText then tell which).
	 * A trap is sent once and null is returned.
	 */
	protected Message transmit(Message request) {
		prepare(request);
		errorCode = 0;
		errorText = ErrorMessages.getText(0);
		ArgSink session = null;
		try {
			session = new ArgSink(hostAddress, portNumber, userName, protocolVersion);
			if (request.getFlags() == PDU_TRAP || request.getFlags() == PDU_TRAP2) {
				sendOnce(session, request);
				return null;
			}
			Answer answer = new Answer();
			session.setTimeout(timeoutMillis);
			session.setRetries(retries);
			session.send(request, answer);
			Message response = answer.await((long) timeoutMillis * (retries + 2));
			setConnectedState(response != null);
			if (response == null) {
				fail(ErrorMessages.NO_RESPONSE);
				return null;
			}
			if (response.getAnswerCount() != 0) {
				fail(response.getAnswerCount());
				return null;
			}
			return response;
		} catch (IOException e) {
			fail(ErrorMessages.SEND_FAILED);
			return null;
		} finally {
			if (session != null)
				session.cancel();
		}
	}

	private void sendOnce(ArgSink session, Message trap) throws IOException {
		trap.setQueryCount(ArgSink.getRunner().nextSequenceNo());
		trap.setHeaderName(userName);
		trap.setHeaderCode(protocolVersion);
		if (!trap.writeTo(session))
			throw new IOException("trap could not be encoded");
		byte[] b = trap.getWireBytes();
		DatagramSocket socket = new DatagramSocket();
		try {
			socket.send(new DatagramPacket(b, b.length, InetAddress.getByName(hostAddress), portNumber));
		} finally {
			socket.close();
		}
	}

	private void fail(int code) {
		errorCode = code;
		errorText = ErrorMessages.getText(code);
	}

	private void setConnectedState(boolean up) {
		appFlags.setEnabled(up);
		for (int i = 0; i < flagListeners.size(); i++)
			((AppFlags) flagListeners.elementAt(i)).setEnabled(up);
	}

	/** Takes the outcome of one request from the session's callback thread. */
	private static class Answer implements Channel {
		private Message response;
		private boolean done;

		public synchronized void process(ArgSink session, Message response, int requestId) {
			this.response = response;
			done = true;
			notifyAll();
		}

		synchronized Message await(long millis) {
			long end = System.currentTimeMillis() + millis;
			long left = millis;
			while (!done && left > 0) {
				try {
					wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
				left = end - System.currentTimeMillis();
			}
			return response;
		}
	}
}
