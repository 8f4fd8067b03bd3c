package comz.cbr.gui.chart;

import com.jrefinery.chart.ChartRenderingInfo;
import com.jrefinery.chart.HorizontalDateAxis;
import com.jrefinery.chart.JFreeChart;
import com.jrefinery.chart.Legend;
import com.jrefinery.chart.NumberAxis;
import com.jrefinery.chart.ValueAxis;
import com.jrefinery.chart.VerticalNumberAxis;
import com.jrefinery.chart.XYItemRenderer;
import com.jrefinery.chart.XYPlot;
import com.jrefinery.chart.entity.ChartEntity;
import com.jrefinery.data.Millisecond;
import com.jrefinery.data.SeriesChangeEvent;
import com.jrefinery.data.TimeSeriesDataPair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Paint;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * This class is a JPanel that displays a chart of time series data,
 * with a control panel below the chart.
 */

public class TimeSeriesChartPanel extends JPanel implements ChartPanelListener, SeriesSource {
    /**
     * Defines the factor for computing the range available in view.
     */
    protected int rangeMultiplier = 20;

    /**
     * Holds data sets by name.
     */
    protected KeyedTimeSeriesCollection dataset;

    /**
     * JFreeChart.
     */
    protected JFreeChart chart;

    /**
     * Panel that renders the chart.
     */
    protected SeriesChartPanel chartPanel;

    /**
     * A union of pluggable panels (controls and tooltip viewer)
     */
    protected ActionPanel controls;

    /**
     * Holds the chart items per key.
     */
    protected HashMap seriesMap;

    /**
     * Defines the chart title.
     */
    public static String title;

    /**
     * Labels passed to the control panel.
     */
    protected String[] labels;

    String label = null;

    public static void setStatusLabel(JLabel statusLabel) {
        TimeSeriesChartPanel.statusLabel = statusLabel;
    }

    private JLabel getStatusLabel() {
        return statusLabel;
    }

    static JLabel statusLabel = null;
    static Class rendererClass;


    /**
     * Constructor
     */
    public TimeSeriesChartPanel(HashMap sMap) {
        this.seriesMap = sMap;
        this.labels = new String[]{
            xorDecode("")
        };
        title = xorDecode("");
        chart = createChart(xorDecode(""),
                xorDecode(""));
        chartPanel = new SeriesChartPanel(chart);
        registerTooltips();
        controls = createControls();
        setLayout(new BorderLayout());
        add(chartPanel, BorderLayout.CENTER);
        add(controls, BorderLayout.SOUTH);
        System.out.println(xorDecode("")
                + getStatusLabel());
        chartPanel.addEntityListener(this);
    }

    protected void registerTooltips() {
        System.out.println(xorDecode(""));
        XYPlot xyp = chart.getXYPlot();
        System.out.println(xorDecode(""));
        XYItemRenderer xyitem = xyp.getItemRenderer();
        System.out.println(xorDecode(""));
        ChartToolTipGenerator tgen = (ChartToolTipGenerator) xyitem.getToolTipGenerator();
        System.out.println(xorDecode(""));
        ChartRenderingInfo cri = chartPanel.getRenderingInfo();
        System.out.println(xorDecode(""));
        ChartStyle collection = (ChartStyle) cri.getEntityCollection();
        System.out.println(xorDecode(""));
        tgen.setStyle(collection);
        System.out.println(xorDecode(""));
    }

    /**
     * Creates an ActionPanel.
     */
    protected ActionPanel createControls() {
        int rStepValue = computeStep();
        String tip = SliderPanel.pathSeparator;
        controls = new ActionPanel(labels, tip, rStepValue);
        ValueAxis axis = this.chart.getXYPlot().getDomainAxis();
        JSlider slider = controls.getListPanel().getSlider();
        RangeSliderSync rsync = new RangeSliderSync(slider, axis);
        slider.addChangeListener(rsync);
        chartPanel.addDataListener(rsync);
        return controls;
    }

    /**
     * Accessor for controls.
     */
    public ActionPanel getControls() {
        return controls;
    }

    /**
     * Creates the chart.
     *
     * @param domainTitle - x-axis label
     * @param rangeTitle  - y-axis label
     * @return JFreeChart
     */
    protected JFreeChart createChart(String domainTitle, String rangeTitle) {
        this.dataset = new KeyedTimeSeriesCollection();

        // Registers one series per chart item with the dataset.
        createSeriesMap(dataset);

        ValueAxis timeAxis = new HorizontalDateAxis(domainTitle, false);
        NumberAxis valueAxis = new VerticalNumberAxis(rangeTitle);
        valueAxis.setAutoRangeIncludesZero(false); // override default
        XYPlot plot = new XYDatePlot(dataset, timeAxis, valueAxis);
        plot.setXYItemRenderer(new XYRenderer(3, new ChartToolTipGenerator()));
        timeAxis.setAutoRange(false);

        double span = computeSpan();
        timeAxis.setFixedAutoRange(span);
        double time = System.currentTimeMillis();
        timeAxis.setRange(time, time + span);

        valueAxis.setAutoRange(true);
        valueAxis.setAutoRangeIncludesZero(true);
        JFreeChart chart = new JFreeChart(plot);

        // Add legend
        Legend legend = Legend.createInstance(chart);
        legend.addChangeListener(chart);
        chart.setLegend(legend);
        return chart;
    }


