package comz.cbr.gui.app.dialogs.chart.demo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The demo's run button: starts a chart window with two sampled variables. */
class CloseHandler implements ActionListener {

    private final MainFrame frame;

    CloseHandler(MainFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        frame.startDemo();
    }
}
