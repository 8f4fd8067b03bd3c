/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import org.jfree.chart.LegendItemSource;

public class Legend extends org.jfree.chart.title.LegendTitle {

    public Legend(LegendItemSource source) {
        super(source);
    }

    public static Legend createInstance(org.jfree.chart.JFreeChart chart) {
        return new Legend(chart.getPlot());
    }
}
