/*
 * Keeps a two-level Swing tree of ToolEntry nodes, groups under the root and entries under groups,
 * and changes it through label lookups: findChild scans one node's direct children for the first
 * whose entry label equals the given one, and findGroup applies it to the root. Adds, updates and
 * removals that find no matching node do nothing. Nodes are added and removed directly on the tree
 * nodes, not through the model's insert and remove methods, so these calls fire no tree-model
 * events.
 */
package comz.cbr.gui.data;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The tree of the editor: below the root one node per group, below each group
 * its entries. Every node holds a ToolEntry; groups and entries are found by
 * their labels.
 */
public class EntryTreeModel extends DefaultTreeModel
{
	public EntryTreeModel(DefaultMutableTreeNode root)
	{
		super(root);
	}

	// --------------------------------------------------------------------------
	public void addRoot(ToolEntry entry)
	{
		((DefaultMutableTreeNode) getRoot()).add(new DefaultMutableTreeNode(entry));
	}

	// --------------------------------------------------------------------------
	public void addChild(ToolEntry entry, String groupLabel)
	{
		DefaultMutableTreeNode group = findGroup(groupLabel);
		if (group != null)
		{
			group.add(new DefaultMutableTreeNode(entry));
		}
	}

	// --------------------------------------------------------------------------
	public void updateEntry(String groupLabel, String oldLabel, String newLabel,
		String tooltip, String group, String shortcut)
	{
		// findChild accepts a null parent, so an unknown group label also yields null here and the
		// update is skipped.
		DefaultMutableTreeNode node = findChild(findGroup(groupLabel), oldLabel);
		if (node != null)
		{
			ToolEntry entry = (ToolEntry) node.getUserObject();
			entry.setLabel(newLabel);
			entry.setTooltip(tooltip);
			entry.setGroup(group);
			entry.setShortcut(shortcut);
		}
	}

	// --------------------------------------------------------------------------
	public void removeRoot(String groupLabel)
	{
		DefaultMutableTreeNode group = findGroup(groupLabel);
		if (group != null)
		{
			group.removeFromParent();
		}
	}

	// --------------------------------------------------------------------------
	public void removeChild(String label)
	{
		// Searches the groups in order and removes only the first entry with this label, even when
		// a later group holds one of the same name.
		Enumeration groups = ((DefaultMutableTreeNode) getRoot()).children();
		while (groups.hasMoreElements())
		{
			DefaultMutableTreeNode node = findChild(
				(DefaultMutableTreeNode) groups.nextElement(), label);
			if (node != null)
			{
				node.removeFromParent();
				return;
			}
		}
	}

	// --------------------------------------------------------------------------
	protected DefaultMutableTreeNode findGroup(String label)
	{
		return findChild((DefaultMutableTreeNode) getRoot(), label);
	}

	// --------------------------------------------------------------------------
	protected DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent,
		String label)
	{
		if (parent == null)
		{
			return null;
		}
		Enumeration children = parent.children();
		while (children.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) children.nextElement();
			ToolEntry entry = (ToolEntry) node.getUserObject();
			// A node whose entry has no label never matches; among duplicate labels the first
			// child in order wins.
			if (entry.getLabel() != null && entry.getLabel().equals(label))
			{
				return node;
			}
		}
		return null;
	}
}
