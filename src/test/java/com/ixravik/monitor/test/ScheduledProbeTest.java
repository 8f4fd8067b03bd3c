package com.ixravik.monitor.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rp.database.BrokerHandle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
 * A test runs as the scheduler runs it: Quartz builds the test class, which takes its settings from the job's
 * data map, runs, saves its result and hands it to the test's observers. (UDP echo service on 127.0.0.1:7, the
 * database of database.properties and the local snmpd, community public.)
 */
public class ScheduledProbeTest {

	private static TestEvent runScheduled(Settings test) throws Exception {
		final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
		Vector observers = new Vector();
		observers.add(new Observer() {
			public void update(Observable o, Object event) {
				events.add(event);
			}
		});
		ObserverRegistry.getInstance().register(test.getTestName(), observers);
		Properties q = new Properties();
		q.setProperty("org.quartz.scheduler.instanceName", "monitorA-" + test.getTestName());
		q.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
		q.setProperty("org.quartz.threadPool.threadCount", "1");
		q.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
		Scheduler scheduler = new StdSchedulerFactory(q).getScheduler();
		try {
			JobDetail job = new JobDetail(test.getTestName(), "monitorA", test.getClass());
			job.getJobDataMap().putAll(test.getProperties());
			scheduler.scheduleJob(job, new SimpleTrigger(test.getTestName(), "monitorA"));
			scheduler.start();
			return (TestEvent) events.poll(60, TimeUnit.SECONDS);
		} finally {
			// the event comes at the end of the job: no wait for the worker (Quartz 1.6's wait can hang on a worker it lost)
			scheduler.shutdown(false);
		}
	}

	@Test
	public void echoTestRunsScheduledSavesAndNotifies() throws Exception {
		EchoCheck echo = new EchoCheck();
		String name = "echo-" + System.nanoTime();
		echo.setTestName(name);
		echo.setTargetAddress("127.0.0.1");
		echo.setTimeout(5);
		echo.setSave(true);

		TestEvent event = runScheduled(echo);

		assertNotNull(event);
		assertEquals(name, event.getTestName());
		assertEquals("127.0.0.1", event.getTargetAddress());
		assertTrue(event.getResult().isSuccess());
		assertTrue(event.getResult().getResponseTime() >= 0);
		Connection c = BrokerHandle.getConnectionManagerBroker().getConnectionManager("", null).getConnection();
		try {
			PreparedStatement ps = c.prepareStatement("SELECT success FROM test_result WHERE test_name = ?");
			ps.setString(1, name);
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals(1, rs.getInt(1));
		} finally {
			c.close();
		}
	}

	/** The SNMP get test takes its own settings (community and OID too) from the job's data map. */
	@Test
	public void snmpGetTestReadsItsSettingsFromTheJob() throws Exception {
		ArpTest test = new ArpTest();
		test.setTestName("snmpget-" + System.nanoTime());
		test.setTargetAddress("127.0.0.1");
		test.setCommunity("public");
		test.setOID("1.3.6.1.2.1.1");
		test.setTimeout(20);

		TestEvent event = runScheduled(test);

		assertNotNull(event);
		assertEquals(test.getTestName(), event.getTestName());
		assertTrue(event.getResult().getMessage(), event.getResult().isSuccess());
		assertTrue(event.getResult().getProperties().containsValue("test-lab"));
	}
}
