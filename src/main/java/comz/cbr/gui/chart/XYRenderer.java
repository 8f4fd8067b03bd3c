/*
 * Renders items like StandardXYItemRenderer, but takes a series' paint from the series itself when
 * the plot's dataset is a TimeSeriesCollection holding a DataSeries with a colour, and uses the
 * inherited lookup otherwise. For each drawn item it adds a ChartEntityAdapter with the hit area,
 * the tool tip text and the item's series, index and x value, so mouse handling can map a point
 * back to its data.
 */
package comz.cbr.gui.chart;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.labels.XYToolTipGenerator;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

/**
 * Draws the series of a live chart in their own colours and records one ChartEntityAdapter
 * per drawn item.
 */
public class XYRenderer extends StandardXYItemRenderer implements com.jrefinery.chart.XYItemRenderer {

    public XYRenderer(int type, XYToolTipGenerator toolTipGenerator) {
        super(type, toolTipGenerator);
    }

    /** The generator given to the constructor, which serves all series. */
    public XYToolTipGenerator getToolTipGenerator() {
        return getBaseToolTipGenerator();
    }

    /** The colour of a DataSeries is its own (lines, shapes and legend alike). */
    public Paint lookupSeriesPaint(int series) {
        XYPlot plot = getPlot();
        if (plot != null && plot.getDataset() instanceof TimeSeriesCollection) {
            TimeSeriesCollection dataset = (TimeSeriesCollection) plot.getDataset();
            // The bounds check keeps a series index beyond the dataset, or a series that is not a
            // DataSeries, on the inherited paint.
            if (series < dataset.getSeriesCount() && dataset.getSeries(series) instanceof DataSeries) {
                Paint paint = ((DataSeries) dataset.getSeries(series)).getColor();
                if (paint != null) {
                    return paint;
                }
            }
        }
        return super.lookupSeriesPaint(series);
    }

    protected void addEntity(EntityCollection entities, Shape area, XYDataset dataset,
                             int series, int item, double entityX, double entityY) {
        if (entities == null) {
            return;
        }
        Shape hotspot = area;
        // With no drawn shape the hot spot is a circle of the default entity radius around the
        // item; r = 3 gives a 6 by 6 box starting at x-3, y-3.
        if (hotspot == null) {
            double r = getDefaultEntityRadius();
            hotspot = new Ellipse2D.Double(entityX - r, entityY - r, 2 * r, 2 * r);
        }
        String tip = null;
        XYToolTipGenerator generator = getToolTipGenerator(series, item);
        if (generator != null) {
            tip = generator.generateToolTip(dataset, series, item);
        }
        entities.add(new ChartEntityAdapter(hotspot, tip, series, item, dataset.getXValue(series, item)));
    }
}
