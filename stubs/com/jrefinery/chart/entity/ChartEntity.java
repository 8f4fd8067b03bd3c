/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart.entity;

import java.awt.Shape;

public class ChartEntity extends org.jfree.chart.entity.ChartEntity {

    public ChartEntity(Shape area) {
        super(area);
    }

    public ChartEntity(Shape area, String toolTipText) {
        super(area, toolTipText);
    }
}
