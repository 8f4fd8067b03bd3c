/*
 * Passes each action event, unchanged, to onHelpClicked of the ControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAction implements ActionListener
{

    private final ControlDialog owner;

    HelpAction(ControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onHelpClicked(e);
    }
}
