package comz.cbr.gui.app.chart;

/**
 * A view that live charts are started from and report back to (the browse and main panels, the
 * configurable and simple chart views). The views share no methods; the type marks them.
 */
public interface ChartView {
}
