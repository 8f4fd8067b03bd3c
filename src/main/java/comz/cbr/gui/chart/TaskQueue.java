package comz.cbr.gui.chart;

import java.util.Vector;

/** The items a TaskWindow samples, in order, under the name of the run. */
public class TaskQueue {

    protected String name;
    protected Vector names = new Vector();

    public TaskQueue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The keys of the items, in the order they were added. */
    public Vector getNames() {
        return names;
    }

    public void add(String key) {
        if (!names.contains(key)) {
            names.addElement(key);
        }
    }
}
