package comz.cbr.gui.chart;

import java.awt.Paint;

/**
 * One monitored item of a live chart: its series key, description, sampling interval and
 * colours; the two limits of the run (the first opens the threshold dialog, the second the
 * result dialog); the range the user set for the item (minimum, maximum) and how often the
 * samples left it. A limit of -1 is off.
 */
public class ChartItem implements ChartController {

    public static int flag;

    protected String key;
    protected String description;
    protected long interval;
    protected Paint linePaint;
    protected Paint areaPaint;
    protected double threshold = -1.0d;
    protected double selectedX = -1.0d;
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
        setThreshold(value);
    }

    public void setSecondLimit(double value) {
        setSelectedX(value);
    }

    /** The limit whose crossing opens the threshold dialog. */
    public double getThreshold() {
        return threshold;
    }

    public void setThreshold(double value) {
        threshold = value;
    }

    /** The limit whose crossing opens the result dialog. */
    public double getSelectedX() {
        return selectedX;
    }

    public void setSelectedX(double value) {
        selectedX = value;
    }

    public double getDialogValue() {
        return threshold;
    }

    public double getResultValue() {
        return selectedX;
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

    public String toString() {
        return key;
    }
}
