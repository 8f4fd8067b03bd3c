/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import org.jfree.chart.plot.Plot;
import org.jfree.chart.title.LegendTitle;

public class JFreeChart extends org.jfree.chart.JFreeChart {

    /** The chart starts without a legend; callers add one with setLegend. */
    public JFreeChart(Plot plot) {
        super(null, DEFAULT_TITLE_FONT, plot, false);
    }

    public XYPlot getXYPlot() {
        return (XYPlot) super.getXYPlot();
    }

    public Legend getLegend() {
        LegendTitle legend = super.getLegend();
        return (legend instanceof Legend) ? (Legend) legend : null;
    }

    public void setLegend(Legend legend) {
        removeLegend();
        if (legend != null) {
            addLegend(legend);
        }
    }
}
