/*
 * Passes each action event, unchanged, to exitApplication of the SchedulerControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitButtonListener implements ActionListener
{

    private final SchedulerControlDialog owner;

    ExitButtonListener(SchedulerControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.exitApplication(e);
    }
}
