package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Vector;

/**
 * An SNMP session with one agent over UDP. Requests are sent with send(); the shared TaskRunner
 * retries them and times them out, and the shared TaskQueueThread hands each outcome to the
 * request's Channel (and its PacketListener): the decoded response, or null after the last retry.
 */
public class ArgSink implements Runnable {

	static TaskRunner runner = null;
	static TaskQueueThread queue = null;

	/** Outstanding requests (PendingRequest). */
	public Vector items = new Vector();

	InetAddress host;
	int port;
	String community;
	int version;
	int timeout = 1500;
	int retries = 1;
	DatagramSocket socket;
	boolean closed = false;

	/** Starts the engine threads the sessions share. */
	static synchronized void startEngine() {
		if (runner == null) {
			runner = new TaskRunner();
			runner.setDaemon(true);
			runner.start();
			queue = new TaskQueueThread();
			queue.setDaemon(true);
			queue.start();
		}
	}

	/**
	 * Opens a session.
	 * @param host agent host
	 * @param port agent UDP port
	 * @param community community string
	 * @param version 0 = SNMPv1, 1 = SNMPv2c
	 */
	public ArgSink(String host, int port, String community, int version) throws IOException {
		startEngine();
		this.host = InetAddress.getByName(host);
		this.port = port;
		this.community = community;
		this.version = version;
		socket = new DatagramSocket();
		Thread receiver = new Thread(this);
		receiver.setDaemon(true);
		receiver.start();
		runner.getTasks().addElement(this);
	}

	public void setTimeout(int millis) {
		timeout = millis;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public static TaskRunner getRunner() {
		startEngine();
		return runner;
	}

	/**
	 * Sends a request; its outcome goes to the channel and to the request's PacketListener.
	 * @return the request id
	 */
	public int send(Message request, Channel channel) throws IOException {
		int id = runner.nextSequenceNo();
		request.setQueryCount(id);
		request.setHeaderName(community);
		request.setHeaderCode(version);
		request.options = channel;
		if (!request.writeTo(this))
			throw new IOException("message could not be encoded");
		PendingRequest pending = new PendingRequest(channel, this, request, id);
		pending.retriesLeft = retries;
		pending.deadline = System.currentTimeMillis() + timeout;
		items.addElement(pending);
		transmit(request);
		return id;
	}

	void transmit(Message request) throws IOException {
		byte[] b = request.getWireBytes();
		socket.send(new DatagramPacket(b, b.length, host, port));
	}

	/** The outstanding requests. */
	public Object[] getBody() {
		return items.toArray();
	}

	/** Called by the TaskRunner on each poll: resends or times out overdue requests. */
	public void execute() {
		long now = System.currentTimeMillis();
		Object[] pending = getBody();
		for (int i = 0; i < pending.length; i++) {
			PendingRequest p = (PendingRequest) pending[i];
			if (now < p.deadline)
				continue;
			if (p.retriesLeft > 0) {
				p.retriesLeft--;
				p.deadline = now + timeout;
				try {
					transmit(p.request);
				} catch (IOException e) {
					TaskRunner.logError(e);
				}
			} else {
				if (!items.removeElement(p))
					continue;
				if (p.channel != null)
					queue.queueRequest(p.channel, this, null, p.id);
				if (p.request.tsig != null)
					queue.queueRequest(p.request.tsig, this, null, p.id);
			}
		}
	}

	/** Closes the session. */
	public void cancel() {
		closed = true;
		socket.close();
		runner.getTasks().removeElement(this);
		items.removeAllElements();
	}

	/** Receives datagrams and queues each answer to an outstanding request. */
	public void run() {
		byte[] buf = new byte[65535];
		while (!closed) {
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(packet);
			} catch (IOException e) {
				if (!closed)
					TaskRunner.logError(e);
				continue;
			}
			byte[] data = new byte[packet.getLength()];
			System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
			int id;
			try {
				id = new ColumnMeta(data, runner.getStoreA()).getMessage().getQueryCountValue();
			} catch (AddressFormatException e) {
				TaskRunner.logWarn(e);
				continue;
			}
			Object[] pending = getBody();
			for (int i = 0; i < pending.length; i++) {
				PendingRequest p = (PendingRequest) pending[i];
				if (p.id == id) {
					if (items.removeElement(p))
						queue.queueMessage(new Message2(data, packet.getAddress(), packet.getPort()), this, p.request);
					break;
				}
			}
		}
	}

	/** Called on the callback thread: decodes the answer and hands it to the request's listeners. */
	void handle(Message2 packet, Message request) {
		Message response;
		try {
			response = new ColumnMeta(packet.data, runner.getStoreA()).getMessage();
			if (!response.readMessage()) {
				int sent = request.getQueryCountValue();
				if (request.options != null)
					request.options.process(this, null, sent);
				if (request.tsig != null)
					request.tsig.process(this, null, sent);
				return;
			}
		} catch (AddressFormatException e) {
			TaskRunner.logWarn(e);
			return;
		}
		response.setAddress(packet.from);
		response.setPort(packet.port);
		int id = response.getQueryCountValue();
		if (request.options != null)
			request.options.process(this, response, id);
		if (request.tsig != null)
			request.tsig.process(this, response, id);
	}
}
