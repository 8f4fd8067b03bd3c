package comz.cbr.gui.chart;

import com.jrefinery.chart.entity.ChartEntity;

import java.awt.Shape;

/** The entity of one drawn data item: its series, item index and domain value. */
public class ChartEntityAdapter extends ChartEntity {

    protected int series;
    protected int item;
    protected double x;

    public ChartEntityAdapter(Shape area, String toolTipText, int series, int item, double x) {
        super(area, toolTipText);
        this.series = series;
        this.item = item;
        this.x = x;
    }

    public int getSeries() {
        return series;
    }

    public int getItem() {
        return item;
    }

    public double getX() {
        return x;
    }
}
