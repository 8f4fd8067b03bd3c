package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlDialogTest {

   /** The status the program asks to exit with while running r on the event thread; -1 when it doesn't exit. */
   static int exitStatus(Runnable r) throws InterruptedException {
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

   /** The log is hidden until Show; Exit ends the program. */
   @Test
   public void showRevealsTheLogAndExitEndsTheProgram() throws Exception {
      final ControlDialog[] d = new ControlDialog[1];
      assertEquals(0, exitStatus(() -> {
         d[0] = new ControlDialog();
         d[0].appendLog("job started");
         assertFalse(d[0].logPanel.isVisible());
         d[0].showButton.doClick();
         assertTrue(d[0].logPanel.isVisible());
         d[0].exitButton.doClick();
      }));
      assertEquals("job started", d[0].logArea.getText());
   }
}
