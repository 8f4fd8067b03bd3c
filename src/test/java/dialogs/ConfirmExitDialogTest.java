package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import org.junit.Test;

public class ConfirmExitDialogTest {

   /** The fatal-error dialog is modal and ends the program from OK and from closing its window. */
   @Test
   public void okAndClosingTheWindowExit() throws Exception {
      assertEquals(0, ExitGuard.exitStatus(() -> {
         ConfirmExitDialog d = new ConfirmExitDialog();
         assertTrue(d.isModal());
         d.okButton.doClick();
      }));
      assertEquals(0, ExitGuard.exitStatus(() -> {
         ConfirmExitDialog d = new ConfirmExitDialog();
         d.addNotify();
         d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
      }));
   }
}
