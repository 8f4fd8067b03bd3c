package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The SNMP get test as the scheduler runs it: Quartz builds a new ArpTest that takes its settings (community and
 * OID too) from the job's data map, runs and hands the result to the test's observers (local snmpd, community public).
 */
public class ScheduledSnmpGetTest {

    @Test
    public void theScheduledTestReadsItsSettingsFromTheJob() throws Exception {
        ArpTest test = new ArpTest();
        test.setTestName("snmpget-" + System.nanoTime());
        test.setTargetAddress("127.0.0.1");
        test.setCommunity("public");
        test.setOID("1.3.6.1.2.1.1");
        test.setTimeout(20);

        final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        Vector observers = new Vector();
        observers.add(new Observer() {
            public void update(Observable o, Object event) {
                events.add(event);
            }
        });
        ObserverRegistry.getInstance().register(test.getTestName(), observers);
        Properties q = new Properties();
        q.setProperty("org.quartz.scheduler.instanceName", "monitorB-" + test.getTestName());
        q.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
        q.setProperty("org.quartz.threadPool.threadCount", "1");
        q.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
        Scheduler scheduler = new StdSchedulerFactory(q).getScheduler();
        TestEvent event;
        try {
            JobDetail job = new JobDetail(test.getTestName(), "monitorB", ArpTest.class);
            job.getJobDataMap().putAll(test.getProperties());
            scheduler.scheduleJob(job, new SimpleTrigger(test.getTestName(), "monitorB"));
            scheduler.start();
            event = (TestEvent) events.poll(60, TimeUnit.SECONDS);
        } finally {
            scheduler.shutdown(true);
        }

        assertNotNull(event);
        assertEquals(test.getTestName(), event.getTestName());
        assertTrue(event.getResult().getMessage(), event.getResult().isSuccess());
        assertTrue(event.getResult().getProperties().containsValue("test-lab"));
    }
}
