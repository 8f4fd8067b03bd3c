/*
 * On each OK press disposes the JDialog given at construction, which closes the threshold dialog;
 * the action event itself is not inspected.
 */
package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** Closes the threshold dialog of a SeriesDialog. */
class OkListener implements ActionListener {

    private final SeriesDialog owner;
    private final JDialog dialog;

    OkListener(SeriesDialog owner, JDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
