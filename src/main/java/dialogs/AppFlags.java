/*
 * Passes each action event, unchanged, to exitApplication of the ExitDialog given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppFlags implements ActionListener
{

    private final ExitDialog owner;

    AppFlags(ExitDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.exitApplication(e);
    }
}
