package comz.cbr.gui.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import org.junit.Test;

import com.jrefinery.chart.JFreeChart;

public class TimeSeriesChartPanelTest {

    private TimeSeriesChartPanel createPanel() {
        HashMap items = new HashMap();
        items.put("a", new ChartItem("a", "first", 1000, Color.red, Color.orange));
        items.put("b", new ChartItem("b", "second", 2000, Color.blue, Color.cyan));
        return new TimeSeriesChartPanel(items);
    }

    /** Samples go to the series of their item, the chart draws them and records one entity per item. */
    @Test
    public void samplesAreChartedAndDrawn() {
        TimeSeriesChartPanel panel = createPanel();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            HashMap values = new HashMap();
            values.put("a", new Long(10 + i));
            values.put("b", new Long(20 + i));
            panel.addValues(values, now + i * 1000L, true);
        }
        JFreeChart chart = panel.chart;
        KeyedTimeSeriesCollection dataset = (KeyedTimeSeriesCollection) chart.getXYPlot().getDataset();
        assertEquals(2, dataset.getSeriesCount());
        assertEquals(3, dataset.getSeries(0).getItemCount());
        // the slider follows the series (seriesChanged hands on to onSeriesChanged)
        assertEquals((int) ((now + 2000) / 1000), panel.getControls().getListPanel().getSlider().getMaximum());

        panel.chartPanel.setSize(600, 400);
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = image.createGraphics();
        panel.chartPanel.paintComponent(g2);
        g2.dispose();
        ChartStyle entities = (ChartStyle) panel.chartPanel.getRenderingInfo().getEntityCollection();
        ChartEntityAdapter entity = entities.entityAt(now + 1000, 0);
        assertNotNull(entity);
        assertEquals(1, entity.getItem());
        assertTrue(panel.chartPanel.getRenderingInfo().getDataArea().getWidth() > 0);

        // hovering an entity shows its tool tip in the control strip
        panel.entitySelected(entity);
        assertEquals(entity.getToolTipText(), panel.getControls().getEditorPanel().getText(0));
    }

    /** A series added with its key is found at the place it was added. */
    @Test
    public void indexOfSeriesFindsAnAddedSeries() {
        KeyedTimeSeriesCollection dataset = new KeyedTimeSeriesCollection();
        DataSeries first = new DataSeries("b", "first", com.jrefinery.data.Millisecond.class, Color.red, Color.orange);
        DataSeries second = new DataSeries("a", "second", com.jrefinery.data.Millisecond.class, Color.blue, Color.cyan);
        dataset.addSeriesWithKey(first, "b");
        dataset.addSeriesWithKey(second, "a");
        assertEquals(1, dataset.indexOfSeries(second));
    }

    /** Moving the slider scrolls the time axis; a moved axis (panning) moves the slider back. */
    @Test
    public void sliderAndTimeAxisFollowEachOther() {
        TimeSeriesChartPanel panel = createPanel();
        javax.swing.JSlider slider = panel.getControls().getListPanel().getSlider();
        com.jrefinery.chart.ValueAxis axis = panel.chart.getXYPlot().getDomainAxis();
        long now = System.currentTimeMillis() / 1000;
        slider.setMaximum((int) now + 100);
        slider.setMinimum((int) now - 100);
        slider.setValue((int) now);
        double mid = (axis.getRange().getLowerBound() + axis.getRange().getUpperBound()) / 2;
        assertEquals(now * 1000.0, mid, 1.0);

        axis.setRange(now * 1000.0 + 40000 - 20000, now * 1000.0 + 40000 + 20000);
        DomainAxisListener event = new DomainAxisListener(panel);
        event.setAxis(axis);
        panel.chartPanel.fireRenderEvent(event);
        assertEquals((int) now + 40, slider.getValue());
    }

    /** The options dialog applies its anti-alias box to the chart and its filter boxes to the panel's toggles. */
    @Test
    public void optionsPanelAppliesItsSettings() {
        TimeSeriesChartPanel panel = createPanel();
        SeriesChartPanel chartPanel = panel.chartPanel;
        chartPanel.applyToggles(true, true, true, true, true);
        ChartOptionsPanel options = new ChartOptionsPanel(chartPanel);
        java.util.List boxes = new java.util.ArrayList();
        collectCheckBoxes(options, boxes);
        // the anti-alias box comes first in its tab, the five toggles in the filter tab
        for (int i = 0; i < boxes.size(); i++) {
            ((javax.swing.JCheckBox) boxes.get(i)).setSelected(false);
        }
        options.updateChartProperties(chartPanel.getChart());
        assertEquals(false, chartPanel.getChart().getAntiAlias());
        assertEquals(false, chartPanel.isPanEnabled());
        assertEquals(false, chartPanel.isCrosshairEnabled());
    }

    private static void collectCheckBoxes(java.awt.Container c, java.util.List out) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component child = c.getComponent(i);
            if (child instanceof javax.swing.JCheckBox) {
                out.add(child);
            }
            if (child instanceof java.awt.Container) {
                collectCheckBoxes((java.awt.Container) child, out);
            }
        }
    }

    /** A value at or over the threshold is reported; a threshold of -1 switches the check off. */
    @Test
    public void thresholdHandlerReportsOnlyValuesOverTheLimit() throws Exception {
        ChartItem item = new ChartItem("a", "first", 1000, Color.red, Color.orange);
        item.setThreshold(-1);
        SeriesDialog dialog = new SeriesDialog(item);
        assertEquals(2, dialog.evaluate(new DataPoint(50, 0)));
        item.setThreshold(100);
        assertEquals(0, dialog.evaluate(new DataPoint(50, 0)));
        assertEquals(0, dialog.evaluate(new DataPoint(-5, 0)));
    }
}
