/*
 * Checks that MessageDialog's label ends with the given text, that the dialog shows as modal, and
 * that OK hides it.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class MessageDialogTest {

   /** The message box shows its message modally; OK closes it. */
   @Test
   public void showsTheMessageUntilOk() throws Exception {
      final MessageDialog[] d = new MessageDialog[1];
      SwingUtilities.invokeAndWait(() -> d[0] = new MessageDialog("disk full"));
      assertTrue(d[0].messageLabel.getText().endsWith("disk full"));
      // setVisible on a modal dialog blocks, so it is queued with invokeLater and isShowing is
      // polled up to 100 times every 50 ms, about five seconds.
      SwingUtilities.invokeLater(() -> d[0].setVisible(true));
      for (int i = 0; i < 100 && !d[0].isShowing(); i++) {
         Thread.sleep(50);
      }
      assertTrue(d[0].isShowing() && d[0].isModal());
      SwingUtilities.invokeAndWait(() -> d[0].okButton.doClick());
      assertFalse(d[0].isVisible());
   }
}
