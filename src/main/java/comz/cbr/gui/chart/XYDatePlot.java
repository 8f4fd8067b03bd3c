package comz.cbr.gui.chart;

import com.jrefinery.chart.ValueAxis;
import com.jrefinery.chart.XYPlot;

import org.jfree.data.xy.XYDataset;

/** Plot of time series against a date axis. */
public class XYDatePlot extends XYPlot {

    public XYDatePlot(XYDataset dataset, ValueAxis timeAxis, org.jfree.chart.axis.ValueAxis valueAxis) {
        super(dataset, timeAxis, valueAxis);
    }
}
