package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The TCP port test against local ports: MariaDB's 3306 is open, port 1 is closed. */
public class PortCheckTest {

    /**
     * Each call builds a fresh probe with a 5-second timeout, so no state carries over between the
     * tests.
     */
    private static ProbeConfig check(int port) {
        PortCheck test = new PortCheck();
        test.setTargetAddress("127.0.0.1");
        test.setPortNo(port);
        test.setTimeout(5);
        return test.test();
    }

    @Test
    public void anOpenPortPasses() {
        ProbeConfig result = check(3306);
        assertTrue(result.getLabel(), result.isEnabled());
        assertTrue(result.getType() >= 0);
    }

    @Test
    public void aRefusedConnectionFails() {
        ProbeConfig result = check(1);
        assertFalse(result.isEnabled());
        // The label must carry the word refused, taken from the failed connection's message.
        assertTrue(result.getLabel(), result.getLabel().indexOf("refused") >= 0);
    }
}
