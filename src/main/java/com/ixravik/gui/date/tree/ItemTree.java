/*
 * Shows a three-level Swing tree (a root, named groups under it, and named items under each group)
 * in which each node's user object is a DateNode that carries its label, icons, colour and state
 * flags. Callers add and remove groups and items by name, query the selection, and change item
 * icons or colours. Marking items feeds the shared blinkNodes list, and a background thread then
 * repeatedly calls toggleBlink until that list empties or stopThread is called. Marking, unmarking
 * and toggling all pass through the synchronized dispatchAction. Listener registration uses
 * copy-on-write vectors.
 */
package com.ixravik.gui.date.tree;

import com.ixravik.monitor.test.Settings;
import com.ixravik.text.TextLookup;

import java.awt.Color;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ItemTree extends JTree
{
  /**
   * Action codes for dispatchAction: 1 marks an item, 2 unmarks one, 3 toggles the blink phase;
   * the calls pass these values as literals.
   */
  private static final int MODE_ADD = 1;
  private static final int MODE_REMOVE = 2;
  private static final int MODE_BLINK = 3;
  /**
   * Current blink phase: true while marked nodes show blinkColor, false while they show their
   * restored colour.
   */
  boolean blinking = false;
  /**
   * Last tree whose getSelectedItem ran; it is shared by every instance and returned by
   * getCurrent.
   */
  private static ItemTree current = null;
  protected DateNode rootItem;
  protected TreeSelectionModel selectionModel;
  protected TreeNodeRenderer renderer = new TreeNodeRenderer();
  public DefaultMutableTreeNode root;
  protected DefaultTreeModel treeModel;
  /**
   * Tree nodes currently marked for blinking; addBlinkItem fills it, unmarkItem drains it, and the
   * blink loop ends once it is empty.
   */
  protected Vector blinkNodes = new Vector();
  ItemTree self = this;
  /**
   * Each icon path is the working directory (user.dir) plus a suffix, built once at class load; a
   * missing file yields an icon with no image rather than an exception.
   */
  static ImageIcon alertIcon = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(decodeString("")).toString());
  static Color redColor = Color.red;
  Color backgroundColor = Color.white;
  static Color blinkColor = Color.orange;
  static ImageIcon normalIcon = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(decodeString("")).toString());
  static ImageIcon plainIcon = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(decodeString("")).toString());
  static ImageIcon highlightIcon = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(decodeString("")).toString());
  /**
   * Setting an item to this colour through setItemColor also sets its blinking flag, and
   * toggleBlink restores blinking items to it.
   */
  static Color highlightColor = Color.green;
  static Icon emptyIcon = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(decodeString("")).toString());
  /**
   * Only read through the static isUpdatesEnabled accessor, so classes in this package can check
   * whether updates are paused.
   */
  private boolean updatesEnabled = true;
  private JPopupMenu popupMenu;
  private JPopupMenu altPopupMenu;
  /**
   * Controls the blink loop; blinkLoop sets it true on entry and stopThread clears it, which ends
   * the loop after its current sleep.
   */
  private boolean running;
  private int[] selectedRows;
  private int[] expandedRows;
  private Thread blinkThread;
  /**
   * Replaced with a modified copy on each add or remove, so a fireEvent already iterating keeps an
   * unchanged snapshot.
   */
  private transient Vector listeners;
  // When set, most methods take their alternate branches.
  public static boolean guard;

  public void pauseUpdates() {
    this.updatesEnabled = false;
  }

  public void resumeUpdates() {
    this.updatesEnabled = true;
  }

  /**
   * Empties each group first, then drops the groups from the root, and reloads so the view shows
   * only the root.
   */
  public void clear() {
    clearGroupChildren();
    this.root.removeAllChildren();
    this.treeModel.reload(this.root);
  }

  /**
   * Keeps the groups but removes every item under them, then reloads the model from the root.
   */
  public void clearGroupChildren() {
    boolean bool = guard;
    Enumeration localEnumeration = this.root.children();
    while (localEnumeration.hasMoreElements()) {
      ((DefaultMutableTreeNode)localEnumeration.nextElement()).removeAllChildren();
      if (bool) return;
      if (bool) {
        break;
      }
    }
    this.treeModel.reload(this.root);
  }

  /**
   * Flattens item labels in tree order: group by group, and within a group in child order; groups
   * themselves are not included.
   */
  public Vector getItemNames() {
    boolean bool = guard;
    Vector localVector = new Vector();
    Enumeration localEnumeration = this.root.children();
    while (localEnumeration.hasMoreElements()) {
      Enumeration localEnumeration2 = ((DefaultMutableTreeNode)localEnumeration.nextElement()).children();
      while (localEnumeration2.hasMoreElements()) {
        DateNode localDateNode = (DateNode)((DefaultMutableTreeNode)localEnumeration2.nextElement()).getUserObject();
        if (bool) return localVector;
        localVector.add(localDateNode.toString());
        if (bool) return localVector;
      }
    }
    return localVector;
  }

  /**
   * Same traversal as getItemNames, but it returns the DateNode objects instead of their labels.
   */
  public Vector getItems()
  {
    boolean bool = guard;
    Vector localVector = new Vector();
    Enumeration localEnumeration = this.root.children();
    while (localEnumeration.hasMoreElements()) {
      Enumeration localEnumeration2 = ((DefaultMutableTreeNode)localEnumeration.nextElement()).children();
      while (localEnumeration2.hasMoreElements()) {
        DateNode localDateNode = (DateNode)((DefaultMutableTreeNode)localEnumeration2.nextElement()).getUserObject();
        if (bool) return localVector;
        localVector.add(localDateNode);
        if (bool) return localVector;
      }
    }
    return localVector;
  }

  /**
   * The blink loop sees the cleared flag only on its next pass, so the last colour it set can stay
   * up to one second.
   */
  public void stopThread()
  {
    this.running = false;
  }

  /**
   * Returns the user object of the last node on the selection path, which can be the root, a group
   * or an item; as a side effect it records this tree as current.
   */
  public DateNode getSelectedItem()
  {
    boolean bool = guard;
    TreePath localTreePath = getSelectionPath();
    Object localObject = localTreePath;
    if (!bool) {
      if (localTreePath == null) return null;
      localObject = localTreePath.getPathComponent(localTreePath.getPathCount() - 1);
    }
    DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)localObject;
    current = this;
    return (DateNode)localDefaultMutableTreeNode.getUserObject();
  }

  public static ItemTree getCurrent() {
    return current;
  }

  /**
   * Mode 4 is TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION, allowing any set of rows to be
   * selected.
   */
  public void enableMultiSelect() {
    this.selectionModel.setSelectionMode(4);
  }

  /**
   * Only unmarks the named item (action code 2), so the node stays in the tree; returns false when
   * no marked node has that name.
   */
  public boolean removeItem(String paramString) {
    return dispatchAction(2, null, paramString);
  }

  /**
   * Scans the marked list for the first node whose name matches, removes it from the list, clears
   * its marked flag and its parent's marked-child flag, and restores its colour.
   */
  private boolean unmarkItem(String paramString) {
    boolean bool1 = guard;
    int i = 0;
    while (i < this.blinkNodes.size()) {
      DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)this.blinkNodes.elementAt(i);
      DateNode localDateNode = (DateNode)localDefaultMutableTreeNode.getUserObject();
      if (!bool1) {
        boolean bool2 = localDateNode.getName().equals(paramString);
        if (bool2) {
          this.blinkNodes.remove(i);
          localDateNode.marked = false;
          // Restores the colour toggleBlink would restore: the highlight colour for blinking
          // items, otherwise the tree background.
          if (localDateNode.isBlinking()) {
            localDateNode.setColor(highlightColor);
          } else {
            localDateNode.setColor(getBackground());
          }

          ((DateNode)((DefaultMutableTreeNode)localDefaultMutableTreeNode.getParent()).getUserObject()).setHasMarkedChild(false);
          if (this.blinkNodes.size() == 0) {
            repaint();
          }
          return true;
        }
        i++;
      }
      if (bool1) break;
    }

    return false;
  }

  /**
   * Adds a top-level group, not an item, and refuses a label that any root child already has;
   * refreshTree keeps the open groups expanded.
   */
  public boolean addItem(String paramString)
  {
    if (findChildNode(this.root, paramString) != null)
    {
      return false;
    }

    DateNode localDateNode = DateNode.create(new Font(decodeString(""), 0, 12), getBackground(), paramString, emptyIcon, emptyIcon, plainIcon);

    DefaultMutableTreeNode localDefaultMutableTreeNode = new DefaultMutableTreeNode(localDateNode);

    this.root.add(localDefaultMutableTreeNode);

    refreshTree();
    return true;
  }

  /**
   * Refuses a duplicate label among the given node's children, and otherwise adds the new child
   * under it.
   */
  public boolean addChildItem(String paramString, DefaultMutableTreeNode paramDefaultMutableTreeNode) {
    if (findChildNode(paramDefaultMutableTreeNode, paramString) != null)
    {
      return false;
    }

    DateNode localDateNode = DateNode.create(new Font(decodeString(""), 0, 12), getBackground(), paramString, emptyIcon, emptyIcon, plainIcon);

    DefaultMutableTreeNode localDefaultMutableTreeNode = new DefaultMutableTreeNode(localDateNode);

    paramDefaultMutableTreeNode.add(localDefaultMutableTreeNode);

    // DefaultMutableTreeNode.add first detaches the node from any previous parent, so a node
    // already under the root is moved to the last position.
    this.root.add(paramDefaultMutableTreeNode);

    refreshTree();
    return true;
  }

  /**
   * Searches only the item level (the children of each group) and compares getName, so group
   * labels never match; the first match in tree order wins.
   */
  public DefaultMutableTreeNode findItemNode(String paramString)
  {
    Enumeration localEnumeration1 = this.root.children();
    while (localEnumeration1.hasMoreElements()) {
      DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)localEnumeration1.nextElement();
      Enumeration localEnumeration2 = localDefaultMutableTreeNode.children();
      while (localEnumeration2.hasMoreElements()) {
        DefaultMutableTreeNode localDefaultMutableTreeNode1 = (DefaultMutableTreeNode)localEnumeration2.nextElement();
        if (((DateNode)localDefaultMutableTreeNode1.getUserObject()).getName().equals(paramString))
        {
          if (!guard) {
            return localDefaultMutableTreeNode1;
          }
          localEnumeration2 = localDefaultMutableTreeNode1.children();
        }
      }
    }
    return null;
  }

  /**
   * Looks up the group by label among the root's children, then the item by label within that
   * group; returns null if either is missing.
   */
  public DefaultMutableTreeNode findNestedNode(String paramString1, String paramString2)
  {
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findChildNode(this.root, paramString1);
    DefaultMutableTreeNode localDefaultMutableTreeNode2 = localDefaultMutableTreeNode1;
    if (!guard) {
      if (localDefaultMutableTreeNode1 == null) return null;
      localDefaultMutableTreeNode2 = findChildNode(localDefaultMutableTreeNode1, paramString2);
    }
    return localDefaultMutableTreeNode2;
  }

  /**
   * Returns false only when no item has this name; otherwise it installs the shared normal icon
   * and clears the parent's highlighted flag.
   */
  public boolean setNormalIcon(String paramString)
  {
    boolean bool = setItemIcon(paramString, normalIcon);
    if ((bool) || (bool)) {
      return true;
    }
    return false;
  }

  public boolean setHighlightIcon(String paramString)
  {
    boolean bool = setItemIcon(paramString, highlightIcon);
    if ((bool) || (bool)) {
      return true;
    }
    return false;
  }

  /**
   * Going back to the background colour also clears the item's blinking flag and its parent's
   * blinking-child flag.
   */
  public boolean resetColor(String paramString)
  {
    boolean bool = setItemColor(paramString, getBackground());
    if ((bool) || (bool)) {
      return true;
    }
    return false;
  }

  public void setExpandedRows(int[] paramArrayOfInt)
  {
    this.expandedRows = paramArrayOfInt;
  }

  public void setSelectedRows(int[] paramArrayOfInt)
  {
    this.selectedRows = paramArrayOfInt;
  }

  public void setPopupMenu(JPopupMenu paramJPopupMenu)
  {
    this.popupMenu = paramJPopupMenu;
  }

  public void setAltPopupMenu(JPopupMenu paramJPopupMenu)
  {
    this.altPopupMenu = paramJPopupMenu;
  }

  public boolean setHighlightColor(String paramString)
  {
    boolean bool = setItemColor(paramString, highlightColor);
    if ((bool) || (bool)) {
      return true;
    }
    return false;
  }

  /**
   * Needs an item row selected: getSelectedGroup returns null for a group or root selection, and
   * the method then returns false. It returns true even when removeNamedItem finds nothing.
   */
  public boolean removeSelected()
  {
    boolean bool = guard;
    DateNode localDateNode1 = getSelectedGroup();
    DateNode localDateNode2 = getSelectedItem();
    DateNode localDateNode3 = localDateNode1;
    if (!bool) {
      if (localDateNode3 == null) return false;
      localDateNode3 = localDateNode2;
    }
    if (!bool) {
      if (localDateNode3 == null) return false;
      localDateNode3 = localDateNode2;
    }
    String str1 = localDateNode3.toString();
    localDateNode1.toString();
    removeNamedItem(str1);
    return true;
  }

  /**
   * A path of three components is root, group, item, so only an item row counts.
   */
  public boolean isItemSelected()
  {
    boolean bool = guard;
    TreePath localTreePath = getSelectionPath();
    if ((localTreePath == null) && (!bool)) return false;
    int i = localTreePath.getPathCount();
    if (!bool) {
      if (i == 3) return true;
      i = 0;
    }
    return (i & 0x1) != 0;
  }

  /**
   * A path of two components is root plus group.
   */
  public boolean isGroupSelected() {
    boolean bool = guard;
    TreePath localTreePath = getSelectionPath();
    if ((localTreePath == null) && (!bool)) return false;
    int i = localTreePath.getPathCount();
    if (!bool) {
      if (i == 2) return true;
      i = 0;
    }
    return (i & 0x1) != 0;
  }

  public void onChangeIndex(int paramInt)
  {
  }

  public void onModelChange(DefaultListModel paramDefaultListModel)
  {
  }

  /**
   * Gives the selected item's position in the flattened getItemNames order. With groups A{x, y}
   * and B{z}, selecting z returns 2; a group selection finds no matching item name and returns -1.
   */
  public int indexOfSelected() {
    boolean bool = guard;
    int i = getItemNames().size();
    if (getSelectedItem() != null) {
      for (int j = 0; j < i; j++) {
        String str = (String)getItemNames().elementAt(j);
        if (bool) break;
        if (str.equals(getSelectedItem().getName()))
          return j;
      }
    }
    return -1;
  }

  public void onStateChange(int paramInt)
  {
  }

  /**
   * Wraps indexOfSelected's search in an array: one element when the selected name is found among
   * the items, otherwise an empty array.
   */
  public int[] getSelectedIndexes() {
    boolean bool = guard;
    int[] arrayOfInt = new int[1];
    int i = getItemNames().size();
    if (getSelectedItem() == null) return new int[0];
    for (int j = 0; j < i; j++) {
      String str = (String)getItemNames().elementAt(j);
      if (bool) break;
      if (str.equals(getSelectedItem().getName())) {
        arrayOfInt[0] = j;
        return arrayOfInt;
      }
    }
    return new int[0];
  }

  /**
   * Returns the group that owns the selected item (path component 1). It is null when a group or
   * the root is selected, because those paths have two or fewer components.
   */
  public DateNode getSelectedGroup() {
    boolean bool = guard;
    TreePath localTreePath = getSelectionPath();
    if ((localTreePath == null) && (!bool)) return null;
    if (localTreePath.getPathCount() <= 2) return null;
    return (DateNode)((DefaultMutableTreeNode)localTreePath.getPathComponent(1)).getUserObject();
  }

  /**
   * Walks every selected row, so this works with multi-selection, and skips any node whose
   * DateNode reports itself as a group.
   */
  public Vector getSelectedItems()
  {
    boolean bool = guard;
    Vector localVector = new Vector();
    int[] arrayOfInt = getSelectionRows();
    // JTree.getSelectionRows returns null when nothing is selected, so an empty vector is
    // returned.
    if (arrayOfInt == null) {
      return localVector;
    }
    for (int i = 0; i < arrayOfInt.length; i++)
    {
      TreePath localTreePath = getPathForRow(arrayOfInt[i]);
      DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)localTreePath.getPathComponent(localTreePath.getPathCount() - 1);

      DateNode localDateNode = (DateNode)localDefaultMutableTreeNode.getUserObject();
      if (bool) break;
      if (localDateNode.isGroup()) continue; localVector.add(localDateNode);
    }
    return localVector;
  }

  /**
   * Checks the groups in order and removes the first child whose label matches, from the first
   * group that has one.
   */
  public boolean removeNamedItem(String paramString)
  {
    boolean bool = guard;
    int i = 0;
    DefaultMutableTreeNode localDefaultMutableTreeNode = null;
    while (i < this.root.getChildCount()) {
      localDefaultMutableTreeNode = findChildNode((DefaultMutableTreeNode)this.root.getChildAt(i), paramString);

      if (bool) break;
      if (localDefaultMutableTreeNode != null) break;
      i++;
    }
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = localDefaultMutableTreeNode;
    if (!bool) {
      if (localDefaultMutableTreeNode1 == null) return false;
      localDefaultMutableTreeNode1 = (DefaultMutableTreeNode)this.root.getChildAt(i);
    }
    DefaultMutableTreeNode localDefaultMutableTreeNode2 = localDefaultMutableTreeNode1;
    localDefaultMutableTreeNode2.remove(localDefaultMutableTreeNode);
    int j = localDefaultMutableTreeNode2.getChildCount();
    if (!bool) {
      // A group left with no items is dropped, so groups exist only while they hold items.
      if (j == 0) {
        this.root.remove(localDefaultMutableTreeNode2);
      }
      refreshTree();
      j = 1;
    }
    return (j & 0x1) != 0;
  }

  /**
   * Builds the root DateNode from a looked-up label, wires the model, renderer and selection
   * model, and registers a mouse listener and tooltips; the root shows emptyIcon open and
   * plainIcon closed.
   */
  public ItemTree()
  {
    boolean bool = guard;
    putClientProperty(decodeString(""), decodeString(""));
    this.backgroundColor = getBackground();
    this.rootItem = DateNode.create(new Font(decodeString(""), 0, 12), this.backgroundColor, TextLookup.lookup(decodeString("")), normalIcon, null, null);

    this.root = new DefaultMutableTreeNode(this.rootItem);
    this.treeModel = new DefaultTreeModel(this.root);
    setModel(this.treeModel);
    setCellRenderer(this.renderer);
    this.selectionModel = getSelectionModel();
    this.rootItem.setIcon(emptyIcon);
    this.rootItem.setOpenIcon(emptyIcon);
    this.rootItem.setClosedIcon(plainIcon);
    addMouseListener(new HostDialog(this));
    ToolTipManager.sharedInstance().registerComponent(this);
    if (bool)
      Settings.debugMode = !Settings.debugMode;
  }

  /**
   * Creates the group on demand. It rejects empty group or item names and any item name already
   * used under any group, so item names stay unique across the tree.
   */
  public boolean addItemUnderGroup(String paramString1, String paramString2)
  {
    boolean bool = guard;
    DateNode localDateNode1 = DateNode.create(new Font(decodeString(""), 0, 12), getBackground(), paramString1, emptyIcon, emptyIcon, plainIcon);

    DateNode localDateNode2 = DateNode.createItem(new Font(decodeString(""), 0, 12), getBackground(), paramString2, emptyIcon, decodeString(""), paramString1);

    boolean bool2 = paramString1.equals("");
    if (bool) return bool2;
    if ((bool2) || (paramString2.equals(""))) return false;
    if (findItemNode(paramString2) != null) return false;
    DefaultMutableTreeNode localObject2 = findChildNode(this.root, paramString1);
    if (localObject2 == null)
    {
      DefaultMutableTreeNode localDefaultMutableTreeNode = new DefaultMutableTreeNode(localDateNode1);
      this.root.add(localDefaultMutableTreeNode);
      localDefaultMutableTreeNode.add(new DefaultMutableTreeNode(localDateNode2));
      expandPath(new TreePath(localDefaultMutableTreeNode.getPath()));
      refreshTree();
      return true;
    }

    // Reached only when the label exists in this group, which the tree-wide check above already
    // excludes; it reports success without adding.
    if (findChildNode(localObject2, paramString2) != null) return true;
    localObject2.add(new DefaultMutableTreeNode(localDateNode2));
    // nodeStructureChanged refreshes only this group, so other expanded groups keep their state
    // without a full refreshTree.
    this.treeModel.nodeStructureChanged(localObject2);
    expandPath(new TreePath(localObject2.getPath()));
    return true;
  }

  /**
   * Same flow as addItemUnderGroup, but the item starts with the normal icon and stores the given
   * third string.
   */
  public boolean addItemWithIcon(String paramString1, String paramString2, String paramString3) {
    boolean bool = guard;
    DateNode localDateNode1 = DateNode.create(new Font(decodeString(""), 0, 12), getBackground(), paramString1, emptyIcon, emptyIcon, plainIcon);

    DateNode localDateNode2 = DateNode.createItem(new Font(decodeString(""), 0, 12), getBackground(), paramString2, normalIcon, paramString3, paramString1);

    boolean bool2 = paramString1.equals("");
    if (bool) return bool2;
    if ((bool2) || (paramString2.equals(""))) return false;
    if (findItemNode(paramString2) != null) return false;
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findChildNode(this.root, paramString1);
    if (localDefaultMutableTreeNode1 == null)
    {
      DefaultMutableTreeNode localDefaultMutableTreeNode2 = new DefaultMutableTreeNode(localDateNode1);
      this.root.add(localDefaultMutableTreeNode2);
      localDefaultMutableTreeNode2.add(new DefaultMutableTreeNode(localDateNode2));
      expandPath(new TreePath(localDefaultMutableTreeNode2.getPath()));
      refreshTree();
      return true;
    }
    Object localObject = findChildNode(localDefaultMutableTreeNode1, paramString2);
    if (localObject != null) {
      if (Settings.debugMode) guard = !bool;
      return true;
    }
    localDefaultMutableTreeNode1.add(new DefaultMutableTreeNode(localDateNode2));
    this.treeModel.nodeStructureChanged(localDefaultMutableTreeNode1);
    expandPath(new TreePath(localDefaultMutableTreeNode1.getPath()));
    return true;
  }

  /**
   * Marks the item for blinking rather than changing its colour. The first mark, made while the
   * list is empty, also starts a new blink thread; later marks join the running one.
   */
  public boolean highlightItem(String paramString)
  {
    boolean bool1 = guard;
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findItemNode(paramString);
    DefaultMutableTreeNode localDefaultMutableTreeNode2 = localDefaultMutableTreeNode1;
    if (!bool1) {
      if (localDefaultMutableTreeNode2 == null) {
        System.out.println(decodeString(""));
        return false;
      }
      localDefaultMutableTreeNode2 = (DefaultMutableTreeNode)localDefaultMutableTreeNode1.getParent();
    }

    Object localObject = localDefaultMutableTreeNode2;
    if (!bool1) {
      if (localObject == null) {
        System.out.println(decodeString(""));
        return false;
      }
      localObject = localDefaultMutableTreeNode2.getUserObject();
    }

    String str = ((DateNode)localObject).getName();

    // Checked before marking, because blinkLoop exits once the list empties and so each blink
    // session needs its own thread.
    boolean bool2 = this.blinkNodes.isEmpty();
    if (!bool1) {
      if (bool2) {
        if (!markItem(str, paramString)) return false;
        this.blinkThread = new Thread(new FileSettingsPanel(this));
        this.blinkThread.start();
        return true;
      }
      markItem(str, paramString);
    }
    return true;
  }

  protected synchronized void showAltPopup(int paramInt1, int paramInt2)
  {
    this.altPopupMenu.show(this, paramInt1, paramInt2);
  }

  protected synchronized void showPopup(int paramInt1, int paramInt2)
  {
    this.popupMenu.show(this, paramInt1, paramInt2);
  }

  /**
   * Compares against toString rather than getName and looks only at direct children of the given
   * node.
   */
  private DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode paramDefaultMutableTreeNode, String paramString)
  {
    boolean bool = guard;
    for (int i = 0; i < paramDefaultMutableTreeNode.getChildCount(); i++) {
      DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)paramDefaultMutableTreeNode.getChildAt(i);
      DateNode localDateNode = (DateNode)localDefaultMutableTreeNode.getUserObject();
      if (bool) break;
      if (paramString.equals(localDateNode.toString())) return localDefaultMutableTreeNode;
    }
    return null;
  }

  /**
   * Sets the item's icon, then updates its parent group: the highlight icon sets the group's
   * highlighted flag and expands it, the normal icon clears that flag, and any other icon leaves
   * it alone.
   */
  private boolean setItemIcon(String paramString, ImageIcon paramImageIcon)
  {
    boolean bool1 = guard;
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findItemNode(paramString);
    Object localObject = localDefaultMutableTreeNode1;
    if (!bool1) {
      if (localObject == null) return false;
      localObject = localDefaultMutableTreeNode1.getUserObject();
    }
    DateNode localDateNode1 = (DateNode)localObject;
    localDateNode1.setIcon(paramImageIcon);

    DefaultMutableTreeNode localDefaultMutableTreeNode2 = (DefaultMutableTreeNode)localDefaultMutableTreeNode1.getParent();
    DateNode localDateNode2 = (DateNode)localDefaultMutableTreeNode2.getUserObject();
    // ImageIcon does not override equals, so only the shared static instances match here.
    boolean bool2 = paramImageIcon.equals(highlightIcon);
    if (!bool1) {
      if (bool2) {
        localDateNode2.setHighlighted(true);
        expandPath(new TreePath(localDefaultMutableTreeNode2.getPath()));
        repaint();
        return true;
      }
      bool2 = paramImageIcon.equals(normalIcon);
    }
    if (bool1) return bool2;
    if (bool2) {
      localDateNode2.setHighlighted(false);
    }
    repaint();
    return true;
  }

  /**
   * Reloading the model collapses every group, so the expanded groups are recorded first and
   * expanded again afterwards.
   */
  public void refreshTree()
  {
    boolean bool = guard;
    Vector localVector = new Vector();

    Enumeration localEnumeration = this.root.children();
    while (true) {
      if (localEnumeration.hasMoreElements()) {
        DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)localEnumeration.nextElement();

        if (!isExpanded(new TreePath(localDefaultMutableTreeNode.getPath()))) continue;
        localVector.add(localDefaultMutableTreeNode);
        if (bool) break;
        continue;
      }
      // DefaultTreeModel.reload fires a structure change for the whole tree, which is why the
      // expansion state had to be saved above.
      this.treeModel.reload();
      break;
    }
    for (int i = 0; i < localVector.size(); i++) {
      DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)localVector.elementAt(i);
      expandPath(new TreePath(localDefaultMutableTreeNode.getPath()));
      if (bool) break; 
    }
  }

  // Toggles the marked nodes once per second until stopped or nothing is left to blink.
  private void blinkLoop()
  {
    boolean bool = guard;
    this.running = true;
    while (this.running) {
      // toggleBlink returns false once no marked nodes remain, which ends the loop and the thread.
      if ((!bool) && (!dispatchAction(3, null, null))) break;
      repaint();
      try {
        // Sets the blink rate: one colour change per second, so a full on-off cycle takes two
        // seconds.
        Thread.sleep(1000);
      }
      catch (Exception localException) {
        localException.printStackTrace(); if (!bool) continue;
        break;
      }
    }
  }

  /**
   * Flips the blink phase across all marked nodes. Going off restores each node's highlight or
   * background colour; going on paints every node with blinkColor.
   */
  private synchronized boolean toggleBlink() {
    boolean bool = guard;
    int i = this.blinkNodes.size();
    if (!bool) {
      if (i == 0) return false;
      // The loop index j below starts at i, and i is reset to 0 here so that the on-phase covers
      // the whole list.
      if (this.blinking) {
        for (int k = 0; k < this.blinkNodes.size(); k++) {
          DefaultMutableTreeNode localDefaultMutableTreeNode = (DefaultMutableTreeNode)this.blinkNodes.elementAt(k);
          DateNode localDateNode = (DateNode)localDefaultMutableTreeNode.getUserObject();
          if (localDateNode.isBlinking()) {
            localDateNode.setColor(highlightColor);
          }
          else {
            localDateNode.setColor(getBackground());
          }
        }
        this.blinking = false;
        return true;
      }
      i = 0;
    }

    for (int j = i; j < this.blinkNodes.size(); j++) {
      DateNode localDateNode = (DateNode)((DefaultMutableTreeNode)this.blinkNodes.elementAt(j)).getUserObject();
      localDateNode.setColor(blinkColor);
      if (bool) break; 
    }
    this.blinking = true;
    return true;
  }

  /**
   * Changes an item's colour and keeps the blinking flags in step: the highlight colour sets the
   * item's flag and its parent's, the background colour clears both, and any other colour leaves
   * them alone.
   */
  private boolean setItemColor(String paramString, Color paramColor)
  {
    boolean bool1 = guard;
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findItemNode(paramString);
    Object localObject = localDefaultMutableTreeNode1;
    if (!bool1) {
      if (localObject == null) return false;
      localObject = localDefaultMutableTreeNode1.getUserObject();
    }
    DateNode localDateNode = (DateNode)localObject;
    if (!bool1)
    {
      // An item already flagged as blinking keeps its current colour, but the call still reports
      // success.
      if ((paramColor.equals(highlightColor)) && (localDateNode.isBlinking())) return true;
      localDateNode.setColor(paramColor);
    }

    DefaultMutableTreeNode localDefaultMutableTreeNode2 = (DefaultMutableTreeNode)localDefaultMutableTreeNode1.getParent();
    DateNode localDateNode1 = (DateNode)localDefaultMutableTreeNode2.getUserObject();
    boolean bool2 = paramColor.equals(highlightColor);
    if (!bool1) {
      if (bool2) {
        localDateNode.setBlinking(true);
        localDateNode1.setHasBlinkingChild(true);
        repaint();
        return true;
      }
      bool2 = paramColor.equals(getBackground());
    }
    if (bool1) return bool2;
    if (bool2) {
      localDateNode.setBlinking(false);
      localDateNode1.setHasBlinkingChild(false);
    }
    repaint();
    return true;
  }

  private boolean markItem(String paramString1, String paramString2) {
    return dispatchAction(1, paramString1, paramString2);
  }

  /**
   * Finds the item by group label and item label, sets its marked flag, adds it to the marked list
   * once, flags the parent group and expands it so the blinking row is visible.
   */
  public boolean addBlinkItem(String paramString1, String paramString2) {
    boolean bool1 = guard;
    DefaultMutableTreeNode localDefaultMutableTreeNode1 = findNestedNode(paramString1, paramString2);
    Object localObject = localDefaultMutableTreeNode1;
    if (!bool1) {
      if (localObject == null) return false;
      localObject = localDefaultMutableTreeNode1.getUserObject();
    }

    ((DateNode)localObject).marked = true;

    DefaultMutableTreeNode localDefaultMutableTreeNode2 = (DefaultMutableTreeNode)localDefaultMutableTreeNode1.getParent();
    if (!bool1) {
      // A node that is already marked is not added twice, so toggleBlink recolours each node once
      // per pass.
      if (this.blinkNodes.contains(localDefaultMutableTreeNode1)) return true;
      this.blinkNodes.add(localDefaultMutableTreeNode1);
    }

    ((DateNode)localDefaultMutableTreeNode2.getUserObject()).setHasMarkedChild(true);
    TreePath localTreePath = new TreePath(localDefaultMutableTreeNode2.getPath());
    boolean bool2 = isExpanded(localTreePath);
    if (!bool1) {
      if (!bool2) {
        expandPath(localTreePath);
      }
      bool2 = true;
    }
    return bool2;
  }

  /**
   * Synchronized together with toggleBlink, so the blink thread and UI callers cannot change the
   * marked list at the same time. An unknown code returns false.
   */
  private synchronized boolean dispatchAction(int paramInt, String paramString1, String paramString2) {
    int i = paramInt;
    if (!guard) {
      switch (i)
      {
      case 1:
        return addBlinkItem(paramString1, paramString2);
      case 2:
        return unmarkItem(paramString2);
      case 3:
        return toggleBlink();
      default:
        i = 0;
      }
    }

    return (i & 0x1) != 0;
  }

  /**
   * Does nothing if the listener is absent; otherwise it removes the listener from a copy and
   * installs that copy.
   */
  public synchronized void removeListener(RowData paramRowData) {
    boolean bool = guard;
    Vector localVector = this.listeners;
    if (!bool) {
      if (localVector == null) return;
      if (!localVector.contains(paramRowData)) return;
      localVector = (Vector)this.listeners.clone();
    }
    localVector.removeElement(paramRowData);
    this.listeners = localVector;
  }

  /**
   * Ignores a listener that is already registered, so each listener receives an event at most
   * once.
   */
  public synchronized void addListener(RowData paramRowData) {
    boolean bool = guard;
    Vector localVector;
    if (!bool) {
      if (this.listeners == null) {
        localVector = new Vector(2);
      } else {
        localVector = (Vector)this.listeners.clone();
      }
      if (localVector.contains(paramRowData)) return;
    } else {
      localVector = this.listeners;
    }
    localVector.addElement(paramRowData);
    this.listeners = localVector;
  }

  /**
   * Not synchronized: it reads the current vector once, and copy-on-write registration keeps that
   * vector from changing during the loop.
   */
  protected void fireEvent(BitString paramBitString)
  {
    boolean bool = guard;
    if ((this.listeners == null) && (!bool)) return;
    Vector localVector = this.listeners;
    int i = localVector.size();
    for (int j = 0; j < i; j++)
    {
      RowData localRowData = (RowData)localVector.elementAt(j);
      localRowData.onEvent(paramBitString);
      if (bool) break; 
    }
  }

  /**
   * Static accessor that lets other classes in this package read the private pause flag.
   */
  static boolean isUpdatesEnabled(ItemTree paramItemTree)
  {
    return paramItemTree.updatesEnabled;
  }

  /**
   * Static entry point that lets another class in this package run the private blink loop on its
   * own thread.
   */
  static void runBlinkLoop(ItemTree paramItemTree) {
    paramItemTree.blinkLoop();
  }

  // XOR-decodes an encoded string constant with a repeating five-value key.
  private static String decodeString(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    int i = 0;
    while (i < arrayOfChar.length) {
      int m;
      switch (i % 5) {
      case 0:
        m = 56; break;
      case 1:
        m = 99; break;
      case 2:
        m = 1; break;
      case 3:
        m = 26; break;
      default:
        m = 125;
      }

      // XOR is its own inverse, so applying the same key twice returns the input; for example, the
      // character at index 6 uses 6 % 5 = 1 and is XORed with 99.
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ m);
      i++;
    }
    return new String(arrayOfChar);
  }
}
