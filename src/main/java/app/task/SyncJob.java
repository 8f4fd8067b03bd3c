package app.task;

/**
 * The SNMP job that the settings window hands to the scheduler: its tab (mode), address, port, OID, value,
 * timeout, name and the target of the chosen tab.
 */
public class SyncJob extends BaseJob {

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
