package comz.cbr.gui.chart;

/** A new value of a series together with the series' base value. */
public class DataPoint {

    protected double value;
    protected double baseValue;

    public DataPoint(double value, double baseValue) {
        this.value = value;
        this.baseValue = baseValue;
    }

    public double getValue() {
        return value;
    }

    /** The base value of the series. */
    public double getBaseValue() {
        return baseValue;
    }
}
