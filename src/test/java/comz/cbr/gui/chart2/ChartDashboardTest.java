/*
 * Checks that a dashboard given a label, two lists of text values and an interval, once launched,
 * charts them as two XY series whose x values step by the interval.
 */
package comz.cbr.gui.chart2;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.jfree.data.xy.XYDataset;
import org.junit.Test;

public class ChartDashboardTest {

    /** The stored values become two series, one point per interval; values that are no number are left out. */
    @Test
    public void historyIsChartedPerInterval() {
        ChartDashboard dashboard = new ChartDashboard();
        dashboard.setLabel("test");
        dashboard.setPrimarySeries(new Vector(Arrays.asList(new String[] {"10", "12", "", "15"})));
        dashboard.setSecondarySeries(new Vector(Arrays.asList(new String[] {"1", "2", "3", "4"})));
        dashboard.setInterval(60);
        dashboard.launch();

        XYDataset dataset = dashboard.getChart().getXYPlot().getDataset();
        assertEquals(2, dataset.getSeriesCount());
        assertEquals(3, dataset.getItemCount(0));
        assertEquals(4, dataset.getItemCount(1));
        // The point at index 2 is the fourth stored value, "15": its x of 180 is 3 × 60, so x
        // follows the value's place in the list rather than the point's index, and the empty value
        // leaves a gap.
        assertEquals(180.0, dataset.getXValue(0, 2), 0.0);
        assertEquals(15.0, dataset.getYValue(0, 2), 0.0);
    }
}
