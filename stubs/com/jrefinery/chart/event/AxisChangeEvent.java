/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart.event;

import org.jfree.chart.axis.Axis;

public class AxisChangeEvent extends org.jfree.chart.event.AxisChangeEvent {

    public AxisChangeEvent(Axis axis) {
        super(axis);
    }
}
