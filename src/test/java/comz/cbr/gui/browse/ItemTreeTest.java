/*
 * Builds an ItemTree over a one-item model tied to a SchedulerDialog, and paints a
 * TreeNodeRenderer into an image. It checks that a cleared selection stays empty and that a node's
 * text is drawn.
 */
package comz.cbr.gui.browse;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

import comz.cbr.gui.dialogs.SchedulerDialog;

/** The item tree of the run dialog: its selection listener and its cell renderer. */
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
		// Clearing fires the tree's selection listener with nothing selected, and the test passes
		// only if that does not throw.
		tree.clearSelection();
		assertTrue(tree.isSelectionEmpty());
		dialog.dispose();
	}

	@Test
	public void rendererDrawsTheNodesText() {
		TreeNodeRenderer renderer = new TreeNodeRenderer();
		renderer.getTreeCellRendererComponent(new JTree(),
				new DefaultMutableTreeNode(new NodeData(null, null, "WWWW")), false, false, true, 0, false);
		// The colours are set after configuring, so the background is known to be white.
		renderer.setForeground(Color.black);
		renderer.setBackground(Color.white);
		renderer.setSize(renderer.getPreferredSize());
		BufferedImage image = new BufferedImage(renderer.getWidth(), renderer.getHeight(), BufferedImage.TYPE_INT_RGB);
		renderer.paint(image.getGraphics());
		boolean drawn = false;
		// Any pixel that differs from the white background shows that the text WWWW was painted.
		// The last row and column are not scanned.
		for (int x = 0; x < image.getWidth() - 1; x++)
			for (int y = 0; y < image.getHeight() - 1; y++)
				drawn |= image.getRGB(x, y) != Color.white.getRGB();
		assertTrue(drawn);
	}
}
