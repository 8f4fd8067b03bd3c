package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Hands a toggle menu command on to the chart panel. */
class LabelsToggleAction implements ActionListener {

    private final SeriesChartPanel owner;

    LabelsToggleAction(SeriesChartPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.handleToggle(e);
    }
}
