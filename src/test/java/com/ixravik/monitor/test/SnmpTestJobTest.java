package com.ixravik.monitor.test;

import static org.junit.Assert.assertFalse;

import java.util.Observer;
import java.util.Vector;

import org.junit.Test;

/** The SNMP counter walk against the local snmpd (community public). */
public class SnmpTestJobTest {

    /** The walk meets a text value (its root OID is blank), so the probe throws: the run is handed on as failed. */
    @Test
    public void aProbeThatThrowsGivesAFailedResult() throws Exception {
        SnmpTestJob test = new SnmpTestJob();
        test.setTestName("counters 127.0.0.1 agent walk");
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setTimeout(20);
        assertFalse(executeOnce(test).getResult().isSuccess());
    }

    /** Runs the test once, outside the scheduler, and gives the event its observers got. */
    static TestEvent executeOnce(Settings test) throws Exception {
        final Vector events = new Vector();
        Vector observers = new Vector();
        observers.add((Observer) (o, event) -> events.add(event));
        ObserverRegistry.getInstance().register(test.getTestName(), observers);
        test.execute(null);
        return (TestEvent) events.get(0);
    }
}
