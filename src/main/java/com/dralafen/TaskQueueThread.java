/*
 * Runs one worker thread that drains two FIFO queues: messages bound for a sink, and channel
 * requests. Other threads fill both through synchronized methods that wake the worker. Each loop
 * pass handles at most one message and then at most one request. The thread exits only after
 * shutdown has been called and a pass finds both queues empty.
 */
package com.dralafen;

import com.ixravik.extt.pub.envelope.Message;

import java.util.Vector;

class TaskQueueThread extends Thread {
	
	Vector requests = null;
	Vector messages = null;
	boolean stopped = false;
	
	public TaskQueueThread() {
		this.requests = new Vector();
		this.messages = new Vector(10000);
		stopped = false;
	}
	
	synchronized void shutdown() {
		stopped = true;
		notifyAll();
	}
	
	synchronized void queueRequest(Channel channel, ArgSink sink, Message req, int id) {
		PendingRequest pending = null;			
		if (req != null) {
			pending = new PendingRequest(channel, sink, req, id);	
			requests.addElement(pending);
			notifyAll();
			return;
		}
		// Queues the same kind of entry as the branch above; run passes null as the message to
		// process either way.
		pending = new PendingRequest(channel, sink, null, id);
		requests.addElement(pending);
		notifyAll();
	}
	
	synchronized void queueMessage(Message2 message, ArgSink hive, Message from) {
		
		PendingMessage text = new PendingMessage(message, hive, from);
		// messages are dropped once the queue is full
		if (messages.size() >= 10000)
			return;
		
		messages.addElement(text);
		
		notifyAll();
	}
		
	synchronized PendingMessage nextMessage() {
		try {
			if (messages.size() <= 0) 
				return null;			
			PendingMessage m = (PendingMessage)messages.firstElement();
			messages.removeElementAt(0);			
			return m;
		}
		catch (Exception e) {
		
		}
		return null;
	}
	
	synchronized PendingRequest nextRequest() {
		try {			
			if (requests.size() <= 0)
				return null;
				
			PendingRequest req = (PendingRequest)requests.firstElement();
			requests.removeElementAt(0);
			
			return req;
		}
		catch (Exception e) {
		
		}
		return null;
	}
	
	void dispatch(Message2 message, ArgSink from, Message to) {
		from.handle(message, to);
	}
	
	public void run() {
			
		for(;;) {
			PendingMessage m = nextMessage();
			if (m != null) {				
				dispatch(m.message, m.sink, m.origin);				
			}
			
			PendingRequest req = nextRequest();
			if (req != null) {
			
				req.channel.process(req.sink, null, req.id);
			}
			if ((m == null) && (req == null)) {				
				// Stopping is honoured only on a pass that found nothing, so queued work is
				// drained before exit.
				if (stopped)
					break;
			
				awaitWork();	
			}
		}
	}
	
	synchronized void awaitWork() {
		try {
			// Rechecks the queues and flag under the lock, so an item or shutdown arriving after
			// the empty polls above is not missed by waiting.
			if (messages.isEmpty() && requests.isEmpty() && !stopped)
				wait();
		}
		catch (Exception e) {
			TaskRunner.logInfo(decode("") + e.getMessage());
		}
	}

	// Reverses the XOR scrambling of embedded text.
	private static String decode(String s) {
		char[] chars= s.toCharArray();
		int i= 0;
		while (i < chars.length) {
			int key;
			switch (i % 5) {
				case 0: key= 24; break;
				case 1: key= 3; break;
				case 2: key= 47; break;
				case 3: key= 20; break;
				default: key= 53; break;
			}
			chars[i]= (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
