package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The OK button of the record dialog: closes it. */
class NsapValue implements ActionListener {

    private final RecordDialog owner;
    private final RecordDialog dialog;

    NsapValue(RecordDialog owner, RecordDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.onClose(e);
    }
}
