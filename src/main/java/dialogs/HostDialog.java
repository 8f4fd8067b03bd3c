/*
 * When the user closes the window, calls QuitDialog.exitApplication with null, where
 * ApplicationValue passes its action event.
 */
package dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HostDialog extends WindowAdapter
{

    private final QuitDialog owner;

    HostDialog(QuitDialog owner)
    {
        super();
        this.owner = owner;
    }

    public void windowClosing(WindowEvent e)
    {
        owner.exitApplication(null);
    }
}
