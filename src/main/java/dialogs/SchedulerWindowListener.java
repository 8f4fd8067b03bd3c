/*
 * When the user closes the window, calls SchedulerControlDialog.closeDialog with null, where
 * CloseButtonListener passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SchedulerWindowListener extends WindowAdapter
{

    private final SchedulerControlDialog owner;

    SchedulerWindowListener(SchedulerControlDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.closeDialog(null);
    }
}
