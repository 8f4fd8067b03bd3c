/*
 * A window listener that ends the whole JVM with status 0 as soon as the user asks to close the
 * watched window.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter
{

    private final ControlDialog owner;

    WindowCloseAdapter(ControlDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        System.exit(0);
    }
}
