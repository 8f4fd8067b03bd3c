/*
 * Passes each action event, unchanged, to onCloseClicked of the ControlDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemTree implements ActionListener
{

    private final ControlDialog owner;

    ItemTree(ControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onCloseClicked(e);
    }
}
