/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import com.jrefinery.data.Range;

/** The domain (time) axis type of the old API; here a date axis. */
public abstract class ValueAxis extends org.jfree.chart.axis.DateAxis {

    protected ValueAxis(String label) {
        super(label);
    }

    public Range getRange() {
        org.jfree.data.Range range = super.getRange();
        return new Range(range.getLowerBound(), range.getUpperBound());
    }
}