    /**
     * Adds value to a series.
     *
     * @param value  data
     * @param key    id of the series (category)
     * @param notify - series change scope. TRUE fires data change event.
     */
    public void addValue(double value, Object key, boolean notify) {
        try {
            DataSeries series = (DataSeries) dataset.getSeries(key);
            series.addValue(new Millisecond(), value, notify);
        } catch (SeriesNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a set of values to the series named by the map keys.
     *
     * @param values  data
     * @param nowTime currentTime
     * @param notify  - series change scope. TRUE fires data change event.
     */
    public void addValues(HashMap values, long nowTime, boolean notify) {
        int flag = ChartItem.flag;
        try {
            Date date = new Date(nowTime);
            for (Iterator iter = values.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                Long value = (Long) values.get(key);
                DataSeries series = (DataSeries) dataset.getSeries((Object) key);
                series.addOrUpdateValue(new Millisecond(date), value.doubleValue(), notify);
                if (flag != 0) {
                    break;
                }
            }
        } catch (SeriesNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a set of values to the series named by the map keys,
     * in the same way as addValues.
     *
     * @param values  data
     * @param nowTime currentTime
     * @param notify  - change event scope. TRUE fires data change event.
     */
    public void addValuesNow(HashMap values, long nowTime, boolean notify) {
        int flag = ChartItem.flag;
        try {
            Date date = new Date(nowTime);
            for (Iterator iter = values.keySet().iterator(); iter.hasNext();) {
                String key = (String) iter.next();
                Long value = (Long) values.get(key);
                DataSeries series = (DataSeries) dataset.getSeries((Object) key);
                series.addOrUpdateValue(new Millisecond(date), value.doubleValue(), notify);
                if (flag != 0) {
                    break;
                }
            }
        } catch (SeriesNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maintains a static span along the domain axis.
     * Programmatically shifts the visible part of the domain when the
     * latest value falls beyond the end of the axis range.
     *
     * @param series - DataSeries with the current input, expected to be the last
     *               chronologically in the data pool.
     */
    public void extendDomain(DataSeries series) {
        // retrieve the current set time from the data series
        TimeSeriesDataPair pair = series.getDataPair(series.getItemCount() - 1);
        long endTime = pair.getPeriod().getLastMillisecond();

        // check for time shift for edge values of the dominant axis range
        HorizontalDateAxis timeAxis = (HorizontalDateAxis)
                chart.getXYPlot().getDomainAxis();
        long axisTimeMax = timeAxis.getMaximumDate().getTime();

        // if the registered end of the axis span falls behind the this series end value,
        // time to reset the time range so this value gets clearly visible
        if (endTime > axisTimeMax) {
            double autoRange = timeAxis.getFixedAutoRange();
            timeAxis.setRange(endTime - autoRange / 2.0, endTime + autoRange / 2.0);
            // Notify the chart panel of the new axis range
            DomainAxisListener dl = new DomainAxisListener(this);
            dl.setAxis(timeAxis);
            chartPanel.fireRenderEvent(dl);
        }
    }

    /**
     * Calculates the time span shown at once:
     * the largest item interval multiplied by the range multiplier.
     */
    protected long computeSpan() {
        int flag = ChartItem.flag;
        Iterator keys = this.seriesMap.keySet().iterator();
        long interval = 0;
        while (keys.hasNext()) {
            long cur = ((ChartItem) this.seriesMap.get(keys.next())).getInterval();
            if (flag != 0) {
                interval = cur;
                break;
            }
            if (cur > interval) {
                interval = cur;
            }
        }
        return interval * rangeMultiplier;
    }

    /**
     * Computes the step value of the range slider:
     * the visible span in seconds divided by the range multiplier.
     */
    protected int computeStep() {
        return (int) (computeSpan() / 1000 / rangeMultiplier);
    }

    /**
     * Creates a data series per chart item and adds it to the dataset.
     *
     * @param dataset
     * @return map | {key, series}
     */
    protected HashMap createSeriesMap(KeyedTimeSeriesCollection dataset) {
        int flag = ChartItem.flag;
        HashMap seriesMap = new HashMap();
        for (Iterator iter = this.seriesMap.keySet().iterator(); iter.hasNext();) {
            Object key = iter.next();
            ChartItem chartItem = (ChartItem) this.seriesMap.get(key);
            DataSeries series = createSeries(chartItem);
            series.addChangeListener(this);
            String seriesKey = chartItem.getKey();
            dataset.addSeriesWithKey(series, seriesKey);
            if (flag != 0) {
                return seriesMap;
            }
            seriesMap.put(seriesKey, series);
        }
        return seriesMap;
    }

    /**
     * Adds dialog handlers to the series whose chart items have positive values.
     */
    public void updateRenderers() {
        int flag = ChartItem.flag;
        for (Iterator iter = this.seriesMap.keySet().iterator(); iter.hasNext();) {
            ChartItem item = (ChartItem) this.seriesMap.get(iter.next());
            String seriesKey = item.getKey();
            try {
                DataSeries series = (DataSeries) dataset.getSeries((Object) seriesKey);
                boolean positive = item.getDialogValue() > 0;
                if (flag == 0) {
                    if (positive) {
                        series.addHandler(new SeriesDialog(item));
                    }
                    positive = item.getResultValue() > 0;
                }
                if (positive) {
                    series.addHandler(new ResultDialogOpener(item));
                }
            } catch (SeriesNotFoundException ex) {
                ex.printStackTrace();
            }
            if (flag != 0) {
                break;
            }
        }
    }

    public void highlightSeries(Object key) {
        KeyedTimeSeriesCollection kc = (KeyedTimeSeriesCollection) this.chart.getXYPlot().getDataset();
        try {
            int index = kc.indexOfKey(key);
            chartPanel.setSelectedSeries(index);
        } catch (SeriesNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a series instance for a chart item.
     */
    protected DataSeries createSeries(ChartItem item) {
        String description = item.getDescription();
        Paint line = item.getLinePaint();
        Paint area = item.getAreaPaint();
        String xKey = item.getKey();
        DataSeries series = new DataSeries(xKey, description,
                (rendererClass == null) ?
                        (rendererClass = Millisecond.class) : rendererClass,
                line,
                area);
        series.setRendererPaint(blendColors(line, area));
        return series;
    }

    /**
     * Blends specified colors to derive a dominant renderer paint.
     *
     * @param line -  the line color
     * @param area -  the area color
     * @return Paint
     */
    protected Paint blendColors(Paint line, Paint area) {
        int flag = ChartItem.flag;
        Paint paint = Color.darkGray;    // default
        // for any other paint instances, the default
        if (!(line instanceof Color)) {
            return paint;
        }
        if (flag == 0 && !(area instanceof Color)) {
            return paint;
        }
        Color tempLine = (Color) line;
        Color tempArea = (Color) area;
        int r = (tempLine.getRed() + tempArea.getRed()) / 2;
        int g = (tempLine.getGreen() + tempArea.getGreen()) / 2;
        int b = (tempLine.getBlue() + tempArea.getBlue()) / 2;
        return new Color(r, g, b).darker();
    }

    public void seriesChanged(SeriesChangeEvent event) {
        onSeriesChanged(event);
    }

    /**
     * Captures data series changes notification.
     * Sends command to the slider panel reset its range with
     * respect to this series new time boundaries.
     */
    public void onSeriesChanged(SeriesChangeEvent event) {
        DataSeries series = (DataSeries) event.getSource();
        updateSliderRange(series);
        if (ChartItem.flag != 0 || this.chartPanel.isShowSeriesNames()) {
            extendDomain(series);
        }
    }

    /**
     * Resets the slider's minimum and maximum (in seconds)
     * to the first and last time points of this series.
     *
     * @param series - data series with the current (last) input
     */
    protected void updateSliderRange(DataSeries series) {
        // retrieve any axis for this type (time)
        HorizontalDateAxis timeAxis =
                (HorizontalDateAxis) ((XYPlot) chart.getPlot()).getDomainAxis();
        JSlider tempSlider = this.controls.getListPanel().getSlider();

        // retrieve the current set from the data series
        TimeSeriesDataPair firstPair = series.getDataPair(0);
        TimeSeriesDataPair lastPair = series.getDataPair(series.getItemCount() - 1);
        long firstTime = firstPair.getPeriod().getFirstMillisecond(), lastTime = lastPair.getPeriod().getFirstMillisecond();
        int seriesMinValue = (int) (firstTime / 1000.0);
        int seriesMaxValue = (int) (lastTime / 1000.0);

        // set the slider range to the new boundaries
        tempSlider.setMinimum(seriesMinValue);
        tempSlider.setMaximum(seriesMaxValue);
    }

    /**
     * Shows the tool tip text of a chart entity in the tooltip panel,
     * or clears the panel for any other entity.
     */
    public void entitySelected(ChartEntity entity) {
        int flag = ChartItem.flag;
        TooltipPanel viewer = this.controls.getEditorPanel();
        if (flag == 0) {
            if (entity != null && entity instanceof ChartEntityAdapter) {
                viewer.showText(entity.getToolTipText(), 0);
                return;
            }
            viewer.showText("", 0);
        }
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    private static String xorDecode(String str) {
        final int[] keys = {0x1A, 0x0C, 0x4E, 0x6F, 0x53};
        char[] chars = str.toCharArray();
        int i = 0;
        while (i < chars.length) {
            chars[i] = (char) (chars[i] ^ keys[(i % keys.length)]);
            i++;
        }
        return new String(chars);
    }
}
