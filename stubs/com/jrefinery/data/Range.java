/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.data;

/** A range of axis values; a DateRange, so that date axes can read it as theirs. */
public class Range extends org.jfree.data.time.DateRange {

    public Range(double lower, double upper) {
        super(lower, upper);
    }
}
