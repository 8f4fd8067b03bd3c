package ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MainFrameTest {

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

   /** Only closing the frame ends the program; its button and other window events do not. */
   @Test
   public void onlyClosingTheFrameExits() throws Exception {
      final MainFrame[] f = new MainFrame[1];
      assertEquals(-1, exitStatus(() -> {
         f[0] = new MainFrame();
         f[0].addNotify();
         ((javax.swing.JButton) f[0].getContentPane().getComponent(0)).doClick();
         f[0].dispatchEvent(new WindowEvent(f[0], WindowEvent.WINDOW_ACTIVATED));
      }));
      assertEquals(0, exitStatus(() -> f[0].dispatchEvent(new WindowEvent(f[0], WindowEvent.WINDOW_CLOSING))));
   }
}
