/*
 * When the user closes the window, calls CloseDialog.closeAndDispose with null, where NsapValue
 * passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BitString extends WindowAdapter
{

    private final CloseDialog owner;

    BitString(CloseDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.closeAndDispose(null);
    }
}
