package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Add button: opens the chart tab of what the form picked. */
class AddListener implements ActionListener {

    private final RecordEditor owner;

    AddListener(RecordEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onSave(e);
    }
}
