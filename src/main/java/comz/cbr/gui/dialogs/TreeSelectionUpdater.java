/*
 * A tree selection listener that keeps a SchedulerDialog's controls and run button in step with
 * the selection in a CategoryTree. It first records the event's node, then visits each selected
 * path. A node that is not a CatalogEntry, or an enabled entry, disables the controls and the run
 * button. A disabled entry with a non-empty auxiliary name disables the controls but enables the
 * run button. Controls come back on only if no node turned them off; the listener then passes the
 * lead node's config value to toSeconds and disables advanced options when more than one node is
 * selected.
 */
package comz.cbr.gui.dialogs;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeSelectionUpdater implements TreeSelectionListener {

    private final CategoryTree owner;

	private SchedulerDialog actions;

	public TreeSelectionUpdater(CategoryTree owner) {
		this.owner = owner;
	}

	public TreeSelectionUpdater(CategoryTree owner, SchedulerDialog actions) {
        this.owner = owner;
        this.actions = actions;
    }

	/**
	 * Updates the dialog controls to match the nodes selected in the tree.
	 *
	 * @param e TreeSelectionEvent
	 */
	public void valueChanged(TreeSelectionEvent e) {
	    boolean flag = Config.flowFlag;
        String msg;

		// Advanced options are enabled first, so a single selection leaves them on and only a
		// multiple selection turns them off again at the end.
		actions.enableAdvancedOptions();
        DefaultMutableTreeNode node;
		Object obj;
		boolean enabled;
		TreePath[] pathList;
		enabled = true;
		System.out.println(TreeSelectionUpdater.decrypt(""));

		int i;
		int state;
        // setSelectedNode runs for the event path and again inside the loop, leaving the last path
        // in selection order as the selected node.
        CategoryTree.setSelectedNode(owner, owner.getNode(e.getPath()));
		pathList = owner.getSelectionPaths();
		if (pathList != null) {
			System.out.println(TreeSelectionUpdater.decrypt("") + pathList.length);
		} else {
			// An empty selection returns here, after advanced options were enabled but before any
			// other control is touched.
			return;
		}

		msg = "";
		i = 0;
		// every selected node that cannot be edited disables the controls
		while (true) {
			if (i >= pathList.length) {
				state = msg.length();
				break;
			}
			node = owner.getNode(pathList[i]);
            CategoryTree.setSelectedNode(owner, node);
			obj = node.getUserObject();
			boolean completeParams;
			completeParams = obj instanceof NodeWrapper;
			// With Config.flowFlag set, only the first path is looked at. Controls are re-enabled
			// exactly when its user object is a NodeWrapper.
			if (flag) {
				state = completeParams ? 1 : 0;
				break;
			}
			if (completeParams) {
				obj = ((NodeWrapper) obj).getObject();
				System.out.println(TreeSelectionUpdater.decrypt(""));
			}
			completeParams = obj instanceof CatalogEntry;
			if (completeParams) {
				System.out.println(TreeSelectionUpdater.decrypt(""));
				CatalogEntry cur = (CatalogEntry) obj;
				String auxName;
				msg += TreeSelectionUpdater.decrypt("") + cur.getDisplayName();
				auxName = cur.getAuxName();
				if (!cur.isEnabled()) {
					System.out.println(TreeSelectionUpdater.decrypt(""));
					// A disabled entry with an empty auxiliary name leaves both enabled and the
					// controls unchanged.
					if (!auxName.equals("")) {
						enabled = false;
						actions.disableControls();
						actions.enableRunButton();
						System.out.println(TreeSelectionUpdater.decrypt(""));
					} else {
						System.out.println(TreeSelectionUpdater.decrypt(""));
					}
				} else {
					System.out.println(TreeSelectionUpdater.decrypt(""));
					enabled = false;
					actions.disableControls();
					actions.disableRunButton();
				}
			} else {
				actions.disableControls();
				actions.disableRunButton();
				enabled = false;
				System.out.println(TreeSelectionUpdater.decrypt(""));
			}
			i++;
		}
		if (!flag) {
			if (state > 2) {
				msg.substring(2);
			}
			// Without the flag, state ends up as 1 only if every visited node kept enabled true.
			state = enabled ? 1 : 0;
		}
		if (state != 0) {
		actions.enableControls();
		actions.enableRunButton();
		}
		node = owner.getNode(owner.getSelectionPath());
		Config cfg = CategoryTree.getNodeInfoOf(owner, node);
		// The lead selection path decides which Config value is passed to toSeconds, even when
		// several nodes are selected.
		actions.toSeconds(cfg.getValue());

		if (!flag) {
		// When the flag is set, this return is skipped and advanced options are disabled whatever
		// the selection count.
		if (owner.getSelectionCount() <= 1) {
			return;
		}
		}
		actions.disableAdvancedOptions();
	}

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = 'o'; break;
            case 1: key = '^'; break;
            case 2: key = '5'; break;
            case 3: key = '\r'; break;
            default: key = '\t'; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}


}
