/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.EntityCollection;

/** A view of the rendering info that an org.jfree ChartPanel fills in while drawing. */
public class ChartRenderingInfo {

    protected final org.jfree.chart.ChartRenderingInfo info;

    public ChartRenderingInfo(org.jfree.chart.ChartRenderingInfo info) {
        this.info = info;
    }

    public Rectangle2D getDataArea() {
        return info.getPlotInfo().getDataArea();
    }

    public EntityCollection getEntityCollection() {
        return info.getEntityCollection();
    }

    public void setEntityCollection(EntityCollection entities) {
        info.setEntityCollection(entities);
    }
}
