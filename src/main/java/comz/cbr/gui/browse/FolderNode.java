/*
 * Tree payload for a folder that fills its own tree node from an XmlFileStore listing the first
 * time it is asked. loadChildren takes the DefaultMutableTreeNode that holds this folder. When
 * Flags.controlFlag is false, it expects a String placeholder as the first child, clears the
 * children and adds one NodeData child per listed entry. Entries whose isLeaf() is true become
 * FolderNode children with the folder icon and a fresh placeholder of their own, so they can be
 * loaded the same way later. Other entries become CacheOwner children with the item icon.
 */
package comz.cbr.gui.browse;

import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import comz.cbr.gui.data.XmlFileStore;

public class FolderNode extends Flags {
	public static final String EMPTY = "";

	public FolderNode(String label, String url) {
		super(label, url);
	}

	public String toString() {
		return name;
	}

	// replaces the placeholder child with the listed entries on first expansion
	public boolean loadChildren(DefaultMutableTreeNode node) {
		boolean b = Flags.controlFlag;
		// DefaultMutableTreeNode.getFirstChild throws when the node has no children, so the caller
		// must pass a node that already holds at least one child.
		DefaultMutableTreeNode defaultmutabletreenode = (DefaultMutableTreeNode) node
				.getFirstChild();
		Object obj = defaultmutabletreenode;
		if (!b)
			if (defaultmutabletreenode == null)
				return false;
			else
				obj = defaultmutabletreenode.getUserObject();
		if (!b) {
			// A first child that is not a String means the node was filled before, so it returns
			// false and leaves the children untouched.
			if (!(obj instanceof String))
				return false;
			node.removeAllChildren();
		}
		Vector vector = null;
		// A failure while listing is printed and treated like no listing: the method then returns
		// true, leaving the node empty once the placeholder is gone.
		try {
			XmlFileStore cls = new XmlFileStore();
			vector = cls.listEntries(name);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		if (vector == null)
			return true;
		int i = 0;
		while (i < vector.size()) {
			Object obj1 = null;
			ListItem listitem = (ListItem) vector.elementAt(i);
			boolean b1 = listitem.isLeaf();
			// With controlFlag true, nothing is added: the method returns the first entry's leaf
			// flag.
			if (b)
				return b1;
			NodeData nodeData;
			if (b1) {
				FolderNode flag = new FolderNode(
						listitem.getLabel(), listitem.getUrl());
				nodeData = new NodeData(ItemTree.folderIcon, null,
						flag);
			} else {
				CacheOwner cacheOwner = new CacheOwner(listitem.getLabel(),
						listitem.getDescription(), listitem.getTitle(),
						listitem.getUrl(), listitem.getIndex());
				nodeData = new NodeData(ItemTree.itemIcon, null, cacheOwner);
			}
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(nodeData);
			node.add(childNode);
			if (!b) {
				if (listitem.isLeaf())
					childNode.add(new DefaultMutableTreeNode(new String(
							decode(""))));
				// The index advances only on the controlFlag-false path, which is the only path
				// that keeps looping.
				i++;
			}
			if (b)
				break;
		}
		return true;
	}

	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// Keys cycle 19, 7, 111, 83, 102 by position modulo 5, so position 6 takes 7.
			switch (i % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 7;
				break;
			case 2:
				key = 111;
				break;
			case 3:
				key = 83;
				break;
			default:
				key = 102;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
