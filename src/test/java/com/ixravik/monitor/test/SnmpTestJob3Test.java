package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The SNMP OID-list poll against the local snmpd (udp 127.0.0.1:161, community public): the test's OID is a name that
 * the settings (ConfigLoader) map to the OID asked, here ifNumber.
 */
public class SnmpTestJob3Test {

    @Test
    public void theValueOfTheNamedOidIsTheResult() {
        SnmpTestJob3 test = new SnmpTestJob3();
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setPort(161);
        test.setTimeout(20);
        test.context = new JobExecutionContext(null,
                new TriggerFiredBundle(new JobDetail("poll", "monitorB", SnmpTestJob3.class),
                        new SimpleTrigger("poll", "monitorB"), null, false, null, null, null, null),
                test);
        test.settings.getProperties().put("interfaces", "1.3.6.1.2.1.2.1.0");
        Vector names = new Vector();
        names.add("interfaces");
        test.setOidList(names);
        test.setOID("interfaces");
        ProbeConfig result = test.test();
        assertTrue(result.getLabel(), result.isEnabled());
        assertTrue(result.getProperties().toString(),
                Integer.parseInt(result.getProperties().getProperty("1.3.6.1.2.1.2.1.0")) >= 1);
    }

    @Test
    public void anEmptyOidPollsTheOidList() {
        SnmpTestJob3 test = new SnmpTestJob3();
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setPort(161);
        test.settings.getProperties().put("interfaces", "1.3.6.1.2.1.2.1.0");
        Vector names = new Vector();
        names.add("interfaces");
        test.setOidList(names);
        test.setOID(new String("")); // as read from a settings file, not the literal
        new SnmpPollThread(test).run();
        assertEquals(1, test.values.size());
        assertTrue(SnmpTestJob3.getElapsedTime(test) >= 0);
    }

    /** A one-character value is too short for the trim of the list's joined text: the poll throws, the run is handed on failed. */
    @Test
    public void aPollThatThrowsGivesAFailedResult() throws Exception {
        SnmpTestJob3 test = new SnmpTestJob3("poll");
        test.setTestName("list 127.0.0.1 agent poll");
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setTimeout(20);
        test.settings.getProperties().put("loStatus", "1.3.6.1.2.1.2.2.1.7.1");
        Vector names = new Vector();
        names.add("loStatus");
        test.setOidList(names);
        assertFalse(SnmpTestJobTest.executeOnce(test).getResult().isSuccess());
    }
}
