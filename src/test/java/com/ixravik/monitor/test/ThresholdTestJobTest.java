/*
 * Checks that a ThresholdTestJob whose target lookup blocks and ignores interruption still ends at
 * its timeout, using the shared helpers of ResponseTestJobTest.
 */
package com.ixravik.monitor.test;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/** The remote threshold query test, run alone outside a job. */
public class ThresholdTestJobTest {

    /**
     * The 30-second JUnit limit fails the test if the run never returns.
     */
    @Test(timeout = 30000)
    public void aQueryThatIgnoresTheInterruptEndsAtTheTimeout() {
        final CountDownLatch release = new CountDownLatch(1);
        ThresholdTestJob test = new ThresholdTestJob() {
            @Override
            public Vector resolveTargets(String method, String server) {
                return ResponseTestJobTest.ignoringTheInterrupt(release);
            }
        };
        ResponseTestJobTest.assertEndsAtTheTimeout(test, release);
    }
}
