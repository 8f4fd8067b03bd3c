/*
 * Extends the time series so that its pairs are DataPair objects and each added value reaches
 * registered handlers. addValue and addOrUpdateValue store the value first. They then build a
 * DataPoint of that value and the series' first value, and pass it to every SeriesAction in the
 * order the handlers were added.
 */
package comz.cbr.gui.chart;

import com.jrefinery.data.BasicTimeSeries;
import com.jrefinery.data.Millisecond;
import com.jrefinery.data.TimeSeriesDataPair;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeriesDataItem;

/**
 * The time series of one chart item: its colours, and the handlers asked about every new value.
 */
public class DataSeries extends BasicTimeSeries {

    protected Paint linePaint;
    protected Paint areaPaint;
    /**
     * Paint returned by getColor; it starts as the line paint until setRendererPaint replaces it.
     */
    protected Paint rendererPaint;
    protected List handlers = new ArrayList();

    public DataSeries(String key, String description, Class periodClass, Paint linePaint, Paint areaPaint) {
        super(key, null, description, periodClass);
        setDescription(description);
        this.linePaint = linePaint;
        this.areaPaint = areaPaint;
        this.rendererPaint = linePaint;
    }

    protected TimeSeriesDataPair createDataPair(RegularTimePeriod period, Number value) {
        return new DataPair(period, value);
    }

    public Paint getColor() {
        return rendererPaint;
    }

    public void setRendererPaint(Paint paint) {
        rendererPaint = paint;
    }

    public void addHandler(SeriesAction handler) {
        handlers.add(handler);
    }

    /** The value of the first item, the base the others are read against. */
    public double getBaseValue() {
        // An empty series has base 0. Because evaluate runs after the add, the first value added
        // is its own base: adding 120 to an empty series gives DataPoint(120, 120).
        if (getItemCount() == 0) {
            return 0d;
        }
        return getDataPair(0).getValue().doubleValue();
    }

    public void addValue(Millisecond time, double value, boolean notify) {
        add(time, value, notify);
        evaluate(value);
    }

    public void addOrUpdateValue(Millisecond time, double value, boolean notify) {
        // A negative index means no pair exists for this millisecond yet, so it is appended;
        // otherwise the existing pair's value is replaced.
        if (getIndex(time) < 0) {
            add(time, value, notify);
        } else {
            addOrUpdate(new TimeSeriesDataItem(time, value));
        }
        evaluate(value);
    }

    protected void evaluate(double value) {
        DataPoint point = new DataPoint(value, getBaseValue());
        for (int i = 0; i < handlers.size(); i++) {
            ((SeriesAction) handlers.get(i)).evaluate(point);
        }
    }
}
