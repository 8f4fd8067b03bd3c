/*
 * A JLabel used as the tree's cell renderer. One instance is reused for every cell.
 * getTreeCellRendererComponent sets the text, icon, font and colours for a node and records
 * whether it is selected. paintComponent reads that stored flag to fill the background behind the
 * text and to draw a border around selected cells. The colours are read from UIManager, except the
 * idle colour, which is fixed to gray.
 */
package comz.cbr.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class TreeNodeRenderer extends JLabel implements TreeCellRenderer {
   protected Color selectedBackground;
   protected Color idleColor;
   protected boolean selected;
   /**
    * Field initializers run before the constructor body, so this colour is looked up first.
    */
   protected Color selectedForeground = UIManager.getColor(decodeString(""));
   protected Color unselectedForeground;
   protected Color borderColor;
   protected Color unselectedBackground;

   public TreeNodeRenderer() {
      this.unselectedForeground = UIManager.getColor(decodeString(""));
      this.selectedBackground = UIManager.getColor(decodeString(""));
      this.unselectedBackground = UIManager.getColor(decodeString(""));
      this.borderColor = UIManager.getColor(decodeString(""));
      this.idleColor = Color.gray;
      // Non-opaque, so the label's own painting does not fill its full bounds. paintComponent
      // fills only the area past the icon.
      setOpaque(false);
   }

   public void paintComponent(Graphics g) {
      int offset;
      boolean c = ConfigFlags.flowFlag;
      Color bColor = getBackground();
      // With no icon or no text, the offset stays 0 and the fill covers the whole width.
      offset = 0;
      Icon currentI = getIcon();
      g.setColor(bColor);
      if (!c) {
         if (currentI != null && getText() != null) {
            // For example, a 16-pixel icon with a 4-pixel gap starts the fill at x = 20, with
            // width getWidth() - 1 - 20.
            offset = (currentI.getIconWidth() + getIconTextGap());
         }
         g.fillRect(offset, 0, (getWidth() - 1) - offset, getHeight() - 1);
      }
      // The icon and text are painted over the fill, so the fill has to come first.
      super.paintComponent(g);
      if (c) {
         g.drawRect(offset, 0, (getWidth() - 1) - offset, getHeight() - 1);
         return;
      }
      // selected holds the value from the most recent configure call. This matches the cell being
      // painted only because JTree configures the renderer just before painting each cell.
      if (!this.selected)
         return;
      g.setColor(this.borderColor);
      g.drawRect(offset, 0, (getWidth() - 1) - offset, getHeight() - 1);
   }

   public Component getTreeCellRendererComponent(JTree tree, Object value,
         boolean selected, boolean expanded, boolean leaf, int row,
         boolean hasFocus) {
      boolean c = ConfigFlags.flowFlag;
      // value must be a DefaultMutableTreeNode, or the cast throws. A null user object throws on
      // toString.
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
      Object o = node.getUserObject();
      setText(o.toString());
      System.out.println(decodeString("") + o.toString());
      // String user objects get replacement text. IconProvider objects get their closed or open
      // icon depending on expansion. Every other node gets no icon.
      boolean typeMatch = o instanceof String;
      if (!c) {
         if (typeMatch) {
            setText(decodeString(""));
         }
         typeMatch = o instanceof IconProvider;
      }
      if (typeMatch) {
         IconProvider nodeiProvider = (IconProvider) o;
         if (!c) {
            if (!expanded)
               setIcon(nodeiProvider.getClosedIcon());
            else
               setIcon(nodeiProvider.getOpenIcon());
         }
         if (c) {
            setIcon(nodeiProvider.getClosedIcon());
            setIcon(null);
         }
      } else
         setIcon(null);
      setFont(tree.getFont());
      // Colours are set on every call, because the reused label otherwise keeps the previous
      // cell's colours.
      setForeground((selected) ? this.selectedForeground
            : this.unselectedForeground);
      setBackground((selected) ? this.selectedBackground
            : this.unselectedBackground);
      this.selected = selected;
      return this;
   }

   // XOR-decodes an embedded string with a repeating five-value key
   private static String decodeString(String str) {
      // Same scheme as the other copies, with key 100, 104, 65, 50, 70 selected by index mod 5.
      char result[] = str.toCharArray();
      int len = result.length;
      int i = 0;
      while (i < len) {
         int key;
         switch (i % 5) {
         case 0:
            key = 100;
            break;
         case 1:
            key = 104;
            break;
         case 2:
            key = 65;
            break;
         case 3:
            key = 50;
            break;
         default:
            key = 70;
         }
         result[i] = (char) (result[i] ^ key);
         i++;
      }
      return new String(result);
   }
}
