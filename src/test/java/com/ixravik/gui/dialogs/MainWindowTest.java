/*
 * Schedules a stored test and then opens the main window through MainWindow.open, and checks that
 * its tree shows that test under its host. It then schedules a ping test and a port test in the
 * shared TestScheduler, and polls until their results show up in the window's log and event table.
 * Each job is removed once its polling ends.
 */
package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.test.PingTest;
import com.ixravik.monitor.test.PortCheck;

public class MainWindowTest {

    /** The start behind the licence check shows the window with the scheduler's tests; a test's run reaches its log. */
    @Test
    public void opensWithTreesAndLogsTestResults() throws Exception {
        LinkCheckJob stored = new LinkCheckJob();
        stored.setTestName("127.0.0.1 local page 127.0.0.1");
        stored.setTargetAddress("127.0.0.1");
        stored.setState(false);
        // Scheduled before the window opens, so the window's tree is expected to hold this test
        // already.
        TestScheduler.getInstance().scheduleSimpleTest(stored, 60);

        final MainWindow[] shown = new MainWindow[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = MainWindow.open());
        MainWindow window = shown[0];
        assertSame(window, MainWindow.getInstance());
        assertTrue(window.isShowing());
        assertTrue(window.tree.isShowing());
        // The window reaches its trees under two names each: tree and profileTree are one object,
        // and so are pathTree and entryTree.
        assertSame(window.tree, window.profileTree);
        assertSame(window.pathTree, window.entryTree);
        // The test's node is expected under the node named after its target address.
        assertSame(window.tree.findNodeNamed("127.0.0.1"),
                window.tree.findNodeNamed("127.0.0.1 local page 127.0.0.1").getParent());

        // a scheduled test runs as its Quartz job and its result reaches the window's log
        PingTest ping = new PingTest();
        ping.setTestName("127.0.0.1 local ping 127.0.0.1");
        ping.setTestType("");
        ping.setTargetAddress("127.0.0.1");
        ping.setState(true);
        // The log's text area is found by searching its content pane; its text length before
        // scheduling is the baseline.
        JTextArea log = findText(window.log.getContentPane());
        int before = log.getText().length();
        assertTrue(TestScheduler.getInstance().scheduleSimpleTest(ping, 60));
        // Polls every 100 ms, for up to about 10 seconds, until the log grows.
        for (int i = 0; i < 100 && log.getText().length() == before; i++) {
            Thread.sleep(100);
        }
        // The job is removed before the assertion, so it leaves the shared scheduler whether or
        // not the check passes.
        TestScheduler.getInstance().removeJob(ping.getTestName());
        assertTrue(log.getText().length() > before);

        // a port test's event (its port under the table's key) reaches the event table below the navigation bar
        PortCheck port = new PortCheck();
        port.setTestName("127.0.0.1 local port 127.0.0.1");
        port.setTestType("");
        port.setTargetAddress("127.0.0.1");
        // 3306 is the port the event table is expected to show in column 3.
        port.setPortNo(3306);
        port.setState(true);
        assertTrue(window.events.isShowing());
        assertTrue(TestScheduler.getInstance().scheduleSimpleTest(port, 60));
        for (int i = 0; i < 100 && window.events.getTable().getRowCount() == 0; i++) {
            Thread.sleep(100);
        }
        TestScheduler.getInstance().removeJob(port.getTestName());
        // Column 3 of the first event row holds the port as a string.
        assertEquals("3306", window.events.getTable().getValueAt(0, 3));
    }

    /**
     * Searches depth first and returns the first text area below the container, or null.
     */
    private static JTextArea findText(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextArea) {
                return (JTextArea) child;
            }
            if (child instanceof Container) {
                JTextArea found = findText((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
