/*
 * Tests the tree actions of the shared MainWindow instance: adding an alarm entry below the
 * selected test, the test menu's delete and copy items, the group dialog, and deleting a group's
 * children. Each test builds its own nodes inside invokeAndWait, so tree changes and clicks run on
 * the event thread. Because the window is a singleton, nodes one test makes stay in its trees for
 * later tests unless they are removed.
 */
package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.ixravik.gui.tree.ProfileTree;

public class TreeNodeActionsTest {

    /** The editor's new alarm goes below the selected test in the tree, once. */
    @Test
    public void addsEntryBelowSelectedTestOnlyOnce() throws Exception {
        // Arrays let the lambda hand its results out of the event thread to the assertions.
        final boolean[] added = new boolean[2];
        final DefaultMutableTreeNode[] test = new DefaultMutableTreeNode[1];
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            ProfileTree tree = window.tree;
            DefaultMutableTreeNode group = tree.insertChild(tree.rootNode(), "servers", false, tree.groupIcon);
            DefaultMutableTreeNode host = tree.insertChild(group, "127.0.0.1", false, tree.folderIcon);
            test[0] = tree.insertChild(host, "ping", false, tree.valueIcon);
            tree.setSelectionPath(new TreePath(test[0].getPath()));

            Properties alarm = new Properties();
            // An alarm with an empty key and the value mail; the node it adds is expected to be
            // named mailmail.
            alarm.put("", "mail");
            added[0] = window.checkEntry(alarm);
            // The same alarm a second time is refused, so only one node is added.
            added[1] = window.checkEntry(alarm);
        });
        assertTrue(added[0]);
        assertFalse(added[1]);
        // The new node sits directly below the selected test node.
        assertSame(test[0], MainWindow.getInstance().tree.findNodeNamed("mailmail").getParent());
    }

    /** The test tree's delete removes the selected test, and its host with its last test. */
    @Test
    public void menuDeleteRemovesTestAndEmptiedHost() throws Exception {
        final DefaultMutableTreeNode[] host = new DefaultMutableTreeNode[1];
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            ProfileTree tree = window.tree;
            host[0] = tree.insertChild(tree.rootNode(), "127.0.0.2", false, tree.folderIcon);
            DefaultMutableTreeNode first = tree.insertChild(host[0], "first", false, tree.valueIcon);
            DefaultMutableTreeNode last = tree.insertChild(host[0], "last", false, tree.valueIcon);
            // The delete item is the last item of the test menu; the copy item is third from last.
            JMenuItem delete = (JMenuItem) window.testMenu.getComponent(window.testMenu.getComponentCount() - 1);
            tree.setSelectionPath(new TreePath(first.getPath()));
            delete.doClick();
            // Deleting the first test leaves the host holding its one remaining test.
            assertSame(host[0], last.getParent());
            assertEquals(1, host[0].getChildCount());
            tree.setSelectionPath(new TreePath(last.getPath()));
            // Deleting the host's last test also removes the emptied host; this is checked after
            // invokeAndWait returns.
            delete.doClick();

            // with nothing selected, remove and copy do nothing
            tree.clearSelection();
            // Root child count before clicking delete and copy with nothing selected; it must be
            // the same afterwards.
            int nodes = tree.rootNode().getChildCount();
            delete.doClick();
            ((JMenuItem) window.testMenu.getComponent(window.testMenu.getComponentCount() - 3)).doClick();
            assertEquals(nodes, tree.rootNode().getChildCount());
        });
        assertNull(MainWindow.getInstance().tree.findNodeNamed("127.0.0.2"));
    }

    /** The group dialog's OK puts each new group below the root of the test tree and closes. */
    @Test
    public void groupDialogAddsEachGroupBelowRoot() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            for (String name : new String[] {"routers", "switches"}) {
                ConfigEditor dialog = new ConfigEditor(window);
                // Each group gets a fresh dialog, and both the key field and the value area take
                // the group's name.
                dialog.showTextDialog(MainWindow.EDIT_CALLER);
                dialog.keyField.setText(name);
                dialog.valueArea.setText(name);
                dialog.submitTextDialog(MainWindow.EDIT_CALLER);
                // Submitting closes the text dialog and puts the group directly under the root,
                // where it is found by name and group icon.
                assertFalse(dialog.textDialog.isShowing());
                assertSame(window.tree.rootNode(), window.tree.findNode(name, window.tree.groupIcon).getParent());
            }
        });
    }

    /** Deleting a group takes each of its tests out of the tree, and the emptied group with the last one. */
    @Test
    public void deleteChildrenRemovesEveryTestAndTheGroup() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            // Works on pathTree rather than tree.
            ProfileTree tree = window.pathTree;
            DefaultMutableTreeNode site = tree.insertChild(tree.rootNode(), "site", false, tree.groupIcon);
            DefaultMutableTreeNode host = tree.insertChild(site, "10.0.0.1", false, tree.folderIcon);
            // The group web sits under a host, which sits under the group site, and holds three
            // tests.
            DefaultMutableTreeNode group = tree.insertChild(host, "web", false, tree.groupIcon);
            for (String name : new String[] {"one", "two", "three"})
                tree.insertChild(group, name, false, tree.valueIcon);
            window.nodeOps.deleteChildren(group);
            // Deleting all of web's tests removes web as well, so the host is left empty.
            assertEquals(0, host.getChildCount());
        });
    }
}
