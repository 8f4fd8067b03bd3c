package comz.cbr.gui.app.chart;

/** The model or controller that a ChartView is attached to. */
public interface ChartModel {
}
