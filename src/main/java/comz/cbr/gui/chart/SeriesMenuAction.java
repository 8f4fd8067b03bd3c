package comz.cbr.gui.chart;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Makes the series of a menu item the selected series of the chart panel. */
class SeriesMenuAction implements ActionListener {

    private final SeriesChartPanel owner;
    private final Object key;
    private final KeyedTimeSeriesCollection dataset;

    SeriesMenuAction(SeriesChartPanel owner, Object key, KeyedTimeSeriesCollection dataset) {
        this.owner = owner;
        this.key = key;
        this.dataset = dataset;
    }

    public void actionPerformed(ActionEvent e) {
        owner.selectSeriesFromMenu(key, dataset);
    }
}
