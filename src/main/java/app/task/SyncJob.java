package app.task;

import app.snmp2.SnmpClient;

import options.LoggingOptions;

import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;

/**
 * The SNMP job that the settings window hands to the scheduler: its tab (mode), address, port, OID, value,
 * timeout, name and the target of the chosen tab. Quartz runs it as its own class: it reads the value at the OID
 * from the agent at the address and port, with the target as community, and hands it on as the job's result.
 */
public class SyncJob extends BaseJob implements Job {

   public void execute(JobExecutionContext context) {
      JobDataMap map = context.getJobDetail().getJobDataMap();
      String port = map.getString("source");
      SnmpClient client = new SnmpClient();
      client.configure(map.getString("path"), map.getString("base"),
            port == null || port.trim().length() == 0 ? 161 : Integer.parseInt(port.trim()), map.getString("target"));
      String value = client.getBoundValue();
      context.setResult(value);
      if (LoggingOptions.isLoggingEnabled()) {
         System.out.println(value);
      }
   }

   public void setMode(int mode) {
      this.put("mode", String.valueOf(mode));
   }

   public void setPath(String path) {
      this.put("path", path);
   }

   public void setSource(String source) {
      this.put("source", source);
   }

   public void setBase(String base) {
      this.put("base", base);
   }

   public void setUserName(String userName) {
      this.put("userName", userName);
   }

   public void setOwner(String owner) {
      this.put("owner", owner);
   }

   public void setLabel2(String label) {
      this.put("label2", label);
   }

   public void setTarget(String target) {
      this.put("target", target);
   }
}
