package comz.cbr.gui.chart;

/**
 * A handler that a DataSeries asks about each new value.
 * Returns 0 when nothing happened, 1 when it reported the value, 2 when it is switched off.
 */
public interface SeriesAction {

    int evaluate(DataPoint point);
}
