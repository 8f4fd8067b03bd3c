/*
 * When the button fires, closes the selected tab of RecordEditor's static chartTabs, which all
 * RecordEditor instances share.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Delete button: closes the selected chart tab. */
class DeleteListener implements ActionListener {

    private final RecordEditor owner;
    private final RecordEditor editor;

    DeleteListener(RecordEditor owner, RecordEditor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    public void actionPerformed(ActionEvent e) {
        // getSelectedIndex is -1 when no tab is selected, for example when no tab is open, so
        // nothing is removed.
        if (RecordEditor.chartTabs.getSelectedIndex() >= 0) {
            RecordEditor.removeSelectedTab();
        }
    }
}
