/*
 * Passes each action event, unchanged, to showAndDispose of the NoticeDialog given at
 * construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticeOkListener implements ActionListener
{

    private final NoticeDialog owner;

    NoticeOkListener(NoticeDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.showAndDispose(e);
    }
}
