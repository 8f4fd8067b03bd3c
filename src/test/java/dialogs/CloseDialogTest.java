/*
 * Checks, on the event thread, that CloseDialog is modal and that its close button and a
 * window-closing event each dispose it.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CloseDialogTest {

   @Test
   public void closeButtonAndWindowCloseDisposeTheDialog() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         CloseDialog d = new CloseDialog();
         assertTrue(d.isModal());
         // addNotify makes the dialog displayable without showing it, so false afterwards means it
         // was disposed.
         d.addNotify();
         d.closeButton.doClick();
         assertFalse(d.isDisplayable());

         CloseDialog w = new CloseDialog();
         w.addNotify();
         w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
         assertFalse(w.isDisplayable());
      });
   }
}
