/*
 * Exercises ItemTree, where items sit under named group nodes. The tests check adding, finding and
 * removing items, how highlighting, marking and icons change the group's mode, count and level,
 * that the renderer paints a marked item in its colour with its tip, and that getSelectedIndexes
 * is empty with no item selected.
 */
package com.ixravik.gui.date.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

public class ItemTreeTest {

  @Test
  public void itemsShowUnderTheirGroups() {
    ItemTree tree = new ItemTree();
    assertTrue(tree.addItemWithIcon("routers", "r1", "routers"));
    assertTrue(tree.addItemUnderGroup("switches", "s1"));
    assertTrue(tree.addItemUnderGroup("switches", "s2"));
    // s1 is refused even under another group, so item names are expected to be unique across the
    // whole tree.
    assertFalse(tree.addItemUnderGroup("routers", "s1"));
    // Two groups: routers from addItemWithIcon and switches from addItemUnderGroup.
    assertEquals(2, tree.root.getChildCount());
    // Names come back in insertion order r1, s1, s2, and group names are left out.
    assertEquals("[r1, s1, s2]", tree.getItemNames().toString());
    DefaultMutableTreeNode s2 = tree.findItemNode("s2");
    assertEquals("switches", ((DateNode) ((DefaultMutableTreeNode) s2.getParent()).getUserObject()).getName());
    assertTrue(tree.removeNamedItem("r1"));
    // Removing the only item of routers also removes the emptied group, which leaves just
    // switches.
    assertEquals(1, tree.root.getChildCount());
  }

  @Test
  public void markedAndHighlightedItemsColourTheirGroup() {
    ItemTree tree = new ItemTree();
    tree.addItemWithIcon("routers", "r1", "routers");
    tree.addItemWithIcon("routers", "r2", "routers");
    DateNode group = (DateNode) ((DefaultMutableTreeNode) tree.root.getChildAt(0)).getUserObject();
    DateNode r1 = (DateNode) tree.findItemNode("r1").getUserObject();

    assertTrue(tree.setHighlightColor("r1"));
    assertTrue(r1.isBlinking());
    // Highlighting one item makes r1 blink and puts its group in mode 1; resetColor stops the
    // blinking and returns the group to mode 0.
    assertEquals(1, group.getMode());
    assertTrue(tree.resetColor("r1"));
    assertFalse(r1.isBlinking());
    assertEquals(0, group.getMode());

    assertTrue(tree.highlightItem("r2"));
    DateNode r2 = (DateNode) tree.findItemNode("r2").getUserObject();
    assertTrue(r2.marked);
    // The group counts its marked items, so marking r2 gives 1; removeItem clears the mark and the
    // count drops back to 0.
    assertEquals(1, group.getCount());
    assertTrue(tree.removeItem("r2"));
    assertFalse(r2.marked);
    assertEquals(0, group.getCount());
    tree.stopThread();

    tree.setHighlightIcon("r1");
    // The highlight icon raises the group's level to 1, and the normal icon brings it back to 0.
    assertEquals(1, group.getLevel());
    tree.setNormalIcon("r1");
    assertEquals(0, group.getLevel());
  }

  @Test
  public void rendererPaintsAMarkedItemInItsColour() {
    ItemTree tree = new ItemTree();
    tree.addItemWithIcon("routers", "r1", "tip");
    DefaultMutableTreeNode node = tree.findItemNode("r1");
    DateNode r1 = (DateNode) node.getUserObject();
    r1.marked = true;
    r1.setColor(Color.orange);
    // Renders the node as an unselected, unfocused leaf in row 1; the marked node's colour is
    // expected as the non-selection background.
    JLabel label = (JLabel) new TreeNodeRenderer().getTreeCellRendererComponent(tree, node, false, false, true, 1, false);
    assertEquals(Color.orange, ((TreeNodeRenderer) label).getBackgroundNonSelectionColor());
    assertNotNull(label.getToolTipText());
    // The tooltip ends with the tip given when the item was added.
    assertTrue(label.getToolTipText().endsWith("tip"));
  }

  @Test
  public void nothingSelectedHasNoSelectedIndexes() {
    ItemTree tree = new ItemTree();
    tree.addItemWithIcon("routers", "r1", "routers");
    assertEquals(0, tree.getSelectedIndexes().length);
  }

  @Test
  public void selectedGroupHasNoSelectedIndexes() {
    ItemTree tree = new ItemTree();
    tree.addItemWithIcon("routers", "r1", "routers");
    // Row 1 is expected to be the group node, and selecting a group gives no item indexes.
    tree.setSelectionRow(1);
    assertEquals(0, tree.getSelectedIndexes().length);
  }
}
