/*
 * Passes each action event, unchanged, to closeDialog of the MessageDialog2 given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogCloseListener implements ActionListener
{

    private final MessageDialog2 owner;

    DialogCloseListener(MessageDialog2 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.closeDialog(e);
    }
}
