/*
 * Checks that the breakdown table keeps one row per test name and target state. The event helper
 * builds a TestEvent with a fixed property and result. Three events, two of which share name and
 * state, must leave two rows showing the later severity and the property value.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import static org.junit.Assert.assertEquals;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.monitor.test.ProbeConfig;
import com.ixravik.monitor.test.TestEvent;

import java.util.Properties;

import org.junit.Test;

public class TimeBreakdownTest {

    /**
     * Every event carries the property value 42 under the same key and a result with one property,
     * so only name, target and severity differ between calls.
     */
    static TestEvent event(String name, String target, int severity) {
        TestEvent event = new TestEvent();
        event.setTestName(name);
        event.setTargetAddress(target);
        Properties props = new Properties();
        props.setProperty("", "42");
        event.setProperties(props);
        ProbeConfig result = new ProbeConfig();
        result.setSeverity(severity);
        result.setProperty("k", "v");
        event.setResult(result);
        return event;
    }

    /** One row per test and state: a second event of the same test and state replaces its row. */
    @Test
    public void eventsAreUpsertedPerTestAndState() {
        TimeBreakdown table = new TimeBreakdown(MainWindow.getInstance());
        table.buildLayout();
        table.addRecord(event("ping", "up", 1));
        table.addRecord(event("ping", "up", 2));
        table.addRecord(event("ping", "down", 3));
        // The first two events share name and state, so row 0 ends up with severity 2 from the
        // second one.
        assertEquals(2, table.getTable().getModel().getRowCount());
        assertEquals(2, table.getTable().getModel().getValueAt(0, 5));
        assertEquals("42", table.getTable().getModel().getValueAt(1, 3));
    }
}
