/*
 * Tests the copy dialog TestEditDialog, which starts from a test that the shared TestScheduler
 * holds under NAME. Pressing OK should leave a new LinkCheckJob under that name in the scheduler
 * and add one node named NAME under the selected host. sendTest should carry every threshold over
 * to the copy, even when the alarms are fewer.
 */
package com.ixravik.gui.testedit;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.gui.tree.ProfileTree;
import com.ixravik.monitor.test.LinkCheckJob;
import com.ixravik.monitor.test.ResultRecord;

public class TestEditDialogTest {

    /**
     * The test's name, which is also the scheduler key the copy is looked up by.
     */
    static final String NAME = "127.0.0.1 local copy 127.0.0.1";

    /** The window's copy dialog rebuilds the selected test as a new one of its kind and hands it back to the window. */
    @Test
    public void okCopiesTheTestIntoTheWindowsTree() throws Exception {
        LinkCheckJob stored = storedTest();
        // Scheduled first, so a test stored under NAME exists when the dialog opens.
        TestScheduler.getInstance().scheduleSimpleTest(stored, 60);

        final TestEditDialog[] dialog = new TestEditDialog[1];
        final DefaultMutableTreeNode[] host = new DefaultMutableTreeNode[1];
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            ProfileTree tree = window.tree;
            host[0] = tree.insertChild(tree.rootNode(), "copies", false, tree.folderIcon);
            // The selected host is where the copy's node is expected to appear.
            tree.setSelectionPath(new TreePath(host[0].getPath()));
            dialog[0] = new TestEditDialog(window, NAME);
            // The fields take copy and the address, and the resulting node is expected to be named
            // NAME.
            dialog[0].firstField.setText("copy");
            dialog[0].secondField.setText("127.0.0.1");
        });
        SwingUtilities.invokeAndWait(() -> dialog[0].okButton.doClick());

        Object copy = TestScheduler.getInstance().getTests().get(NAME);
        assertTrue(copy instanceof LinkCheckJob);
        // The entry under NAME is now a different object from the one scheduled.
        assertNotSame(stored, copy);
        assertEquals(1, host[0].getChildCount());
        // The host holds exactly one node, the copy.
        assertEquals(NAME, host[0].getChildAt(0).toString());
    }

    /** A test with more thresholds than alarms is copied with each of its thresholds. */
    @Test
    public void copyKeepsThresholdsThatHaveNoAlarm() throws Exception {
        LinkCheckJob stored = storedTest();
        ResultRecord threshold = new ResultRecord("limit");
        // One threshold and an empty alarm vector, so the thresholds outnumber the alarms.
        threshold.setPurename("");
        Vector thresholds = new Vector();
        thresholds.addElement(threshold);
        LinkCheckJob copy = new LinkCheckJob();
        SwingUtilities.invokeAndWait(() -> {
            TestEditDialog dialog = new TestEditDialog(MainWindow.getInstance(), NAME);
            // sendTest builds the copy from stored with the given thresholds and alarms, and the
            // scheduler is then expected to hold the copy under NAME.
            dialog.sendTest(thresholds, new Vector(), stored, copy);
            dialog.dispose();
        });
        assertEquals(1, copy.getThresholdVector().size());
        assertSame(copy, TestScheduler.getInstance().getTests().get(NAME));
    }

    /** The stored test that the copy dialog starts from. */
    private static LinkCheckJob storedTest() {
        LinkCheckJob stored = new LinkCheckJob();
        stored.setTestName(NAME);
        stored.setTestType("");
        stored.setTargetAddress("127.0.0.1");
        stored.setTestednodeselectioncreteria("");
        stored.setState(false);
        return stored;
    }
}
