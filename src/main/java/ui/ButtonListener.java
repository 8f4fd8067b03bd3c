/*
 * Forwards every action event it receives to the owning MainFrame's onAction, passing the event on
 * unchanged.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonListener implements ActionListener
{

    private final MainFrame owner;

    ButtonListener(MainFrame owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onAction(e);
    }
}
