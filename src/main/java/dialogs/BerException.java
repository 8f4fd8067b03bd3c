/*
 * When the user closes the window, calls MessageDialog3.hideOnClose with the window event; other
 * window events do nothing.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class BerException extends WindowAdapter
{

    private final MessageDialog3 owner;

    BerException(MessageDialog3 owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.hideOnClose(e);
    }
}
