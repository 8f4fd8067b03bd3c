package com.ixravik.monitor.test;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** The second remote threshold query test, run alone outside a job, and its check of a value it collected. */
public class ThresholdTestJob2Test {

    @Test(timeout = 30000)
    public void aQueryThatIgnoresTheInterruptEndsAtTheTimeout() {
        final CountDownLatch release = new CountDownLatch(1);
        ThresholdTestJob2 test = new ThresholdTestJob2() {
            @Override
            public Vector queryServer(String name) {
                return ResponseTestJobTest.ignoringTheInterrupt(release);
            }
        };
        ResponseTestJobTest.assertEndsAtTheTimeout(test, release);
    }

    @Test
    public void aValueWithinItsThresholdRaisesNoAlarm() {
        System.setProperty("java.awt.headless", "true");
        ThresholdTestJob2 test = new ThresholdTestJob2();
        test.setTestType(""); // the test type the value check is for is a blank literal
        ResultRecord threshold = new ResultRecord("t");
        threshold.setThresholName("processes");
        threshold.setPurename("processes");
        threshold.setPurenameFull("processes-many");
        threshold.setRule(">");
        threshold.setValue(200);
        ProbeConfig result = new ProbeConfig();
        result.setSuccess(true);
        result.setProperty("", "0.0"); // what test() puts under its blank key
        result.setProperty("processes", "7");
        TestConfig alarm = new TestConfig();
        alarm.setThrasholdname("processes-many");
        Vector alarms = new Vector();
        alarms.add(alarm);
        test.checkForThreshold(threshold, "processes", result, alarms);
        assertTrue(result.isSuccess());
        assertNull(alarm.getTestThresName());
    }
}
