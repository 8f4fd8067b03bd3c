/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.data;

import org.jfree.data.time.RegularTimePeriod;

/**
 * One (period, value) pair of a BasicTimeSeries. Unlike org.jfree's items, which the series
 * copies on every add and get, a pair is kept by the series itself, so state that subclasses
 * keep in it stays put.
 */
public class TimeSeriesDataPair {

    protected RegularTimePeriod period;
    protected Number value;

    public TimeSeriesDataPair(RegularTimePeriod period, Number value) {
        this.period = period;
        this.value = value;
    }

    public RegularTimePeriod getPeriod() {
        return period;
    }

    public Number getValue() {
        return value;
    }

    public void setValue(Number value) {
        this.value = value;
    }
}
