package com.ixravik.alarm.parse;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.parse.FileSettingsPanel;
import com.ixravik.monitor.test.ObserverRegistry;
import com.ixravik.monitor.test.Settings;

public class TestSchedulerTest {

    /** A test's name: its host, group, test and target, as the test factory joins them. */
    static final String NAME = "127.0.0.1 local link 127.0.0.1";

    /** A test runs as its own Quartz job, reports to the main window, and is removed from the group it went in. */
    @Test
    public void schedulesTestAsItsOwnJobAndRemovesIt() throws Exception {
        LinkCheckJob test = new LinkCheckJob();
        test.setTestName(NAME);
        test.setTestType("");
        test.setTargetAddress("127.0.0.1");
        test.setState(true);
        TestScheduler tests = TestScheduler.getInstance();
        assertTrue(tests.scheduleSimpleTest(test, 60));

        Scheduler quartz = new StdSchedulerFactory().getScheduler();
        JobDetail job = quartz.getJobDetail(NAME, TestScheduler.JOB_GROUP);
        assertSame(LinkCheckJob.class, job.getJobClass());
        assertTrue(((java.util.Vector) ObserverRegistry.getInstance().getObservers(NAME)).contains(MainWindow.getInstance()));

        assertTrue(tests.removeJob(NAME));
        assertNull(quartz.getJobDetail(NAME, TestScheduler.JOB_GROUP));
    }

    /** The alarm and threshold readers, which every test runs, split the name the test factory joins. */
    @Test
    public void readersTakeTheNameTheFactoryBuilds() {
        Properties values = new Properties();
        values.put("", "5");
        Settings test = new FileSettingsPanel().buildTest("127.0.0.1", "", values, values);
        assertTrue(test.getTestName().startsWith("127.0.0.1 "));
        assertTrue(new AlarmConfigReader().getByKeySuffix(test.getTestName()).isEmpty());
        assertTrue(new AlarmValueReader().getByKeySuffix(test.getTestName()).isEmpty());
    }

    /** A test loaded as loadAll builds it runs weekly as its own class, every day when its days are hidden or none. */
    @Test
    public void schedulesLoadedTestWeekly() throws Exception {
        Properties values = new Properties();
        values.put("", "5");
        Settings test = new FileSettingsPanel().buildTest("127.0.0.1", "", values, values);
        test.setState(true);
        TestScheduler tests = TestScheduler.getInstance();
        assertTrue(tests.scheduleTest(test, test.getTestInterval()));

        Scheduler quartz = new StdSchedulerFactory().getScheduler();
        assertSame(test.getClass(), quartz.getJobDetail(test.getTestName(), TestScheduler.JOB_GROUP).getJobClass());
        CronTrigger trigger = (CronTrigger) quartz.getTriggersOfJob(test.getTestName(), TestScheduler.JOB_GROUP)[0];
        assertEquals("0 0/5 * ? * *", trigger.getCronExpression());
        assertTrue(tests.removeJob(test.getTestName()));

        // a test made without selected days runs every day as well
        test.setSelecteddays(null);
        assertTrue(tests.scheduleTest(test, 5));
        trigger = (CronTrigger) quartz.getTriggersOfJob(test.getTestName(), TestScheduler.JOB_GROUP)[0];
        assertEquals("0 0/5 * ? * *", trigger.getCronExpression());
        assertTrue(tests.removeJob(test.getTestName()));
    }
}
