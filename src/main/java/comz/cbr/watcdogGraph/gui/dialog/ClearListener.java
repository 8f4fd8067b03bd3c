/*
 * Passes each action event, unchanged, to onClear of the RecordPanel given at construction.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Clears the form. */
class ClearListener implements ActionListener {

    private final RecordPanel owner;

    ClearListener(RecordPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onClear(e);
    }
}
