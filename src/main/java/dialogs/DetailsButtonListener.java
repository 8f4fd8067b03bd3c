/*
 * Passes each action event, unchanged, to showDetails of the SchedulerControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsButtonListener implements ActionListener
{

    private final SchedulerControlDialog owner;

    DetailsButtonListener(SchedulerControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.showDetails(e);
    }
}
