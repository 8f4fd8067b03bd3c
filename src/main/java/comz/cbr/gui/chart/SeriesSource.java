package comz.cbr.gui.chart;

import com.jrefinery.chart.entity.ChartEntity;

/** Told which chart entity the mouse is over (null for none). */
public interface SeriesSource {

    void entitySelected(ChartEntity entity);
}
