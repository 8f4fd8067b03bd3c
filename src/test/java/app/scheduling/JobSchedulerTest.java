/*
 * Schedules jobs through the JobScheduler singleton and checks them on the underlying Quartz
 * scheduler. The first test registers a global job listener that captures the context of the job
 * named sync-test and releases a latch, so the test thread can wait for one real run and read its
 * class, data map and result. The second test checks each stored job detail straight after
 * scheduling. Each job is named by its host. Every test deletes its jobs from the default group,
 * so later tests do not find them.
 */
package app.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobListener;
import org.quartz.Scheduler;

import app.task.BaseJob;
import app.task.SyncJob;

public class JobSchedulerTest {

   /** A repeating job runs at once as its own class, with its settings in the data map. */
   @Test
   public void repeatingSyncJobRunsWithItsSettings() throws Exception {
      // The listener runs on a Quartz worker thread. The latch and the one-element array hand its
      // context over to the test thread.
      final CountDownLatch ran = new CountDownLatch(1);
      final JobExecutionContext[] seen = new JobExecutionContext[1];
      Scheduler quartz = JobScheduler.getInstance().getScheduler();
      quartz.addGlobalJobListener(new JobListener() {
         public String getName() {
            return "job-scheduler-test";
         }

         public void jobToBeExecuted(JobExecutionContext context) {
         }

         public void jobExecutionVetoed(JobExecutionContext context) {
         }

         public void jobWasExecuted(JobExecutionContext context, JobExecutionException e) {
            // Only the sync-test job counts, because the global listener also sees jobs that other
            // tests schedule.
            if (context.getJobDetail().getName().equals("sync-test")) {
               seen[0] = context;
               ran.countDown();
            }
         }
      });
      SyncJob job = new SyncJob();
      job.setHost("sync-test");
      job.setMode(0);
      job.setPath("127.0.0.1");
      job.setBase("1.3.6.1.2.1.1.4.0"); // sysContact, set in .ci/snmpd.conf
      job.setTarget("public");

      assertTrue(JobScheduler.getInstance().scheduleRepeating(job, 5));
      // The test waits at most 10 seconds for the first run, so a repeating job must fire at once
      // rather than only after its first interval of 5.
      assertTrue(ran.await(10, TimeUnit.SECONDS));
      assertEquals(SyncJob.class, seen[0].getJobDetail().getJobClass());
      // The mode, set as the int 0, is expected back as the string "0" in the merged data map.
      assertEquals("0", seen[0].getMergedJobDataMap().getString("mode"));
      assertEquals("tests@localhost", seen[0].getResult());
      quartz.deleteJob("sync-test", Scheduler.DEFAULT_GROUP);
   }

   /**
    * Jobs with empty bodies: only their classes matter, so the scheduler can be seen keeping a
    * subclass apart from its parent.
    */
   public static class FirstJob extends BaseJob implements Job {
      public void execute(JobExecutionContext context) {
      }
   }

   public static class SecondJob extends FirstJob {
   }

   /** Jobs of two classes, one-shot and repeating, each run as its own class. */
   @Test
   public void jobsOfTwoClassesRunAsTheirOwnClasses() throws Exception {
      BaseJob[] jobs = { new FirstJob(), new SecondJob(), new FirstJob(), new SecondJob() };
      Scheduler quartz = JobScheduler.getInstance().getScheduler();
      for (int i = 0; i < jobs.length; i++) {
         jobs[i].setHost("class-test-" + i);
         // Indexes 0 and 1 go through scheduleJob with 0, and indexes 2 and 3 through
         // scheduleRepeating with 5, so each class is checked both one-shot and repeating.
         assertTrue(i < 2 ? JobScheduler.getInstance().scheduleJob(jobs[i], 0)
               : JobScheduler.getInstance().scheduleRepeating(jobs[i], 5));
         assertEquals(jobs[i].getClass(), quartz.getJobDetail("class-test-" + i, Scheduler.DEFAULT_GROUP).getJobClass());
         quartz.deleteJob("class-test-" + i, Scheduler.DEFAULT_GROUP);
      }
   }
}
