package comz.cbr.gui.browse;

import static org.junit.Assert.assertTrue;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import comz.cbr.gui.dialogs.SchedulerDialog;

/** The item tree of the run dialog: its selection listener. */
public class ItemTreeTest {

	@Test
	public void clearingTheRunDialogsSelectionIsAccepted() {
		SchedulerDialog dialog = new SchedulerDialog(null, null, null, null, null, null, null);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new NodeData(null, null, "root"));
		DefaultMutableTreeNode item = new DefaultMutableTreeNode(
				new NodeData(null, null, new CacheOwner("web", "/probes/web", "Web", "owner", 60)));
		root.add(item);
		ItemTree tree = new ItemTree(new DefaultTreeModel(root), dialog);
		tree.setSelectionPath(new TreePath(item.getPath()));
		tree.clearSelection();
		assertTrue(tree.isSelectionEmpty());
		dialog.dispose();
	}

}
