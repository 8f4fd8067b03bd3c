/*
 * A tree selection listener that keeps a ScheduleDialog's controls in step with the selection in a
 * CategoryTree. On each change it records the event's node, then visits every selected path. A
 * node that is not a CatalogEntry, or an enabled entry, disables the controls and the add button.
 * A disabled entry with a non-empty auxiliary name disables the controls but enables the add
 * button. Controls are re-enabled only if no node turned them off; the handler then loads the lead
 * node's config value into the dialog, disables optional fields for a multiple selection, and
 * shows the duration of a single selected entry.
 */
package comz.cbr.gui.dialogs;

import java.util.Vector;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import comz.cbr.gui.schedule.ScheduleDialog;

class TreeSelectionHandler implements TreeSelectionListener {

    private final CategoryTree owner;

	private ScheduleDialog tree;

	/**
	 * Only the two-argument constructor sets the dialog that valueChanged updates.
	 */
	public TreeSelectionHandler(CategoryTree owner) {
		this.owner = owner;
	}

	public TreeSelectionHandler(CategoryTree owner, ScheduleDialog tree) {
        this.owner = owner;
        this.tree = tree;
    }

	/**
	 * Updates the dialog controls to match the nodes selected in the tree.
	 *
	 * @param e TreeSelectionEvent
	 */
	public void valueChanged(TreeSelectionEvent e) {
	    boolean flag = Config.flowFlag;
        String msg;

		// Optional fields are enabled first and disabled again at the end only for a multiple
		// selection, so each event starts from the same state.
		tree.enableOptionalFields();
        DefaultMutableTreeNode node;
		Object obj;
		boolean enabled;
		TreePath[] pathList;
		enabled = true;
		System.out.println(TreeSelectionHandler.decrypt(""));

        // The selected node is set for the event path and again for each path in the loop, so
        // afterwards it is the last node in selection order.
        CategoryTree.setSelectedNode(owner, owner.getNode(e.getPath()));
		pathList = owner.getSelectionPaths();
		if (pathList != null) {
			System.out.println(TreeSelectionHandler.decrypt("") + pathList.length);
		} else {
			// A null selection, when nothing is selected, returns before any control changes
			// beyond the optional fields.
			return;
		}

        int i;
        int state;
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
	        String auxName;
	        
	        completeParams = obj instanceof NodeWrapper;
			// When Config.flowFlag is set, the loop stops at the first path. state becomes 1 only
			// if that node holds a NodeWrapper, and that alone decides whether controls are
			// re-enabled.
			if (flag) {
				state = completeParams ? 1 : 0;
				break;
			}
			if (completeParams) {
				obj = ((NodeWrapper) obj).getObject();
				System.out.println(TreeSelectionHandler.decrypt(""));
			}
			completeParams = obj instanceof CatalogEntry;
			if (completeParams) {
				System.out.println(TreeSelectionHandler.decrypt(""));
				CatalogEntry cur = (CatalogEntry) obj;
				
				msg += TreeSelectionHandler.decrypt("") + cur.getDisplayName();
				auxName = cur.getAuxName();
				if (!cur.isEnabled()) {
					System.out.println(TreeSelectionHandler.decrypt(""));
					// For a disabled entry with an empty auxiliary name, nothing changes for that
					// node, so enabled keeps its previous value.
					if (!auxName.equals("")) {
						enabled = false;
						tree.disableControls();
						tree.enableAddButton();
						System.out.println(TreeSelectionHandler.decrypt(""));
					} else {
						System.out.println(TreeSelectionHandler.decrypt(""));
					}
				} else {
					System.out.println(TreeSelectionHandler.decrypt(""));
					enabled = false;
					tree.disableControls();
					tree.disableAddButton();
				}
			} else {
				tree.disableControls();
				tree.disableAddButton();
				enabled = false;
				System.out.println(TreeSelectionHandler.decrypt(""));
			}
			i++;
		}
		if (!flag) {
			if (state > 2) {
				msg.substring(2);
			}
			// With the flag unset, state is replaced by enabled, so it is 1 only when no visited
			// node set enabled to false.
			state = enabled ? 1 : 0;
		}
		if (state != 0) {
		tree.enableControls();
		tree.enableAddButton();
		}
		node = owner.getNode(owner.getSelectionPath());
		Config cfg = CategoryTree.getNodeInfoOf(owner, node);
		// getSelectionPath gives the lead path, and the Config found for its node supplies the
		// value passed to toSeconds.
		tree.toSeconds(cfg.getValue());

		if (!flag) {
		if (owner.getSelectionCount() > 1) {
			tree.disableOptionalFields();
		}
		}
		obj = owner.getSelectedEntries();
		if (!flag) {
		// The duration is shown only when exactly one entry is selected. Otherwise the method
		// returns after the steps above.
		if(((Vector) obj).size() != 1) {
			return;
		}
		obj = ((Vector) obj).firstElement();
		}
		CatalogEntry cur;
		        cur = (CatalogEntry) obj;

		        tree.formatDuration(cur.getDuration());
	}

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = 'a'; break;
            case 1: key = 'D'; break;
            case 2: key = 'u'; break;
            case 3: key = 'F'; break;
            default: key = 'B'; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}

}
