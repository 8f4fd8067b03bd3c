package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.test.ProbeConfig;
import com.ixravik.monitor.test.TestEvent;

public class MainWindowTest {

    /** The start behind the licence check shows the window with the scheduler's tests; a result reaches its log. */
    @Test
    public void opensWithTreesAndLogsTestResults() throws Exception {
        LinkCheckJob stored = new LinkCheckJob();
        stored.setTestName("127.0.0.1 local page 127.0.0.1");
        stored.setTargetAddress("127.0.0.1");
        stored.setState(false);
        TestScheduler.getInstance().scheduleSimpleTest(stored, 60);

        final MainWindow[] shown = new MainWindow[1];
        SwingUtilities.invokeAndWait(() -> shown[0] = MainWindow.open());
        MainWindow window = shown[0];
        assertSame(window, MainWindow.getInstance());
        assertTrue(window.isShowing());
        assertTrue(window.tree.isShowing());
        assertSame(window.tree, window.profileTree);
        assertSame(window.pathTree, window.entryTree);
        assertSame(window.tree.findNodeNamed("127.0.0.1"),
                window.tree.findNodeNamed("127.0.0.1 local page 127.0.0.1").getParent());

        ProbeConfig result = new ProbeConfig();
        result.setLabel("reply from 127.0.0.1");
        TestEvent event = new TestEvent();
        event.setResult(result);
        window.update(null, event);
        assertTrue(findText(window.log.getContentPane()).getText().contains("reply from 127.0.0.1"));
    }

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
