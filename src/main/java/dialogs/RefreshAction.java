/*
 * Passes each action event, unchanged, to hideOnAction of the MessageDialog3 given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener
{

    private final MessageDialog3 owner;

    RefreshAction(MessageDialog3 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.hideOnAction(e);
    }
}
