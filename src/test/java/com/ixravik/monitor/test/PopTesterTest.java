package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The POP3 test against the local dovecot (127.0.0.1:110); nothing listens on port 1. */
public class PopTesterTest {

    private static ProbeConfig check(int port) {
        PopTester test = new PopTester();
        test.setTargetAddress("127.0.0.1");
        test.setPopPort(port);
        test.setTimeout(10);
        return test.test();
    }

    @Test
    public void aServerThatGreetsPasses() {
        ProbeConfig result = check(110);
        assertTrue(result.getMessage(), result.isSuccess());
        assertTrue(result.getResponseTime() >= 0);
    }

    @Test
    public void noServerFails() {
        ProbeConfig result = check(1);
        assertFalse(result.isSuccess());
        assertNotNull(result.getMessage());
    }
}
