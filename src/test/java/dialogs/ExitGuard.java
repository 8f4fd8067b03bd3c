package dialogs;

/** Runs dialog code on the event thread and catches the program's exit, for the tests of the windows that end it. */
public class ExitGuard {

   /** The status the program asks to exit with while running r on the event thread; -1 when it doesn't exit. */
   public static int exitStatus(Runnable r) throws InterruptedException {
      final int[] status = {-1};
      SecurityManager old = System.getSecurityManager();
      System.setSecurityManager(new SecurityManager() {
         public void checkPermission(java.security.Permission p) {
         }

         public void checkExit(int s) {
            status[0] = s;
            throw new SecurityException();
         }
      });
      try {
         javax.swing.SwingUtilities.invokeAndWait(r);
      } catch (java.lang.reflect.InvocationTargetException e) {
         // the exit, refused
      } finally {
         System.setSecurityManager(old);
      }
      return status[0];
   }
}
