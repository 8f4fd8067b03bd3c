/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import org.jfree.data.xy.XYDataset;

public class XYPlot extends org.jfree.chart.plot.XYPlot {

    public XYPlot(XYDataset dataset, org.jfree.chart.axis.ValueAxis domainAxis,
                  org.jfree.chart.axis.ValueAxis rangeAxis) {
        super(dataset, domainAxis, rangeAxis, null);
    }

    public XYDataset getXYDataset() {
        return getDataset();
    }

    public org.jfree.chart.axis.ValueAxis getVerticalValueAxis() {
        return getRangeAxis();
    }

    public XYItemRenderer getItemRenderer() {
        return (XYItemRenderer) getRenderer();
    }

    public void setXYItemRenderer(org.jfree.chart.renderer.xy.XYItemRenderer renderer) {
        setRenderer(renderer);
    }

    /** The domain axis of these plots is always a date axis (see ValueAxis). */
    public ValueAxis getDomainAxis() {
        return (ValueAxis) super.getDomainAxis();
    }
}
