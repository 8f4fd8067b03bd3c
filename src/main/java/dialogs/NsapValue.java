/*
 * Passes each action event, unchanged, to closeAndDispose of the CloseDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NsapValue implements ActionListener
{

    private final CloseDialog owner;

    NsapValue(CloseDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.closeAndDispose(e);
    }
}
