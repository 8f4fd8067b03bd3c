/*
 * Passes each action event, unchanged, to exitApplication of the QuitDialog given at construction.
 */
package dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplicationValue implements ActionListener
{

    private final QuitDialog owner;

    ApplicationValue(QuitDialog owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.exitApplication(e);
    }
}
