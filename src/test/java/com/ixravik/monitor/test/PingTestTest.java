package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ping test hands the system's ping command only a host name or address, never an option. */
public class PingTestTest {

    @Test
    public void aTargetThatIsNoHostIsRefusedBeforeAnyCommandRuns() {
        PingTest test = new PingTest();
        assertEquals(-3, test.ping("-f 127.0.0.1", 5));
        assertEquals(-3, test.ping("127.0.0.1;reboot", 5));
    }
}
