package comz.cbr.gui.chart;

import com.jrefinery.data.SeriesChangeListener;

/** Follows the changes of the series shown in a chart panel. */
public interface ChartPanelListener extends SeriesChangeListener {
}
