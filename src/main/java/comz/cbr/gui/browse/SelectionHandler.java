/*
 * Tree selection listener that enables or disables a SchedulerDialog's controls, run button and
 * advanced options to match the selection in an ItemTree. Each selected path is unwrapped from
 * NodeData and checked as a CacheOwner. Anything else, or an active owner, turns controls and run
 * off. An inactive owner with a non-empty owner name turns controls off but run on. Controls and
 * run are switched back on together only when no path cleared the flag. The lead node's info is
 * then passed to the dialog's toSeconds, and advanced options stay off when more than one node is
 * selected.
 */
package comz.cbr.gui.browse;

import comz.cbr.gui.dialogs.SchedulerDialog;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class SelectionHandler implements TreeSelectionListener {
	
	private final ItemTree tree;
	private SchedulerDialog controller;
	
	public SelectionHandler(ItemTree _tree) {
		tree = _tree;
	}
	
	/**
	 * Only this constructor sets the dialog that valueChanged calls on every event; with the
	 * one-argument form the first event fails on the null controller.
	 */
	public SelectionHandler(ItemTree _tree, SchedulerDialog _controller) {
		tree = _tree;
		controller = _controller;
	}
	
	public void valueChanged(TreeSelectionEvent e) {
		boolean b = Flags.controlFlag;
		boolean flag = true;
		int i = 0;
		// Advanced options are re-enabled first so that a single selection ends with them on, and
		// the count check at the end turns them off again for several.
		controller.enableAdvancedOptions();
		System.out.println(decode(""));
		DefaultMutableTreeNode selectedNode = tree.nodeForPath(e.getPath());
		ItemTree.setSelectedNode(tree, selectedNode);
		// With no selection the handler stops here; only the advanced-options reset has taken
		// effect.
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
			// The selected node is reassigned per path, leaving the last path's node in place
			// after the loop.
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
			// Later paths can undo earlier ones: an inactive named owner enables run, and a
			// following active owner disables it again.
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
								// An inactive owner whose name is empty leaves the flag and the
								// dialog untouched.
								if (!name.equals("")) {
									flag = false;
									boolean flag3 = true;
									controller.disableControls();
									controller.enableRunButton();
									System.out.println(decode(""));
								} else
									System.out.println(decode(""));
							}
						} else {
							System.out.println(decode(""));
							flag = false;
							controller.disableControls();
							controller.disableRunButton();
						}
				} else {
					controller.disableControls();
					controller.disableRunButton();
					flag = false;
					System.out.println(decode(""));
				}
		}
		if (!b)
			if (msg.length() > 2) {
				String msg2 = msg.substring(2);
			}
		// The flag survives only when every path was an inactive CacheOwner with an empty owner
		// name.
		if (flag) {
			controller.enableControls();
			controller.enableRunButton();
		}
		DefaultMutableTreeNode defaultmutabletreenode = tree.nodeForPath(tree
				.getSelectionPath());
		// Info is taken from the tree's lead selection path.
		Flags nodeinfo = ItemTree.getInfoOf(tree, defaultmutabletreenode);
		controller.toSeconds(nodeinfo.getInfo());
		if ( !b ) {
			if ( tree.getSelectionCount() > 1)
				controller.disableAdvancedOptions();
		}

	}
	
	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// Keys repeat every five characters: 75, 38, 92, 43, 4.
			switch (i % 5) {
			case 0:
				key = 75;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 92;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 4;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
