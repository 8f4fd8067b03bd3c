package comz.cbr.gui.chart2;

import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Legend;
import com.jrefinery.chart.ui.ChartPropertyEditPanel;
import com.jrefinery.chart.ui.PlotPropertyEditPanel;
import com.jrefinery.chart.ui.TitlePropertyEditPanel;
import com.jrefinery.layout.LCBLayout;
import com.jrefinery.ui.PaintSample;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A generator/editor for the layout and style of a chart.
 */
public class ChartSettingsPanel extends ChartPropertyEditPanel {
    /**
     * Editor for chart title + subtitles.
     */
    protected TitlePropertyEditPanel titlePanel;

    /**
     * Editor for chart legend.
     */
    protected LegendStylePanel legendPanel;

    /**
     * Editor for chart plot.
     */
    protected PlotPropertyEditPanel plotPanel;

    /**
     * Editor for the series panel.
     */
    protected ScanOptionsPanel seriesPanel;

    /**
     * A check box to determine whether or not anti-aliasing is used by the chart.
     */
    protected JCheckBox antiAliasBox;

    /**
     * The background paint for the chart (usually used for the chart area outside the plot).
     */
    protected PaintSample backgroundSample;

    protected InteractiveChartPanel editor;

    /**
     * Creates a new settings panel for the chart of the specified chart panel.
     *
     * @param chartPanel the chart panel.
     */
    public ChartSettingsPanel(InteractiveChartPanel chartPanel) {

        super(chartPanel.getChart());
        this.editor = chartPanel;
        JFreeChart chart = chartPanel.getChart();

        setLayout(new BorderLayout());

        // general settings tab
        JPanel generalTab = new JPanel(new BorderLayout());

        generalTab.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));


        JPanel optionsPanel = new JPanel(new BorderLayout());
        optionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), decode("")));


        JPanel settingPanel = new JPanel(new LCBLayout(6));
        settingPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // anti-aliasing
        this.antiAliasBox = new JCheckBox(decode(""));
        this.antiAliasBox.setSelected(chart.getAntiAlias());
        this.antiAliasCheckBox = this.antiAliasBox;
        settingPanel.add(this.antiAliasBox);
        settingPanel.add(new JLabel(""));
        settingPanel.add(new JLabel(""));
        settingPanel.add(new JLabel(decode("")));
        this.backgroundSample = new PaintSample(chart.getBackgroundPaint());
        super.backgroundSample = this.backgroundSample;
        settingPanel.add(this.backgroundSample);
        JButton backgroundButton = new JButton(decode(""));
        backgroundButton.setActionCommand(decode(""));
        backgroundButton.addActionListener(this);
        settingPanel.add(backgroundButton);
        optionsPanel.add(settingPanel, decode(""));
        generalTab.add(optionsPanel, decode(""));


        // tabs: series, legend, general
        JPanel tabHolderPanel = new JPanel(new BorderLayout());
        Legend currentLegend = chart.getLegend();
        chart.getPlot();
        JTabbedPane predictorTabs = new JTabbedPane();
        this.seriesPanel = new ScanOptionsPanel(chartPanel);
        predictorTabs.addTab(decode(""), seriesPanel);
        if (CacheEntry.mode == 0) {
            if (currentLegend != null) {
                this.legendPanel = new LegendStylePanel(currentLegend);
                this.legendPanel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
                predictorTabs.addTab(decode(""), legendPanel);
            }
            predictorTabs.add(decode(""), generalTab);

            tabHolderPanel.add(predictorTabs, decode(""));
            this.add(tabHolderPanel);
        }
    }

    /**
     * Updates the properties of the specified chart, based on the current selections in the editor panel.
     *
     * @param chart the chart.
     */
    public void updateChartProperties(JFreeChart chart) {

        super.updateChartProperties(chart);
        seriesPanel.applyOptions();

    }


    private static String decode(String str) {

        char[] ca = str.toCharArray();

        int i = 0;

        for (; i < ca.length; i++) {

            int x = 0;

            switch (i % 5) {

                case 0:

                    x = (int) 13;

                    break;

                case 1:

                    x = (int) 19;

                    break;

                case 2:

                    x = (int) 89;

                    break;

                case 3:

                    x = (int) 94;

                    break;

                default:

                    x = (int) 117;

            }

            ca[i] = (char) (ca[i] ^ x);

        }

        return new String(ca);

    }

}
