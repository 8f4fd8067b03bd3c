package comz.cbr.gui.chart;

import java.awt.Paint;

/**
 * One monitored item of a live chart: its series key, description, sampling interval and
 * colours, the limits the user set (maximum = first limit, minimum = second limit; -1 = off)
 * and how often the samples went past them.
 */
public class ChartItem implements ChartController {

    public static int flag;

    protected String key;
    protected String description;
    protected long interval;
    protected Paint linePaint;
    protected Paint areaPaint;
    protected double maximum = -1.0d;
    protected double minimum = -1.0d;
    protected int maxExcess;
    protected int minExcess;

    public ChartItem(String key, String description, long interval, Paint linePaint, Paint areaPaint) {
        this.key = key;
        this.description = description;
        this.interval = interval;
        this.linePaint = linePaint;
        this.areaPaint = areaPaint;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public long getInterval() {
        return interval;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public Paint getAreaPaint() {
        return areaPaint;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double value) {
        maximum = value;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double value) {
        minimum = value;
    }

    public void setFirstLimit(double value) {
        setMaximum(value);
    }

    public void setSecondLimit(double value) {
        setMinimum(value);
    }

    /** The limit whose crossing opens the threshold dialog. */
    public double getThreshold() {
        return maximum;
    }

    public void setThreshold(double value) {
        maximum = value;
    }

    /** The limit whose crossing opens the result dialog. */
    public double getSelectedX() {
        return minimum;
    }

    public void setSelectedX(double value) {
        minimum = value;
    }

    public double getDialogValue() {
        return maximum;
    }

    public double getResultValue() {
        return minimum;
    }

    public double getMaxExcess() {
        return maxExcess;
    }

    public double getMinExcess() {
        return minExcess;
    }

    /** Counts a sample above the maximum or below the minimum. */
    public void checkLimits(double value) {
        if (maximum > 0 && value > maximum) {
            maxExcess++;
        }
        if (minimum > 0 && value < minimum) {
            minExcess++;
        }
    }

    /** Item name shown as the header of the detail panels. */
    public String d() {
        return key;
    }

    /** The threshold shown by the threshold dialog. */
    public double e() {
        return maximum;
    }

    /** The limit shown by the result dialog. */
    public double f() {
        return minimum;
    }

    public String toString() {
        return key;
    }
}
