/*
 * When the user closes the window, calls DoubleListDialog.exitApplication with null, where
 * Counter32Value passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IntegerValue extends WindowAdapter
{

    private final DoubleListDialog owner;

    IntegerValue(DoubleListDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.exitApplication(null);
    }
}
