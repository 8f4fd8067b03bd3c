/*
 * When the user closes the window, calls NoticeDialog.showAndDispose with null, where
 * NoticeOkListener passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class NoticeWindowListener extends WindowAdapter
{

    private final NoticeDialog owner;

    NoticeWindowListener(NoticeDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.showAndDispose(null);
    }
}
