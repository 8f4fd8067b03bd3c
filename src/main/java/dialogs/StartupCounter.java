/*
 * Passes each action event, unchanged, to onOkClicked of the InfoDialog given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartupCounter implements ActionListener
{

    private final InfoDialog owner;

    StartupCounter(InfoDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onOkClicked(e);
    }
}
