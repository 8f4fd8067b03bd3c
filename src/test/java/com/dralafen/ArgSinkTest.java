/*
 * Sends one request for a single OID through an ArgSink session and checks the reply. The first
 * test sends it to the SNMP agent on the local host; the second sends it to a port where nothing
 * is expected to answer and checks that the callback learns of the timeout. The callback runs on
 * another thread, so it puts its outcome on a blocking queue that the test polls for up to 10
 * seconds, turning a null response into the string timeout. Each session is cancelled in finally.
 */
package com.dralafen;

import static org.junit.Assert.*;

import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Talks to the local snmpd (127.0.0.1:161, community public). */
public class ArgSinkTest {

    @Test
    public void getThroughSessionReturnsAgentValue() throws Exception {
        final ArrayBlockingQueue<Object> outcome = new ArrayBlockingQueue<Object>(2);
        ArgSink session = new ArgSink("127.0.0.1", 161, "public", 1);
        try {
            Message get = new Message();
            get.setFlags((byte) 0xA0);
            get.addQuestion(new Key("1.3.6.1.2.1.1.5.0"));
            // send returns the request id that the response is later checked against.
            int id = session.send(get, new Channel() {
                public void process(ArgSink s, Message response, int requestId) {
                    outcome.add(response == null ? "timeout" : response);
                }
            });
            Object r = outcome.poll(10, TimeUnit.SECONDS);
            assertTrue("no response: " + r, r instanceof Message);
            Message response = (Message) r;
            // The id returned by send is expected back as the response's query count value, which
            // pairs the reply with its request.
            assertEquals(id, response.getQueryCountValue());
            assertEquals((byte) 0xA2, response.getFlags());
            assertEquals(new Key("1.3.6.1.2.1.1.5.0"), response.getRecordName(0));
            assertEquals(4, response.getRecordData(0).getTag());
            assertTrue(response.getRecordData(0).toString().length() > 0);
        } finally {
            session.cancel();
        }
    }

    @Test
    public void requestToSilentPortTimesOut() throws Exception {
        final ArrayBlockingQueue<Object> outcome = new ArrayBlockingQueue<Object>(2);
        ArgSink session = new ArgSink("127.0.0.1", 9, "public", 1);
        // A short timeout and a single retry let the timeout callback arrive well within the
        // 10-second poll.
        session.setTimeout(200);
        session.setRetries(1);
        try {
            Message get = new Message();
            get.setFlags((byte) 0xA0);
            get.addQuestion(new Key("1.3.6.1.2.1.1.5.0"));
            session.send(get, new Channel() {
                public void process(ArgSink s, Message response, int requestId) {
                    outcome.add(response == null ? "timeout" : response);
                }
            });
            assertEquals("timeout", outcome.poll(10, TimeUnit.SECONDS));
        } finally {
            session.cancel();
        }
    }
}
