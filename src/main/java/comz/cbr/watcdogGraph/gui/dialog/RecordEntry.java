/*
 * Holds one graph selection: each setter stores the value as given and each getter returns it,
 * with no checks.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import java.util.Vector;

/** What the graph editor's form picked: the test, its two series of stored values, the interval and the view. */
public class RecordEntry {

    /**
     * The strings are null and interval is 0 until they are set.
     */
    protected String testName;
    /**
     * Raw Vectors are stored by reference, so later changes the caller makes to them show through
     * the getters; this class does not fix their element type.
     */
    protected Vector primarySeries;
    protected Vector secondarySeries;
    protected int interval;
    protected String viewName;

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public Vector getPrimarySeries() {
        return primarySeries;
    }

    public void setPrimarySeries(Vector values) {
        primarySeries = values;
    }

    public Vector getSecondarySeries() {
        return secondarySeries;
    }

    public void setSecondarySeries(Vector values) {
        secondarySeries = values;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
