package com.ixravik.gui.date.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

/**
 * Mouse handler of an {@link ItemTree}: while updates are enabled, the popup trigger
 * selects the entry under the mouse and shows the item popup (on an item) or the
 * alternate popup (on a group); a click tells the tree's listeners.
 */
class HostDialog extends MouseAdapter {
  private final ItemTree tree;

  HostDialog(ItemTree tree) {
    this.tree = tree;
  }

  public void mousePressed(MouseEvent e) {
    showPopup(e);
  }

  public void mouseReleased(MouseEvent e) {
    showPopup(e);
  }

  public void mouseClicked(MouseEvent e) {
    if (ItemTree.isUpdatesEnabled(tree) && tree.getPathForLocation(e.getX(), e.getY()) != null)
      tree.fireEvent(new BitString(tree));
  }

  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger() || !ItemTree.isUpdatesEnabled(tree))
      return;
    TreePath path = tree.getPathForLocation(e.getX(), e.getY());
    if (path == null)
      return;
    tree.setSelectionPath(path);
    if (tree.isItemSelected())
      tree.showPopup(e.getX(), e.getY());
    else if (tree.isGroupSelected())
      tree.showAltPopup(e.getX(), e.getY());
  }
}
