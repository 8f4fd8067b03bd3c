package options;

/**
 * Whether logging is switched on (the check box of the settings window).
 */
public class LoggingOptions {
   private static volatile boolean loggingEnabled;

   public static boolean isLoggingEnabled() {
      return loggingEnabled;
   }

   public static void setLoggingEnabled(boolean enabled) {
      loggingEnabled = enabled;
   }
}
