/*
 * On each press disposes the JDialog given at construction, closing that result dialog whichever
 * source fired the event.
 */
package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** Closes the dialog of a ResultDialogOpener. */
class DialogCloser implements ActionListener {

    private final ResultDialogOpener owner;
    private final JDialog dialog;

    DialogCloser(ResultDialogOpener owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
