/*
 * Passes each action event, unchanged, to exitApplication of the DoubleListDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Counter32Value implements ActionListener
{

    private final DoubleListDialog owner;

    Counter32Value(DoubleListDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.exitApplication(e);
    }
}
