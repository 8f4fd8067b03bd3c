/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart.tooltips;

import java.text.DateFormat;
import java.text.NumberFormat;

import org.jfree.chart.labels.StandardXYToolTipGenerator;

public class TimeSeriesToolTipGenerator extends StandardXYToolTipGenerator {

    protected DateFormat domainFormat;
    protected NumberFormat rangeFormat;

    public TimeSeriesToolTipGenerator(DateFormat domainFormat, NumberFormat rangeFormat) {
        super(DEFAULT_TOOL_TIP_FORMAT, domainFormat, rangeFormat);
        this.domainFormat = domainFormat;
        this.rangeFormat = rangeFormat;
    }

    /** Renderers call this form; datasets of the old API go to the old form. */
    public String generateToolTip(org.jfree.data.xy.XYDataset dataset, int series, int item) {
        if (dataset instanceof com.jrefinery.data.XYDataset) {
            return generateToolTip((com.jrefinery.data.XYDataset) dataset, series, item);
        }
        return super.generateToolTip(dataset, series, item);
    }

    public String generateToolTip(com.jrefinery.data.XYDataset dataset, int series, int item) {
        return super.generateToolTip((org.jfree.data.xy.XYDataset) dataset, series, item);
    }
}
