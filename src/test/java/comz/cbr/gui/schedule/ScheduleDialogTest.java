/*
 * Opens the schedule dialog on a small tree model, root to folder to item, and checks how
 * selection and submission drive the OK button and the item's state. A nested subclass reaches the
 * dialog's amount and timeout fields and its apply button. Tests select the item through the
 * static getTreeView accessor and apply through submitFor. The item node comes from the field that
 * each model() call sets.
 */
package comz.cbr.gui.schedule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.FolderNode;
import comz.cbr.gui.browse.ItemTree;
import comz.cbr.gui.browse.NodeData;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The schedule dialog: it shows the tree it is given; choosing a free item
 * enables OK, and OK hands the item to the schedule and marks it scheduled;
 * an item that is already scheduled cannot be chosen again.
 */
public class ScheduleDialogTest {

	/**
	 * Test subclass exposing the dialog's fields: fill writes the amount and timeout into the row
	 * and column fields, and okEnabled reports the apply button's state.
	 */
	static class Dialog extends ScheduleDialog {
		Dialog(DefaultTreeModel model) {
			super(model);
		}

		void fill(String amount, String timeout) {
			matrixRowField.setText(amount);
			matrixColField.setText(timeout);
		}

		boolean okEnabled() {
			return applyButton.isEnabled();
		}
	}

	/**
	 * Replaced on each call of model(), so every test builds its selection path from the tree it
	 * just made.
	 */
	private DefaultMutableTreeNode itemNode;

	/**
	 * Each node carries NodeData holding an icon and a user object; the folder's object is a
	 * FolderNode and the item's is the given CacheOwner.
	 */
	private DefaultTreeModel model(CacheOwner item) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(new NodeData(ItemTree.folderIcon, null, "root"));
		DefaultMutableTreeNode folder = new DefaultMutableTreeNode(
				new NodeData(ItemTree.folderIcon, null, new FolderNode("group", " ")));
		itemNode = new DefaultMutableTreeNode(new NodeData(ItemTree.itemIcon, null, item));
		root.add(folder);
		folder.add(itemNode);
		return new DefaultTreeModel(root);
	}

	@Test
	public void okSchedulesTheChosenItem() {
		CacheOwner item = new CacheOwner("web", "/probes/web", "Web", "owner", 60);
		Dialog dialog = new Dialog(model(item));
		ItemTree tree = ScheduleDialog.getTreeView(dialog);
		// assertSame shows that the dialog's tree presents the given nodes themselves, two levels
		// down from the root.
		assertSame(itemNode, tree.getModel().getChild(tree.getModel().getChild(tree.getModel().getRoot(), 0), 0));

		tree.setSelectionPath(new TreePath(itemNode.getPath()));
		assertTrue(dialog.okEnabled());
		dialog.fill("5", "2");
		ScheduleDialog.submitFor(dialog);

		// After the submit the item is active and OK is disabled again, so the same choice cannot
		// be applied twice.
		assertTrue(item.isActive());
		assertFalse(dialog.okEnabled());
		dialog.dispose();
	}

	@Test
	public void aScheduledItemCannotBeChosen() {
		CacheOwner item = new CacheOwner("web", "/probes/web", "Web", "owner", 60);
		// Marked scheduled before the dialog is built, so selecting it must leave OK disabled.
		item.setScheduled(true);
		Dialog dialog = new Dialog(model(item));
		ScheduleDialog.getTreeView(dialog).setSelectionPath(new TreePath(itemNode.getPath()));
		assertFalse(dialog.okEnabled());
		dialog.dispose();
	}

	@Test
	public void clearingTheSelectionIsAccepted() {
		Dialog dialog = new Dialog(model(new CacheOwner("web", "/probes/web", "Web", "owner", 60)));
		ItemTree tree = ScheduleDialog.getTreeView(dialog);
		tree.setSelectionPath(new TreePath(itemNode.getPath()));
		// Clearing a selection that was just made must not throw and leaves the tree with nothing
		// selected.
		tree.clearSelection();
		assertTrue(tree.isSelectionEmpty());
		dialog.dispose();
	}
}
