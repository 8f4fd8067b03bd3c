package comz.cbr.gui.chart;

import java.util.Iterator;

import org.jfree.chart.entity.StandardEntityCollection;

/** The entity collection of a chart panel, searched by domain value and series. */
public class ChartStyle extends StandardEntityCollection {

    /** The entity of the given series nearest to the domain value x, or null. */
    public ChartEntityAdapter entityAt(double x, int series) {
        ChartEntityAdapter nearest = null;
        double distance = Double.MAX_VALUE;
        for (Iterator iter = iterator(); iter.hasNext();) {
            Object o = iter.next();
            if (!(o instanceof ChartEntityAdapter)) {
                continue;
            }
            ChartEntityAdapter entity = (ChartEntityAdapter) o;
            if (entity.getSeries() != series) {
                continue;
            }
            double d = Math.abs(entity.getX() - x);
            if (d < distance) {
                distance = d;
                nearest = entity;
            }
        }
        return nearest;
    }
}
