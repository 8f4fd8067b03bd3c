/*
 * Renders JTree cells whose nodes hold DateNode objects, choosing the background colour, icons and
 * tooltip from each node before handing off to the default renderer. One renderer component is
 * reused for every cell, so each setting it changes stays in effect for later cells until it is
 * set again. For that reason the background is set on every DateNode pass. While ItemTree.guard is
 * set, it returns itself without configuring its label or calling the default renderer.
 */
package com.ixravik.gui.date.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class TreeNodeRenderer extends DefaultTreeCellRenderer {
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus ) {
        boolean stopped = ItemTree.guard;
        // Values that are not tree nodes get plain default rendering, unless guard is set.
        if(!stopped && !(value instanceof DefaultMutableTreeNode))
        {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            return this;
        }
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
        if(stopped)return this;

        if(treeNode.getUserObject() instanceof DateNode) {
          DateNode node = (DateNode) treeNode.getUserObject();

          // Marked nodes use their own mark colour; the others fall back to the tree background,
          // which clears any colour left from the previous cell.
          if(node.marked)setBackgroundNonSelectionColor(node.getMarkColor());
          else setBackgroundNonSelectionColor(tree.getBackground());

          // A childless group gets the node's leaf icon, which is used when the tree reports that
          // cell as a leaf.
          if(node.isGroup() && treeNode.getChildCount()==0){
              setLeafIcon(node.getLeafIcon());
          }

          if(node.isGroup()){
           setClosedIcon(node.getClosedIcon());
           setOpenIcon(node.getOpenIcon());
           // Collapsed groups override the colour chosen above: count above zero with mode 0
           // blinks, count 0 with mode above 0 highlights, both above zero gives red, and both
           // zero gives the tree background; expanded groups, or a negative count or mode, keep
           // the earlier colour.
           TreePath path = new TreePath(treeNode.getPath());

           // a collapsed group is coloured by its count and mode
           if(node.getCount()>0 && tree.isCollapsed(path) && node.getMode()==0)
           {
             setBackgroundNonSelectionColor(ItemTree.blinkColor);
           }
           else if(node.getCount()==0 && tree.isCollapsed(path) && node.getMode()>0)
           {
             setBackgroundNonSelectionColor(ItemTree.highlightColor);
           }
           else if(node.getCount()>0 && tree.isCollapsed(path) && node.getMode()>0)
           {
             setBackgroundNonSelectionColor(ItemTree.redColor);
           }
           else if(node.getCount()==0 && tree.isCollapsed(path) && node.getMode()==0)
           {
             setBackgroundNonSelectionColor(tree.getBackground());
           }

           // A collapsed group below the top level shows the alert icon in place of its closed
           // icon.
           if(tree.isCollapsed(path) && node.getLevel()>0)setClosedIcon(ItemTree.alertIcon);

           // Icons are set before this call because the default renderer picks the icon from them
           // during it.
           super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
           return this;
          }

          // Ordinary date nodes get their leaf icon and a tooltip made of a decoded prefix
          // followed by the node text.
          setLeafIcon(node.getLeafIcon());
          setToolTipText(decodeString("")+node.getText());
        }


        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        return this;
    }


    // XORs each character with a repeating five-value key
    private static String decodeString(String str){
        char[] chars = str.toCharArray();
        int len = chars.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 18;
                    break;
            }
            // Same self-inverting XOR as in DatePanel but with a different five-value key, so
            // strings encoded for one class do not decode in the other.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }


}
