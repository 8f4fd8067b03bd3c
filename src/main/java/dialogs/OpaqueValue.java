/*
 * Passes each action event, unchanged, to hideOnAction of the NoticeDialog2 given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpaqueValue implements ActionListener
{

    private final NoticeDialog2 owner;

    OpaqueValue(NoticeDialog2 owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.hideOnAction(e);
    }
}
