/*
 * Checks that DoubleListDialog fills both lists in the given order, keeps the left list disabled,
 * and asks to exit with status 0 from Close.
 */
package dialogs;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class DoubleListDialogTest {

   /** The two read-only lists show every item they are given; Close ends the program. */
   @Test
   public void listsShowAllTheirItemsAndCloseExits() throws Exception {
      final DoubleListDialog[] d = new DoubleListDialog[1];
      assertEquals(0, ExitGuard.exitStatus(() -> {
         d[0] = new DoubleListDialog();
         d[0].setLeftItems(new Vector(Arrays.asList("a", "b", "c")));
         d[0].setRightItems(new Vector(Arrays.asList("x", "y")));
         d[0].closeButton.doClick();
      }));
      // The lists are read after ExitGuard returns, through the dialog the lambda left in the
      // array.
      assertEquals(3, d[0].leftList.getModel().getSize());
      assertEquals("c", d[0].leftList.getModel().getElementAt(2));
      assertEquals(2, d[0].rightList.getModel().getSize());
      assertEquals(false, d[0].leftList.isEnabled());
   }
}
