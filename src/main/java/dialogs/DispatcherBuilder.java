/*
 * When the user closes the window, calls ExitDialog.exitApplication with null, where AppFlags
 * passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DispatcherBuilder extends WindowAdapter
{

    private final ExitDialog owner;

    DispatcherBuilder(ExitDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.exitApplication(null);
    }
}
