package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** The POP3 test: nothing listens on port 1 of this machine. */
public class PopTesterTest {

    @Test
    public void noServerFails() {
        PopTester test = new PopTester();
        test.setTargetAddress("127.0.0.1");
        test.setPopPort(1);
        test.setTimeout(10);
        ProbeConfig result = test.test();
        assertFalse(result.isSuccess());
        assertNotNull(result.getMessage());
    }
}
