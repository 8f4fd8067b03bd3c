package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Fills the form from the test selected in the tree. */
class SearchListener implements ActionListener {

    private final RecordPanel owner;

    SearchListener(RecordPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onSelect(e);
    }
}
