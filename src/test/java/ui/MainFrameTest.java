package ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.WindowEvent;

import org.junit.Test;

import dialogs.ExitGuard;

public class MainFrameTest {

   /** Only closing the frame ends the program; its button and other window events do not. */
   @Test
   public void onlyClosingTheFrameExits() throws Exception {
      final MainFrame[] f = new MainFrame[1];
      assertEquals(-1, ExitGuard.exitStatus(() -> {
         f[0] = new MainFrame();
         f[0].addNotify();
         ((javax.swing.JButton) f[0].getContentPane().getComponent(0)).doClick();
         f[0].dispatchEvent(new WindowEvent(f[0], WindowEvent.WINDOW_ACTIVATED));
      }));
      assertEquals(0, ExitGuard.exitStatus(() -> f[0].dispatchEvent(new WindowEvent(f[0], WindowEvent.WINDOW_CLOSING))));
   }
}
