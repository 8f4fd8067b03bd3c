package com.ixravik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;
import org.quartz.Scheduler;

import app.scheduling.JobScheduler;
import app.task.SyncJob;

public class SettingsFrameSyncJobTest {

   /** OK in the settings window schedules the SNMP job; ten seconds later it reads the OID from the local agent. */
   @Test
   public void savingTheSettingsSchedulesTheSnmpJobAndItRuns() throws Exception {
      final CountDownLatch ran = new CountDownLatch(1);
      final Object[] result = new Object[1];
      JobScheduler.getInstance().getScheduler().addGlobalJobListener(new JobListener() {
         public String getName() {
            return "settings-frame-test";
         }

         public void jobToBeExecuted(JobExecutionContext context) {
         }

         public void jobExecutionVetoed(JobExecutionContext context) {
         }

         public void jobWasExecuted(JobExecutionContext context, JobExecutionException e) {
            // the window's job has a blank host name, which Quartz refuses: it runs under Quartz's default name
            if (context.getJobDetail().getName().equals(Scheduler.DEFAULT_GROUP)
                  && context.getJobInstance() instanceof SyncJob) {
               result[0] = context.getResult();
               ran.countDown();
            }
         }
      });
      SwingUtilities.invokeAndWait(() -> {
         SettingsFrame frame = new SettingsFrame();
         frame.communityField.setText("public");
         frame.hostField.setText("127.0.0.1");
         frame.portField.setText("161");
         frame.oidField.setText("1.3.6.1.2.1.1.6.0"); // sysLocation, set in .ci/snmpd.conf
         frame.jOKButton.doClick();
         assertTrue(!frame.isDisplayable());
      });
      assertTrue(ran.await(30, TimeUnit.SECONDS));
      assertEquals("test-lab", result[0]);
   }
}
