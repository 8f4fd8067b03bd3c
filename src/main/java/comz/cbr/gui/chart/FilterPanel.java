package comz.cbr.gui.chart;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Tab of the chart options dialog holding the chart panel's toggles (series names, pan,
 * hover selection, crosshair, sticky selection); applyFilter sets them on the panel.
 */
public class FilterPanel extends JPanel {

    protected SeriesChartPanel chartPanel;
    protected JCheckBox namesBox;
    protected JCheckBox panBox;
    protected JCheckBox zoomBox;
    protected JCheckBox crosshairBox;
    protected JCheckBox selectionBox;

    public FilterPanel(SeriesChartPanel chartPanel) {
        this.chartPanel = chartPanel;
        setLayout(new GridLayout(5, 1));
        namesBox = createBox(chartPanel.labelsMenuItem, chartPanel.isShowSeriesNames());
        panBox = createBox(chartPanel.panMenuItem, chartPanel.isPanEnabled());
        zoomBox = createBox(chartPanel.zoomMenuItem, chartPanel.isZoomEnabled());
        crosshairBox = createBox(chartPanel.crosshairMenuItem, chartPanel.isCrosshairEnabled());
        selectionBox = createBox(chartPanel.selectionMenuItem, chartPanel.isSelectionEnabled());
    }

    /** A check box with the text of the matching toggle menu item. */
    protected JCheckBox createBox(JMenuItem menuItem, boolean selected) {
        JCheckBox box = new JCheckBox(menuItem == null ? null : menuItem.getText(), selected);
        add(box);
        return box;
    }

    public void applyFilter() {
        chartPanel.applyToggles(namesBox.isSelected(), panBox.isSelected(), zoomBox.isSelected(),
                crosshairBox.isSelected(), selectionBox.isSelected());
    }
}
