/*
 * Drives the tree editor through its add, edit and delete calls and checks the resulting tree
 * model. Groups sit under the root and entries under their group, each holding a ToolEntry.
 * Deletion works on the tree's current selection, so each delete sets a selection path first. A
 * daemon thread, started before each test and interrupted after it, closes any dialog the editor
 * shows so that no call blocks.
 */
package comz.cbr.gui.data;

import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The tree editor: groups and their entries are added, edited and deleted in
 * the tree that the Export button turns into the XML document.
 */
public class TreeFrameTest {

	private Thread closer;

	/** Answers the message boxes of the editor (there is no file to load here). */
	@Before
	public void closeMessageBoxes() {
		closer = new Thread() {
			public void run() {
				// Checks every 50 ms; an interrupt during the sleep ends the thread through the
				// return, and one between sleeps ends it at the loop test.
				while (!isInterrupted()) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing())
							w.dispose();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// As a daemon the thread cannot keep the JVM alive if stop is never reached.
		closer.setDaemon(true);
		closer.start();
	}

	@After
	public void stop() {
		closer.interrupt();
	}

	private static DefaultMutableTreeNode child(Object node, int i) {
		return (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node).getChildAt(i);
	}

	@Test
	public void addEditAndDeleteEntries() {
		TreeFrame frame = new TreeFrame("tree");
		frame.addRootNode("tools");
		frame.addChildNode("tools", "ping", "tip", "net", "ctrl P");
		frame.addChildNode("tools", "trace", "tip", "net", "ctrl T");
		// Rewrites the existing "ping" entry of "tools" in place: it stays at index 0 with the new
		// label, tooltip, group and shortcut, and its command is the group label.
		frame.addNodeData("tools", "ping", "echo", "tip2", "icmp", "ctrl E");

		DefaultMutableTreeNode group = child(frame.treeModel.getRoot(), 0);
		assertEquals("tools", ((ToolEntry) group.getUserObject()).getLabel());
		assertEquals(2, group.getChildCount());
		ToolEntry edited = (ToolEntry) child(group, 0).getUserObject();
		assertEquals("echo", edited.getLabel());
		assertEquals("tip2", edited.getTooltip());
		assertEquals("icmp", edited.getGroup());
		assertEquals("ctrl E", edited.getShortcut());
		assertEquals("tools", edited.getCommand());

		frame.tree.setSelectionPath(new TreePath(child(group, 1).getPath()));
		// Deletes whatever node is selected, here the second entry; the event argument is passed
		// as null.
		frame.onDelete(null);
		assertEquals(1, group.getChildCount());

		frame.tree.setSelectionPath(new TreePath(group.getPath()));
		frame.onDelete(null);
		assertEquals(1, ((DefaultMutableTreeNode) frame.treeModel.getRoot()).getChildCount());
		frame.dispose();
	}
}
