package app.task;

import java.util.Properties;

/**
 * A job request for the scheduler: the host it is named after and the settings that go into the job's data map.
 */
public abstract class BaseJob {
   private String host;
   private final Properties properties = new Properties();

   public void setHost(String host) {
      this.host = host;
      this.put("host", host);
   }

   public String getHost() {
      return this.host;
   }

   protected void put(String key, String value) {
      if (value == null) {
         this.properties.remove(key);
      } else {
         this.properties.setProperty(key, value);
      }
   }

   /** A copy of the job's settings, one entry per value set. */
   public Properties toProperties() {
      Properties p = new Properties();
      p.putAll(this.properties);
      return p;
   }
}
