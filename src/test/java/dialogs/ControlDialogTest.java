/*
 * Checks that ControlDialog hides its log panel until Show is clicked, keeps the appended log
 * text, and asks to exit with status 0 from Exit.
 */
package dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ControlDialogTest {

   /** The log is hidden until Show; Exit ends the program. */
   @Test
   public void showRevealsTheLogAndExitEndsTheProgram() throws Exception {
      // The array hands the dialog out of the lambda, so its log can be checked after the exit.
      final ControlDialog[] d = new ControlDialog[1];
      assertEquals(0, ExitGuard.exitStatus(() -> {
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
