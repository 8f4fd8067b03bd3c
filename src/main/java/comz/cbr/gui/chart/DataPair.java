package comz.cbr.gui.chart;

import com.jrefinery.data.TimeSeriesDataPair;

import org.jfree.data.time.RegularTimePeriod;

/** A data pair that can be marked with a series value while the user selects it. */
public class DataPair extends TimeSeriesDataPair {

    protected double seriesValue = Double.NaN;

    public DataPair(RegularTimePeriod period, Number value) {
        super(period, value);
    }

    /** The series value marked on this pair (NaN when not selected). */
    public double getSeriesValue() {
        return seriesValue;
    }

    public void setSeriesValue(double value) {
        seriesValue = value;
    }

    public void clear() {
        seriesValue = Double.NaN;
    }
}
