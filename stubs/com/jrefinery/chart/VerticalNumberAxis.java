/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

public class VerticalNumberAxis extends NumberAxis {

    public VerticalNumberAxis(String label) {
        super(label);
    }
}
