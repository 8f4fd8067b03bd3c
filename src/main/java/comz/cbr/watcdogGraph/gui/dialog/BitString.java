package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Close button of the record dialog's result table: closes the table. */
class BitString implements ActionListener {

    private final RecordDialog owner;

    BitString(RecordDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.resultDialog.setVisible(false);
        owner.resultDialog.dispose();
    }
}
