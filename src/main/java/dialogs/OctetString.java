/*
 * Passes each action event, unchanged, to hideAndExit of the ConfirmExitDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OctetString implements ActionListener
{

    private final ConfirmExitDialog owner;

    OctetString(ConfirmExitDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.hideAndExit(e);
    }
}
