/*
 * Passes each action event, unchanged, to showPanel of the ControlDialog given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAction implements ActionListener
{

    private final ControlDialog owner;

    ShowAction(ControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.showPanel(e);
    }
}
