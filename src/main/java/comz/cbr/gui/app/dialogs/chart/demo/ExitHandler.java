/*
 * Hands each press of the exit button to the frame's shutdown method; it holds only the frame.
 */
package comz.cbr.gui.app.dialogs.chart.demo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The demo's exit button. */
class ExitHandler implements ActionListener {

    private final MainFrame frame;

    ExitHandler(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.shutdown();
    }
}
