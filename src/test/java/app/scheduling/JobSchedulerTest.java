package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;

import app.task.SyncJob;

public class JobSchedulerTest {

   public static class RecordingJob implements Job {
      static final CountDownLatch ran = new CountDownLatch(1);
      static volatile JobDataMap seen;

      public void execute(JobExecutionContext context) {
         seen = context.getJobDetail().getJobDataMap();
         ran.countDown();
      }
   }

   @Test
   public void repeatingSyncJobRunsWithItsSettings() throws Exception {
      // the code names its job class by a blanked literal; the test hands one in
      JobScheduler.jobClass = RecordingJob.class;
      SyncJob job = new SyncJob();
      job.setHost("sync-test");
      job.setMode(1);
      job.setPath("127.0.0.1");
      job.setTarget("public");

      assertTrue(JobScheduler.getInstance().scheduleRepeating(job, 5));
      assertTrue(RecordingJob.ran.await(10, TimeUnit.SECONDS));
      assertEquals("127.0.0.1", RecordingJob.seen.get("path"));
      assertEquals("1", RecordingJob.seen.get("mode"));
      assertEquals("public", RecordingJob.seen.get("target"));
      JobScheduler.getInstance().getScheduler().deleteJob("sync-test", Scheduler.DEFAULT_GROUP);
   }
}
