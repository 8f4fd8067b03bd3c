/*
 * Keeps a ScheduleDialog's inputs, OK button and limits in step with what is selected in an
 * ItemTree. For each selected path it unwraps NodeData and inspects the CacheOwner. A
 * non-CacheOwner or an active owner disables inputs and OK. An inactive owner with a non-empty
 * owner name disables inputs but enables OK. An inactive owner with an empty name changes nothing.
 * Inputs and OK are re-enabled together only if no path cleared the flag. Afterwards it passes the
 * lead node's info to the dialog, disables limits for a multiple selection and, for exactly one
 * selected item, passes that item's details.
 */
package comz.cbr.gui.browse;

import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import comz.cbr.gui.schedule.ScheduleDialog;

class MultiSelectionHandler implements TreeSelectionListener {
	private final ItemTree tree;
	private ScheduleDialog panel;
	/**
	 * This constructor leaves the dialog null, yet valueChanged calls it first, so only listeners
	 * built with the two-argument constructor can handle selection events.
	 */
	public MultiSelectionHandler(ItemTree _tree) {
		tree = _tree;
	}
	
	public MultiSelectionHandler(ItemTree _tree, ScheduleDialog _panel) {
		tree = _tree;
		panel = _panel;
	}

	public void valueChanged(TreeSelectionEvent e) {
		boolean b = Flags.controlFlag;
		boolean flag = true;
		int i = 0;
		// Limits are re-enabled on every change so that the multiple-selection check at the end
		// alone decides whether they stay off.
		panel.enableLimits();
		System.out.println(decode(""));
		DefaultMutableTreeNode selectedNode = tree.nodeForPath(e.getPath());
		ItemTree.setSelectedNode(tree, selectedNode);
		// A null array means nothing is selected; the method returns here with limits already
		// enabled and inputs unchanged.
		TreePath apath[] = tree.getSelectionPaths();
		if (apath != null)
			System.out.println(new StringBuffer().append(decode("")).append(
					apath.length).toString());
		else
			return;
		String msg = "";
		CacheOwner cacheowner;
		for (int l = 0; l < apath.length; l++) {
			DefaultMutableTreeNode defaultmutabletreenode1 = tree
					.nodeForPath(apath[l]);
			// Each pass overwrites the tree's selected node, so after the loop it holds the node
			// of the last selection path.
			ItemTree.setSelectedNode(tree, defaultmutabletreenode1);
			Object oref = defaultmutabletreenode1.getUserObject();
			boolean flag1 = oref instanceof NodeData;
			if (b)
				break;
			if (!b)
				if (flag1) {
					oref = ((NodeData) oref).getData();
					System.out.println(decode(""));
				}
			flag1 = oref instanceof CacheOwner;
			// The order of paths matters: an inactive named owner followed by an active one first
			// enables OK, then disables it, so OK ends off.
			if (!b)
				if (flag1) {
					System.out.println(decode(""));
					cacheowner = (CacheOwner) oref;
					msg = new StringBuffer().append(msg).append(
							decode("")).append(
							cacheowner.getLabel()).toString();
					String name = cacheowner.getOwnerName();
					boolean active = cacheowner.isActive();
					if (!b)
						if (!active) {
							System.out.println(decode(""));
							if (!b) {
								// getOwnerName must not return null here.
								if (!name.equals("")) {
									flag = false;
									boolean flag3 = true;
									panel.disableInputs();
									panel.enableOkButton();
									System.out.println(decode(""));
								} else
									System.out.println(decode(""));
							}
						} else {
							System.out.println(decode(""));
							flag = false;
							panel.disableInputs();
							panel.disableOkButton();
						}
				} else {
					panel.disableInputs();
					panel.disableOkButton();
					flag = false;
					System.out.println(decode(""));
				}
		}
		if (!b)
			if (msg.length() > 2) {
				String msg2 = msg.substring(2);
			}
		// Example: two inactive owners, both with empty names, keep the flag true, so inputs and
		// OK are switched on.
		if (flag) {
			panel.enableInputs();
			panel.enableOkButton();
		}
		// Info comes from the tree's lead selection path, which need not be the last path handled
		// in the loop.
		DefaultMutableTreeNode defaultmutabletreenode = tree.nodeForPath(tree
				.getSelectionPath());
		Flags nodeinfo = ItemTree.getInfoOf(tree, defaultmutabletreenode);
		panel.toSeconds(nodeinfo.getInfo());
		if ( !b ) {
			if ( tree.getSelectionCount() > 1)
				panel.disableLimits();
			
			Vector selected = tree.getSelectedItems();
			if ( !b ) {
				if ( selected.size() == 1) { // only one!!!
					// Assumes getSelectedItems holds CacheOwner entries; any other element type
					// fails the cast.
					CacheOwner item = (CacheOwner) selected.firstElement();
					panel.formatDuration(item.getDetails());
				}
			}
			
		}

	}
	
	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// Keys 17, 43, 104, 60, 106 are chosen by position modulo 5.
			switch (i % 5) {
			case 0:
				key = 17;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 104;
				break;
			case 3:
				key = 60;
				break;
			default:
				key = 106;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
