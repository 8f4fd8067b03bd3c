package comz.cbr.gui.chart2;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The stored-history chart of one test in the watchdog graph editor: the primary and the
 * secondary values read from the database, one sample per interval.
 */
public class ChartDashboard extends JPanel {

    protected String label;
    protected Vector primarySeries = new Vector();
    protected Vector secondarySeries = new Vector();
    protected int interval = 1;
    protected JFreeChart chart;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPrimarySeries(Vector values) {
        primarySeries = values;
    }

    public void setSecondarySeries(Vector values) {
        secondarySeries = values;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public JFreeChart getChart() {
        return chart;
    }

    /** Builds the chart of both series and shows it in this panel. */
    public void launch() {
        XYSeriesCollection dataset = new XYSeriesCollection();
        dataset.addSeries(createSeries(Integer.valueOf(1), primarySeries));
        dataset.addSeries(createSeries(Integer.valueOf(2), secondarySeries));
        chart = ChartFactory.createXYLineChart(label, null, null, dataset,
                PlotOrientation.VERTICAL, true, true, false);
        removeAll();
        setLayout(new BorderLayout());
        add(new ChartPanel(chart), BorderLayout.CENTER);
        revalidate();
    }

    /** One point per numeric value, at x = position * interval; other values are left out. */
    protected XYSeries createSeries(Comparable key, Vector values) {
        XYSeries series = new XYSeries(key);
        for (int i = 0; values != null && i < values.size(); i++) {
            try {
                series.add((double) i * interval, Double.parseDouble(String.valueOf(values.elementAt(i))));
            } catch (NumberFormatException e) {
                // not a sample (e.g. a missing value)
            }
        }
        return series;
    }
}
