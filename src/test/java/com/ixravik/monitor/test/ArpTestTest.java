package com.ixravik.monitor.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The SNMP get test against the local snmpd (udp 127.0.0.1:161, community public, sysLocation test-lab). */
public class ArpTestTest {

    @Test
    public void theValuesBelowTheOidAreTheResult() {
        ArpTest test = new ArpTest();
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setOID("1.3.6.1.2.1.1");
        test.setTimeout(20);
        ProbeConfig result = test.test();
        assertTrue(result.getLabel(), result.isEnabled());
        assertTrue(result.getProperties().toString(), result.getProperties().containsValue("test-lab"));
    }
}
