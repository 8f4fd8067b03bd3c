package comz.cbr.gui.chart;

/** Told when the user presses Start or Cancel on a chart's control panel. */
public interface TaskListener {

    void onStart(ChartEvent event);

    void onStop(ChartEvent event);
}
