/*
 * Passes each action event, unchanged, to closeDialog of the SchedulerControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener
{

    private final SchedulerControlDialog owner;

    CloseButtonListener(SchedulerControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.closeDialog(e);
    }
}
