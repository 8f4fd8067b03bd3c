/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.data;

import java.util.List;
import java.util.TimeZone;

public class TimeSeriesCollection extends org.jfree.data.time.TimeSeriesCollection
        implements XYDataset {

    /** The series of this collection (a live, read-only view). */
    protected List data;

    public TimeSeriesCollection(BasicTimeSeries series, TimeZone zone) {
        super(series, zone);
        this.data = getSeries();
    }

    public BasicTimeSeries getSeries(int series) {
        return (BasicTimeSeries) super.getSeries(series);
    }

    public String getSeriesName(int series) {
        return getSeriesKey(series).toString();
    }
}
