/*
 * When the user closes the window, calls ConfirmExitDialog.hideAndExit with null, where
 * OctetString passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RowData extends WindowAdapter
{

    private final ConfirmExitDialog owner;

    RowData(ConfirmExitDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.hideAndExit(null);
    }
}
