package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A click on a test of the tree fills the form with it. */
class TreeMouseListener extends MouseAdapter {

    private final RecordPanel owner;

    TreeMouseListener(RecordPanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.onSelect(null);
    }
}
