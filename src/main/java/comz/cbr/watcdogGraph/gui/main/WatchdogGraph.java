package comz.cbr.watcdogGraph.gui.main;

import javax.swing.JTabbedPane;

/**
 * The watchdog graph editor's hold on its chart tabs: a chart shown in a tab of the editor
 * closes its tab when the user cancels it.
 */
public class WatchdogGraph {

    /** The tabs of the running graph editor, or null while no editor runs. */
    protected static JTabbedPane chartTabs;

    public static void setChartTabs(JTabbedPane tabs) {
        chartTabs = tabs;
    }

    /** Closes the selected chart tab of the graph editor, if one is open. */
    public static void onCancel() {
        if (chartTabs != null && chartTabs.getSelectedIndex() >= 0) {
            chartTabs.removeTabAt(chartTabs.getSelectedIndex());
        }
    }
}
