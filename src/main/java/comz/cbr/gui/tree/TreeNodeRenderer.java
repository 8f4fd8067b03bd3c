/*
 * Draws tree rows whose nodes carry a TreeItem, taking the icons, tooltip and background colour
 * from that item before the default renderer lays out the row. A folder takes its colour from its
 * alert and flash levels only while it is collapsed. A collapsed folder with a warning level also
 * shows the alert icon. The setters change the shared renderer itself, so a property not set for
 * one row keeps the value left by an earlier row.
 */
package comz.cbr.gui.tree;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class TreeNodeRenderer extends DefaultTreeCellRenderer {

   public Component getTreeCellRendererComponent(JTree tree, Object value,
         boolean selected, boolean expanded, boolean leaf, int row,
         boolean hasFocus) {
      // A value that is not a DefaultMutableTreeNode gets default rendering with whatever icons
      // and colours earlier rows left set.
      if (!(value instanceof DefaultMutableTreeNode)) {
         super.getTreeCellRendererComponent(tree, value, selected, expanded,
               leaf, row, hasFocus);
         return this;
      }
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      if (node.getUserObject() instanceof TreeItem) {
         TreeItem tnobj = (TreeItem) node.getUserObject();
         // Base background is the highlight colour for highlighted items, else the tree's own
         // background. The folder branch below may override it.
         setBackgroundNonSelectionColor(tnobj.highlighted ? tnobj
               .highlightColor() : tree.getBackground());
         boolean folder = tnobj.isFolder();
         if (folder) {
            // An empty folder may be drawn as a leaf, so its leaf icon is also taken from the
            // item.
            if (node.getChildCount() == 0) {
               this.setLeafIcon(tnobj.leafIcon());
            }
         }
         folder = tnobj.isFolder();
         if (folder) {
            this.setClosedIcon(tnobj.closedIcon());
            this.setOpenIcon(tnobj.openIcon());
            // The collapsed test needs the node's full path from the root.
            TreePath path = new TreePath(node.getPath());
            // only collapsed folders are tinted by their alert and flash levels
            if (tnobj.alertLevel() > 0 && tree.isCollapsed(path)
                  && (tnobj.flashLevel() == 0)) {
               // With alert 1 and flash 0 the colour is warn, with 0 and 2 active, with 1 and 2
               // error, with 0 and 0 the tree background. An expanded folder keeps the base
               // colour.
               setBackgroundNonSelectionColor(CategoryTree.warnColor);
            } else if (tnobj.alertLevel() == 0 && tree.isCollapsed(path)
                  && (tnobj.flashLevel() > 0)) {
               setBackgroundNonSelectionColor(CategoryTree.activeColor);
            } else if (tnobj.alertLevel() > 0 && tree.isCollapsed(path)
                  && (tnobj.flashLevel() > 0)) {
               setBackgroundNonSelectionColor(CategoryTree.errorColor);
            } else if (tnobj.alertLevel() == 0 && tree.isCollapsed(path)
                  && (tnobj.flashLevel() == 0)) {
               setBackgroundNonSelectionColor(tree.getBackground());
            }

            // The warning level is checked separately from the alert level, so the alert icon can
            // appear with any of the background colours.
            if (tree.isCollapsed(path) && (tnobj.warnLevel() > 0)) {
               setClosedIcon(CategoryTree.alertIcon);
            }
         } else {
            this.setLeafIcon(tnobj.leafIcon());
            // Concatenating with "" turns a null label into the text "null" rather than failing.
            String tooltip = "" + tnobj.label();
            this.setToolTipText(tooltip);
         }
      }

      // This call applies the text, selection colours and chosen icon from the properties set
      // above, so it must run last.
      super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf,
            row, hasFocus);
      return this;
   }

}
