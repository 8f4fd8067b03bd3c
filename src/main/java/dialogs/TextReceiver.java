/*
 * Forwards every action event it is registered for to the owning ControlDialog's onExitClicked,
 * passing the event on unchanged.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextReceiver implements ActionListener
{

    private final ControlDialog owner;

    TextReceiver(ControlDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onExitClicked(e);
    }
}
