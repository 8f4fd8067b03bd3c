/*
 * Forwards each press of the action panel's action button to its onActionButton, together with the
 * event.
 */
package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionButtonListener implements ActionListener {

    private final ActionPanel owner;

    ActionButtonListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onActionButton(e);
    }
}
