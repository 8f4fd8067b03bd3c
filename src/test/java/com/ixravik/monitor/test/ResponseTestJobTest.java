package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The remote query test, run with its settings in the job's data map as the scheduler hands them over; the COM
 * bridge's stand-in answers for this machine; also run alone, outside a job.
 */
public class ResponseTestJobTest {

    @Test
    public void theRemoteRepliesAreTheResult() {
        ResponseTestJob test = new ResponseTestJob();
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(10);
        JobDetail job = new JobDetail("remote", "monitorB", ResponseTestJob.class);
        job.getJobDataMap().putAll(test.getProperties());
        test.context = new JobExecutionContext(null,
                new TriggerFiredBundle(job, new SimpleTrigger("remote", "monitorB"), null, false, null, null, null, null),
                test);
        ProbeConfig result = test.test();
        assertTrue(result.isSuccess());
        assertTrue(result.getResponseTime() >= 0);
        assertTrue(result.getProperties().size() > 1);
    }

    @Test
    public void runsAloneOutsideAJob() {
        ResponseTestJob test = new ResponseTestJob();
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(10);
        assertTrue(test.test().isSuccess());
    }

    @Test
    public void aQueryThatFailsStaysAFailure() {
        ResponseTestJob test = new ResponseTestJob();
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(10);
        test.setScriptname(null);
        test.context = new JobExecutionContext(null,
                new TriggerFiredBundle(new JobDetail("remote", "monitorB", ResponseTestJob.class),
                        new SimpleTrigger("remote", "monitorB"), null, false, null, null, null, null),
                test);
        ProbeConfig result = test.test();
        assertFalse(result.isSuccess());
        assertEquals(1, result.getTimeout());
    }

    @Test(timeout = 30000)
    public void aQueryThatIgnoresTheInterruptEndsAtTheTimeout() {
        final CountDownLatch release = new CountDownLatch(1);
        ResponseTestJob test = new ResponseTestJob() {
            @Override
            public Vector Test(String host, String script) {
                return ignoringTheInterrupt(release);
            }
        };
        assertEndsAtTheTimeout(test, release);
    }

    /** Runs the test against a call that ignores the interrupt: it fails, with the timeout, once the timeout is up. */
    static void assertEndsAtTheTimeout(Settings test, CountDownLatch release) {
        test.setTargetAddress("127.0.0.1");
        test.setTimeout(1);
        ProbeConfig result = test.test();
        release.countDown();
        assertFalse(result.isSuccess());
        assertEquals(1, result.getTimeout());
    }

    /** A remote call that does not react to the interrupt: it ends only when released. */
    static Vector ignoringTheInterrupt(CountDownLatch release) {
        while (release.getCount() > 0) {
            try {
                release.await();
            } catch (InterruptedException e) {
            }
        }
        return null;
    }
}
