/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import java.awt.geom.Rectangle2D;

import org.jfree.ui.RectangleEdge;

public class HorizontalDateAxis extends ValueAxis {

    public HorizontalDateAxis(String label, boolean showGridLines) {
        super(label);
    }

    /** Converts a Java2D x coordinate inside the data area to a time value. */
    public double translateJava2DtoValue(double x, Rectangle2D dataArea) {
        return java2DToValue(x, dataArea, RectangleEdge.BOTTOM);
    }
}
