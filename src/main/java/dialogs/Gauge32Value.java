/*
 * Passes each action event, unchanged, to onOkClicked of the MessageDialog given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Gauge32Value implements ActionListener
{

    private final MessageDialog owner;

    Gauge32Value(MessageDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onOkClicked(e);
    }
}
