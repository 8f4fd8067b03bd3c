/*
 * Runs the TCP connect test against an open and a closed local port and checks that success and
 * the sign of getType agree.
 */
package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The TCP connect-latency test against local ports: MariaDB's 3306 is open, port 1 is closed. */
public class TcpLatencyCheckTest {

    private static ProbeConfig check(int port) {
        TcpLatencyCheck test = new TcpLatencyCheck(port);
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(5);
        return test.test();
    }

    @Test
    public void anOpenPortGivesItsConnectTime() {
        ProbeConfig result = check(3306);
        assertTrue(result.isEnabled());
        // On success getType holds the connect time, zero or more; on failure it is negative.
        assertTrue(result.getType() >= 0);
    }

    @Test
    public void aClosedPortFails() {
        ProbeConfig result = check(1);
        assertFalse(result.isEnabled());
        assertTrue(result.getType() < 0);
    }
}
