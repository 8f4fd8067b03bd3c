/*
 * Stand-in for the old JFreeChart/JCommon class of the same name (com.jrefinery), which no registry serves.
 * It hands the work on to org.jfree (jfreechart 1.0.19 / jcommon 1.0.23).
 */
package com.jrefinery.chart;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Chart panel of the old API. Subclasses read and write the chart, the rendering info and the
 * zoom / auto-range menu items directly, build their own popup menu with the four-flag
 * createPopupMenu, and install their entity collection in setGenerateToolTips.
 */
public class ChartPanel extends org.jfree.chart.ChartPanel {

    protected JFreeChart chart;
    protected ChartRenderingInfo info;

    protected JMenuItem zoomInHorizontalMenuItem;
    protected JMenuItem zoomInVerticalMenuItem;
    protected JMenuItem zoomOutHorizontalMenuItem;
    protected JMenuItem zoomOutVerticalMenuItem;
    protected JMenuItem autoRangeBothMenuItem;
    protected JMenuItem autoRangeHorizontalMenuItem;
    protected JMenuItem autoRangeVerticalMenuItem;

    /** Set once this class has set its own fields; until then no popup menu is built. */
    private boolean ready;

    public ChartPanel(JFreeChart chart) {
        super(chart);
        init(chart, true, true, true, true, true);
    }

    public ChartPanel(JFreeChart chart, boolean properties, boolean save, boolean print,
                      boolean zoom, boolean tooltips) {
        super(chart, properties, save, print, zoom, tooltips);
        init(chart, properties, save, print, zoom, tooltips);
    }

    public ChartPanel(JFreeChart chart, int width, int height, int minimumDrawWidth,
                      int minimumDrawHeight, int maximumDrawWidth, int maximumDrawHeight,
                      boolean useBuffer, boolean properties, boolean save, boolean print,
                      boolean zoom, boolean tooltips) {
        super(chart, width, height, minimumDrawWidth, minimumDrawHeight, maximumDrawWidth,
                maximumDrawHeight, useBuffer, properties, save, print, zoom, tooltips);
        init(chart, properties, save, print, zoom, tooltips);
    }

    private void init(JFreeChart chart, boolean properties, boolean save, boolean print,
                      boolean zoom, boolean tooltips) {
        this.chart = chart;
        this.info = new ChartRenderingInfo(getChartRenderingInfo());
        this.ready = true;
        if (properties || save || print || zoom) {
            setPopupMenu(createPopupMenu(properties, save, print, zoom));
        }
        setGenerateToolTips(tooltips);
    }

    public JFreeChart getChart() {
        return (JFreeChart) super.getChart();
    }

    public void setGenerateToolTips(boolean flag) {
        setDisplayToolTips(flag);
    }

    protected JPopupMenu createPopupMenu(boolean properties, boolean copy, boolean save,
                                         boolean print, boolean zoom) {
        return ready ? super.createPopupMenu(properties, copy, save, print, zoom) : null;
    }
}
