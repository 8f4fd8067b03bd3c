package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The SMTP test against the local postfix (127.0.0.1:25, local delivery only); nothing listens on port 1. */
public class DefaultTestPropertiesTest {

    /**
     * Every test starts from these settings; a null recipient is passed straight to setRecipient,
     * as the closed-port test does.
     */
    private static DefaultTestProperties smtpTest(String recipient) {
        DefaultTestProperties test = new DefaultTestProperties();
        test.setTestName("smtp");
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(10);
        test.setRecipient(recipient);
        return test;
    }

    @Test
    public void aMailTheServerAcceptsPasses() {
        ProbeConfig result = smtpTest("root@localhost").test();
        assertTrue(result.getLabel(), result.isEnabled());
        assertTrue(result.getType() >= 0);
    }

    @Test
    public void aRecipientTheServerRefusesFails() {
        // This fails only if the local server refuses delivery to that outside address.
        ProbeConfig result = smtpTest("nobody@example.com").test();
        assertFalse(result.isEnabled());
        // the server's refusal is the result's message
        assertTrue(result.getLabel(), result.getLabel().indexOf("nobody@example.com") >= 0);
    }

    @Test
    public void aClosedPortFails() {
        DefaultTestProperties test = smtpTest(null);
        // Only the port changes, to 1, so the connection itself fails.
        test.setSmtpPort(1);
        assertFalse(test.test().isEnabled());
    }
}
