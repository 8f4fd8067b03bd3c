package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ConfirmExitDialogTest {

   /** The status the program asks to exit with while running r on the event thread; -1 when it doesn't exit. */
   static int exitStatus(Runnable r) throws InterruptedException {
      final int[] status = {-1};
      SecurityManager old = System.getSecurityManager();
      System.setSecurityManager(new SecurityManager() {
         public void checkPermission(Permission p) {
         }

         public void checkExit(int s) {
            status[0] = s;
            throw new SecurityException();
         }
      });
      try {
         SwingUtilities.invokeAndWait(r);
      } catch (InvocationTargetException e) {
         // the exit, refused
      } finally {
         System.setSecurityManager(old);
      }
      return status[0];
   }

   /** The fatal-error dialog is modal and ends the program from OK and from closing its window. */
   @Test
   public void okAndClosingTheWindowExit() throws Exception {
      assertEquals(0, exitStatus(() -> {
         ConfirmExitDialog d = new ConfirmExitDialog();
         assertTrue(d.isModal());
         d.okButton.doClick();
      }));
      assertEquals(0, exitStatus(() -> {
         ConfirmExitDialog d = new ConfirmExitDialog();
         d.addNotify();
         d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
      }));
   }
}
