package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The SNMP OID test against the local snmpd (udp 127.0.0.1:161, community public, sysLocation test-lab). */
public class ProbeJobTest {

    private static ProbeConfig probe(String oid, int port) {
        ProbeJob test = new ProbeJob();
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setPort(port);
        test.setOID(oid);
        test.setTimeout(10);
        return test.test();
    }

    @Test
    public void theValueOfTheOidIsTheResult() {
        ProbeConfig result = probe("1.3.6.1.2.1.1.6.0", 161);
        assertTrue(result.getMessage(), result.isSuccess());
        assertTrue(result.getProperties().toString(), result.getProperties().containsValue("test-lab"));
    }

    @Test
    public void anAgentThatDoesNotAnswerFails() {
        assertFalse(probe("1.3.6.1.2.1.1.6.0", 9).isSuccess());
    }

    /** Two OIDs whose values are too short for the trim of their joined text: the probe throws, the run is handed on failed. */
    @Test
    public void aProbeThatThrowsGivesAFailedResult() throws Exception {
        ProbeJob test = new ProbeJob();
        test.setTestName("options 127.0.0.1 agent probe");
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setTimeout(10);
        Vector options = new Vector();
        options.add("1.3.6.1.2.1.2.1.0");
        options.add("1.3.6.1.2.1.2.2.1.7.1");
        test.setOptions(options);
        assertFalse(SnmpTestJobTest.executeOnce(test).getResult().isSuccess());
    }
}
