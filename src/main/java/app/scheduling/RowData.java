package app.scheduling;

/**
 * A scheduler event for the monitor: the job's name and group and the job names of the group at that moment.
 */
public class RowData {
   private final String jobName;
   private final String jobGroup;
   String[] jobNames;

   public RowData(String jobName, String jobGroup, String[] jobNames) {
      this.jobName = jobName;
      this.jobGroup = jobGroup;
      this.jobNames = jobNames;
   }

   public String getJobName() {
      return this.jobName;
   }

   public String getJobGroup() {
      return this.jobGroup;
   }
}
