/*
 * Forwards each press of the action panel's cancel button to its onCancelButton, together with the
 * event.
 */
package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {

    private final ActionPanel owner;

    CancelButtonListener(ActionPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onCancelButton(e);
    }
}
