/*
 * Checks that NoticeDialog shows as modal once made visible, and that OK disposes it rather than
 * only hiding it.
 */
package dialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class NoticeDialogTest {

   /** The notice stays up, modal, until OK disposes of it. */
   @Test
   public void okDisposesTheNotice() throws Exception {
      final NoticeDialog[] d = new NoticeDialog[1];
      SwingUtilities.invokeAndWait(() -> d[0] = new NoticeDialog());
      // It is shown through invokeLater because a modal setVisible blocks, and the loop waits up
      // to about five seconds for it to appear.
      SwingUtilities.invokeLater(() -> d[0].setVisible(true));
      for (int i = 0; i < 100 && !d[0].isShowing(); i++) {
         Thread.sleep(50);
      }
      assertTrue(d[0].isShowing() && d[0].isModal());
      SwingUtilities.invokeAndWait(() -> d[0].okButton.doClick());
      assertFalse(d[0].isDisplayable());
   }
}
