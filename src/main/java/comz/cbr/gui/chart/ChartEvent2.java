package comz.cbr.gui.chart;

import java.util.EventObject;

/**
 * A value that crossed a limit: the data point (source), the item whose limit it crossed,
 * the kind of limit (0 = threshold, 1 = result limit) and the value.
 */
public class ChartEvent2 extends EventObject {

    public int type;
    protected ChartController controller;
    protected double value;

    public ChartEvent2(DataPoint point, ChartController controller, int type, double value) {
        super(point);
        this.controller = controller;
        this.type = type;
        this.value = value;
    }

    /** The chart item of the event. */
    public ChartItem getItem() {
        return (ChartItem) controller;
    }

    public double getValue() {
        return value;
    }
}
