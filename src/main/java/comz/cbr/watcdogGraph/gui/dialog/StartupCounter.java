package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Execute button of the record dialog: shows the description as a table. */
class StartupCounter implements ActionListener {

    private final RecordDialog owner;
    private final RecordDialog dialog;

    StartupCounter(RecordDialog owner, RecordDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onSubmit(e);
    }
}
