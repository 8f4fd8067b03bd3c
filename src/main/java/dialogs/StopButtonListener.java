/*
 * Passes each action event, unchanged, to stopScheduler of the SchedulerControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopButtonListener implements ActionListener
{

    private final SchedulerControlDialog owner;

    StopButtonListener(SchedulerControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.stopScheduler(e);
    }
}
