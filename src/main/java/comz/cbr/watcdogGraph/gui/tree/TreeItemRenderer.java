/*
 * Customizes how Swing tree cells are painted when the node is a DefaultMutableTreeNode holding a
 * NodeData. It sets the non-selection background and the leaf, open and closed icons on the
 * renderer itself, then hands off to DefaultTreeCellRenderer. One renderer instance paints every
 * row, so these settings carry over to later rows. Each NodeData row resets the background, but an
 * icon stays until another row replaces it. Collapsed expandable nodes take a summary background
 * from state and priority, plus a warning icon when level is positive, using the colors and icon
 * held by GraphTree.
 */
package comz.cbr.watcdogGraph.gui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class TreeItemRenderer extends DefaultTreeCellRenderer {

    /**
     * Every setter runs before the super call because DefaultTreeCellRenderer reads the current
     * icons and colors when it configures itself for this row.
     */
    public Component getTreeCellRendererComponent(
    		JTree tree,
    		Object value,
    		boolean sel,
    		boolean expanded,
    		boolean leaf,
    		int row,
    		boolean hasFocus)
    {
    	if (value instanceof DefaultMutableTreeNode) {
    		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode)value;
    		if (dmtn.getUserObject() instanceof NodeData) {
    			NodeData item = (NodeData)dmtn.getUserObject();
    			// The background is set for each NodeData row, so a color chosen for an earlier
    			// row does not carry over.
    			if (item.colored)
    				super.setBackgroundNonSelectionColor(item.getBackgroundColor());
    			else
    				super.setBackgroundNonSelectionColor(tree.getBackground());

    			// The leaf flag passed in may mark an expandable node with no children as a leaf,
    			// so it also needs the item's leaf icon.
    			if (item.isExpandable() && dmtn.getChildCount()==0)
    				super.setLeafIcon(item.getLeafIcon());

    			if (item.isExpandable()) {
    				super.setClosedIcon(item.getClosedIcon());
    				super.setOpenIcon(item.getOpenIcon());

    				// If the node is collapsed and is of a select state ...
    				TreePath path = new TreePath(dmtn.getPath());
    				// Expanded nodes keep the background set above; only collapsed ones show a
    				// summary color. With state above zero, a positive priority gives red and zero
    				// gives orange, while a negative priority keeps the earlier color.
    				if ((item.getState()>0) && (tree.isCollapsed(path))) {
    					// paint background color by priority
    					if (item.getPriority()>0)
    						super.setBackgroundNonSelectionColor(GraphTree.redColor);
    					else if (item.getPriority()==0)
    						super.setBackgroundNonSelectionColor(GraphTree.orangeColor);
    				}

					// If the node is collapsed and is of no select state ...
					if ((item.getState()==0) && (tree.isCollapsed(path))) {
						// With state zero, a positive priority gives green and zero gives the tree
						// background. A negative state matches neither block.
						if (item.getPriority()>0)
							super.setBackgroundNonSelectionColor(GraphTree.greenColor);
						// no priority: transparent background
						else if (item.getPriority()==0)
							super.setBackgroundNonSelectionColor(tree.getBackground());
					}

    				// If the node is collapsed and has a positive level ...
    				if (tree.isCollapsed(path)) {
    					// paint also the icon !
    					if (item.getLevel()>0)
    						super.setClosedIcon(GraphTree.warningIcon);
    				}
    			}
    			else {
    				// Non-expandable items also get a tooltip made of a decoded prefix followed by
    				// the item's label; a row that gets none keeps the last tooltip that was set.
    				super.setLeafIcon(item.getLeafIcon());
    				this.setToolTipText(decode("") + item.getLabel());
    			}
    		}
        }

        // DefaultTreeCellRenderer configures itself and returns this same component, so its result
        // can be ignored.
        super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
        return this;
    } // end of getTreeCellRendererComponent

    // Reverses the XOR masking of a string constant
    private static String decode(String s) {
        // Same XOR decoding as the other classes, with a different five-key cycle chosen by index
        // modulo 5.
        if (s.length() == 0) return s;
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int pending;
        if (length <= 1) {
            pending = 0;
        } else {
            pending = 1;
        }
        while (true) {
            if (pending != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                pending = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 67;
                        break;
                    case 2:
                        key = 78;
                        break;
                    case 3:
                        key = 94;
                        break;
                    default:
                        key = 57;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    pending = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
