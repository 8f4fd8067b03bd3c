/*
 * Checks that a SchedulerMonitor is among the Quartz scheduler's listeners, and that scheduling a
 * job makes something print the job's name to standard output, which is captured by swapping
 * System.out for an in-memory stream.
 */
package app.scheduling;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.quartz.Scheduler;

import app.task.SyncJob;

public class SchedulerMonitorTest {

   /** The scheduler's monitor, registered when the scheduler starts, reports each job scheduled on it. */
   @Test
   public void reportsEachJobScheduled() throws Exception {
      Scheduler quartz = JobScheduler.getInstance().getScheduler();
      assertTrue(quartz.getSchedulerListeners().stream().anyMatch(l -> l instanceof SchedulerMonitor));
      PrintStream out = System.out;
      ByteArrayOutputStream seen = new ByteArrayOutputStream();
      System.setOut(new PrintStream(seen, true));
      try {
         SyncJob job = new SyncJob();
         job.setHost("monitor-test");
         assertTrue(JobScheduler.getInstance().scheduleJob(job, 0));
      } finally {
         // Restored in finally, so a failing schedule call cannot leave standard output captured.
         // The check on the captured text runs only after the restore.
         System.setOut(out);
      }
      assertTrue(seen.toString().contains("monitor-test"));
      quartz.deleteJob("monitor-test", Scheduler.DEFAULT_GROUP);
   }
}
