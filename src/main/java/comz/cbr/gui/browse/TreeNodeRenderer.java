/*
 * Renders tree nodes as a label that paints its own background and selection border, starting to
 * the right of the icon. Colours come from UIManager when the renderer is created.
 * getTreeCellRendererComponent sets the text, icon, font, colours and selected flag for each node,
 * then returns this same instance. Because of that, every call must reset all of that state before
 * paintComponent runs.
 */
package comz.cbr.gui.browse;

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
  protected Color selectedForeground = UIManager.getColor(decryptString(""));

  protected Color selectedBackground;

  protected Color gridColor;

  protected boolean selected;

  protected Color normalForeground;

  protected Color normalBackground;

  protected Color focusColor;

  public TreeNodeRenderer() {
    super();
    normalForeground = UIManager.getColor(decryptString(""));
    selectedBackground = UIManager.getColor(decryptString(""));
    normalBackground = UIManager.getColor(decryptString(""));
    focusColor = UIManager.getColor(decryptString(""));
    gridColor = Color.gray;
    // The label is not opaque, so the JLabel painting in super.paintComponent fills no background
    // and the rectangle painted here is the only one.
    setOpaque(false);
  }

  public void paintComponent(Graphics g) {
    Color bColor = getBackground();
    Icon icon = getIcon();
    g.setColor(bColor);
    // Starts the fill after the icon and gap. For example, a 16-pixel icon with a 4-pixel gap
    // gives offset 20, so a 100-pixel-wide cell is filled from x = 20 with width 79.
    int offset = 0;
    if (icon != null && getText() != null) {
      offset = (icon.getIconWidth() + getIconTextGap());
    }
    g.fillRect(offset, 0, getWidth() - 1 - offset,
        getHeight() - 1);
    // The selected flag is set in getTreeCellRendererComponent, so the focus-coloured outline
    // appears only on the selected node's cell.
    if (selected) {
      g.setColor(focusColor);
      g.drawRect(offset, 0, getWidth() - 1 - offset,
          getHeight() - 1);
    }
    super.paintComponent(g);
  }

  public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row,
      boolean hasFocus) {
    // Every value must be a DefaultMutableTreeNode with a non-null user object. Otherwise the cast
    // or the toString call throws.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    Object ud = node.getUserObject();
    setText(ud.toString());
    System.out.println(decryptString("") + ud.toString());
    // A String user object has its text replaced, so the toString text set above is used only for
    // other types.
    if (ud instanceof String)
    	setText(decryptString(""));
    // A NodeData user object picks its icon by the expanded state. Any other type sets the icon to
    // null, so an icon from an earlier node is not carried over.
    if (ud instanceof NodeData) {
      NodeData nd = (NodeData)ud;
      if (!expanded) {
        this.setIcon(nd.getCollapsedIcon());
      }
      else {
        this.setIcon(nd.getExpandedIcon());
      }
    }
    else {
      this.setIcon(null);
    }
    this.setFont(tree.getFont());
    this.setForeground(sel ? selectedForeground : normalForeground);
    this.setBackground(sel ? selectedBackground : normalBackground);
    this.selected = sel;
    return this;
  }
  // Decodes an obfuscated string literal.
  private static String decryptString(String s){ if (s.length() == 0) return s;char[] chars=s.toCharArray();int len=chars.length;boolean loop=len>1;int idx=0;while(true){if(loop){if(idx>=len){break;}loop=false;}else{do{char curr=chars[idx];char key;switch(idx%5){case 0:key=71;break;case 1:key=67;break;case 2:key=103;break;case 3:key=64;break;default:key=4;break;}chars[idx]=(char)(curr^key);idx++;}while(len==0);loop=true;continue;}}return new String(chars);}
}
