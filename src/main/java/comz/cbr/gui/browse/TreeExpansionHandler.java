package comz.cbr.gui.browse;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;

/** Loads the children of a folder when it is expanded. */
class TreeExpansionHandler implements TreeExpansionListener {
	private final ItemTree owner;

	TreeExpansionHandler(ItemTree owner) {
		this.owner = owner;
	}

	public void treeExpanded(TreeExpansionEvent e) {
		DefaultMutableTreeNode node = owner.nodeForPath(e.getPath());
		FolderNode folder = ItemTree.getCategoryOf(owner, node);
		if (folder != null && folder.loadChildren(node))
			owner.treeModel.nodeStructureChanged(node);
	}

	// loaded children stay when a folder is collapsed
	public void treeCollapsed(TreeExpansionEvent e) {
	}
}
