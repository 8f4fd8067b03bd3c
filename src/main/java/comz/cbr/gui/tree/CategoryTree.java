/*
 * Shows named items in a three-level Swing tree (root, category nodes, leaf items) and tracks
 * icon, color and pending states for each item. Items enter through addItemUnder or addItem and
 * leave through removeFromTree, removeItem or the clear methods. Every lookup compares item names
 * through findChildByName or findNode. startFlash puts a leaf into pendingNodes through the
 * synchronized dispatch and, when the queue was empty, starts a thread with a BlinkTask. blinkLoop
 * then switches the pending items between warnColor and their normal color once a second, until
 * the queue empties or stopBlink is called. Tree listeners are kept in a copy-on-write Vector, so
 * firing an event walks a fixed snapshot.
 */
package comz.cbr.gui.tree;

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

public class CategoryTree
    extends JTree
{
  /**
   * True while the pending items are painted warnColor; toggleBlink flips it on each call, so
   * successive blink ticks alternate between warning and normal colors.
   */
  boolean highlighted = false;
  protected TreeItem rootItem;
  protected TreeSelectionModel selectionModel;
  protected TreeNodeRenderer cellRenderer = new TreeNodeRenderer();
  protected DefaultMutableTreeNode rootNode;
  protected DefaultTreeModel treeModel;
  /**
   * Leaf nodes waiting to flash, changed through markPending and removeNode. Whether it is empty
   * decides if startFlash starts a new blink thread.
   */
  protected Vector pendingNodes = new Vector();
  CategoryTree self = this;
  /**
   * Each icon loads from a path made by appending one decoded string to the value of a system
   * property whose name is also decoded. This runs once per constant when the class initializes.
   */
  static ImageIcon alertIcon = new ImageIcon(System.getProperty(decode("")) + decode(""));
  static Color errorColor = Color.red;
  Color baseColor = Color.white;
  static Color warnColor = Color.orange;
  static ImageIcon idleIcon = new ImageIcon(System.getProperty(decode("")) + decode(""));
  static ImageIcon leafIcon = new ImageIcon(System.getProperty(decode("")) + decode(""));
  static ImageIcon activeIcon =
      new ImageIcon(System.getProperty(decode("")) + decode(""));
  static Color activeColor = Color.green;
  static Icon nodeIcon = new ImageIcon(System.getProperty(decode("")) + decode(""));
  /**
   * pause and resume only set the running flag; within this class that flag is read only through
   * isRunning.
   */
  public void pause()
  {
    running = false;
  }
  public void resume()
  {
    running = true;
  }
  private boolean running = true;
  private JPopupMenu popupMenu;
  /**
   * Cleared by stopBlink; blinkLoop sets it on entry and checks it before each tick, so a stop
   * takes effect within one sleep period.
   */
  private boolean blinkActive;
  private int[] leftIndents;
    private int[] rightIndents;
    private Thread blinkThread;

    /**
     * clearChildren first empties each category, then the categories themselves are dropped and
     * the model is reloaded again, leaving only the root.
     */
    public void clearItems()
    {
        clearChildren();
        rootNode.removeAllChildren();
      treeModel.reload(rootNode);

    }
  /**
   * Keeps the category nodes and removes only the leaves under each one. reload tells the view
   * that the whole structure below the root has changed.
   */
  public void clearChildren()
  {
       Enumeration cats = rootNode.children();
          while (cats.hasMoreElements()) {
                ((DefaultMutableTreeNode) cats.nextElement())
                   .removeAllChildren();
          }
       treeModel.reload(rootNode);
  }


    /**
     * Collects the string form of every leaf in display order, one category after another, without
     * the categories. getSelectedIndex matches positions in this flat list.
     */
    public Vector getItemNames() {
        Vector v = new Vector();
          Enumeration cats = rootNode.children();
          while (cats.hasMoreElements()) {
                Enumeration nodes = ((DefaultMutableTreeNode) cats.nextElement())
                                    .children();

            while (nodes.hasMoreElements()) {
                  TreeItem item = (TreeItem)((DefaultMutableTreeNode)nodes.
                                             nextElement()).getUserObject();
                  v.add(item.toString());
             }
          }
          return v;
    }


    public void stopBlink()
    {
      blinkActive = false;
    }


    /**
     * A path count of 1 is the root, 2 is a category and 3 or more is a leaf; only a leaf
     * selection returns the user object of the last path component.
     */
    public TreeItem getSelectedItem() {
      TreePath path = getSelectionPath();
      if (path == null)
        return null;

      if (path.getPathCount() == 2)
        return null;

      if (path.getPathCount() == 1)
        return null;

      Object component = path.getPathComponent(path.getPathCount()-1);

      return (TreeItem) ((DefaultMutableTreeNode) component).getUserObject();
    }

    /**
     * Discontiguous mode lets the user select several leaves at once, which getSelectedItems then
     * collects.
     */
    public void enableDiscontiguousSelection()
    {
       selectionModel.setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }

      /**
       * Operation codes for dispatch; each maps to one private handler, which runs while holding
       * the tree's lock.
       */
      private final static int MODE_ADD = 1;
      private final static int MODE_REMOVE = 2;
      private final static int MODE_BLINK = 3;

      /**
       * Routing through dispatch makes a removal wait for any blink tick in progress on the same
       * monitor.
       */
      public boolean removeItem(String name)
      {
        return dispatch(MODE_REMOVE, null, name);
      }
       /**
        * Scans pendingNodes in order for the first node whose name matches. On a match it clears
        * the pending flag, restores activeColor if the item is selected or the background color
        * otherwise, and clears the parent's child-pending flag. Returns false when no queued node
        * has the name.
        */
       private boolean removeNode(String name)
            {
              boolean removed = false;
              DefaultMutableTreeNode removedNode = null;
              for (int i = 0; i < pendingNodes.size(); i++)
                {
                  DefaultMutableTreeNode node = (DefaultMutableTreeNode)pendingNodes.elementAt(i);
                  TreeItem nodeItem = (TreeItem) node.getUserObject();
                  if (nodeItem.getName().equals(name))
                    {
                      pendingNodes.remove(i);
                      nodeItem.pending = false;
                      if (nodeItem.isSelected())
                        nodeItem.setColor(activeColor);
                      else
                        nodeItem.setColor(getBackground());

                      TreeItem parentItem = (TreeItem) ((DefaultMutableTreeNode)node.getParent()).getUserObject();
                      parentItem.setChildPending(false);
                      removed = true;

                      // Repaints only when the queue has emptied; while items remain, the next
                      // blink tick repaints anyway.
                      if (pendingNodes.size() == 0)
                        repaint();
                      break;
                    }
                }
              return removed;
      }


    /**
     * Adds a node directly under the root, at category level, unless a root child already has this
     * name, in which case it returns false. The item uses a plain 12-point font and nodeIcon for
     * its closed and open icons.
     */
    public boolean addItem(String name)
    {
        DefaultMutableTreeNode node = findChildByName(rootNode, name);
        if (node == null){
          TreeItem item = TreeItem.create(new Font(decode(""), 0, 12), getBackground(),
                                         name, nodeIcon, nodeIcon, leafIcon);
        node = new DefaultMutableTreeNode(item);
        rootNode.add(node);
        reloadAndExpand();
        return true;
        } else
        return false;
      }

    /**
     * Find a node with the given name.
     *
     * @param nodeName the name of the node to search for.
     */
    public DefaultMutableTreeNode findNode(String nodeName)
    {
        // Searches only the leaf level, the grandchildren of the root, by getName, so a category
        // with the same name never matches. The first match in category order wins.
        Enumeration cats = rootNode.children();
        while (cats.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) cats.nextElement();
            Enumeration nodes = node.children();
            while (nodes.hasMoreElements()) {
                DefaultMutableTreeNode leaf = (DefaultMutableTreeNode) nodes.nextElement();
                TreeItem item = (TreeItem) leaf.getUserObject();
                if (item.getName().equals(nodeName))
                    return leaf;
            }
        }
        return null;
    }

    /**
     * Two-step lookup: the category among the root's children, then the item among that category's
     * children, each compared through toString.
     */
    public DefaultMutableTreeNode findNestedNode(String parentName, String itemName)
    {
      DefaultMutableTreeNode parent = findChildByName(rootNode, parentName);
      if (parent == null)
        return null;

      DefaultMutableTreeNode node = findChildByName(parent, itemName);
      return node;
    }


    /**
     * markIdle and markActive pass fixed icons to setNodeIcon, which compares them against
     * idleIcon and activeIcon to decide how to update the parent's flags.
     */
    public boolean markIdle(String nodeName) {
        return setNodeIcon(nodeName, idleIcon);
    }

    public boolean markActive(String nodeName) {
        return setNodeIcon(nodeName, activeIcon);
    }

    /**
     * Passing getBackground makes setNodeColor treat this as a deselect and clear the selected
     * flags.
     */
    public boolean resetColor(String nodeName) {
        return setNodeColor(nodeName, getBackground());
    }

    public void setRightIndents(int[] indents) {
	    rightIndents = indents;
    }

    public void setLeftIndents(int[] indents)
    {
        leftIndents = indents;
    }

    public void setPopupMenu(JPopupMenu menu)
    {
        popupMenu = menu;
    }

    /**
     * Passing activeColor makes setNodeColor mark the leaf and its category as selected.
     */
    public boolean markSelected(String nodeName) {
        return setNodeColor(nodeName, activeColor);
    }


    /**
     * Both group and item are non-null only for a path of three or more components, so this acts
     * only on a leaf selection. The removal is by name, so it removes the first leaf with that
     * name in any category.
     */
    public boolean removeSelected()
    {
      TreeItem group = getSelectedGroup();
      TreeItem item = getSelectedItem();
      if (group == null || item == null)
        return false;

      String itemName = item.toString();
      String categoryName = group.toString();

      removeFromTree(itemName);

      return true;
    }

   /**
    * True only for a path of exactly three components: root, category, leaf.
    */
   public boolean isLeafSelected()
    {
      TreePath path = getSelectionPath();
      if (path == null)
        return false;

      return path.getPathCount() == 3;
    }

    public boolean isGroupSelected() {
      TreePath path = getSelectionPath();
      if (path == null)
        return false;

      return path.getPathCount() == 2;
    }
    public void onRowChanged(int row) { }
      public void onModelChanged(javax.swing.DefaultListModel listModel) { }
    /**
     * Returns the position of the selected leaf's name in the flat getItemNames list. For example,
     * with categories A {x, y} and B {z}, selecting z gives 2. Returns -1 when no leaf is selected
     * or no name matches.
     */
    public int getSelectedIndex()
    {
      int size = getItemNames().size();
      if (getSelectedItem() == null)
          return -1;

      for (int i = 0; i < size; i++)
      {
        if (((String)getItemNames().elementAt(i)).equals(getSelectedItem().getName()))
          return i;
      }
      return -1;
    }

    public void onColumnChanged(int col) {}
     /**
      * Same search as getSelectedIndex, but the result is a one-element array, and an empty array
      * when no leaf is selected.
      */
     public int[] getSelectedIndexes()
      {
        int[] idx = new int[1];
        int size = getItemNames().size();
        if (getSelectedItem() == null)
          return new int[0];
        for (int i = 0; i < size; i++)
        {
          if (((String)getItemNames().elementAt(i)).equals(getSelectedItem().getName()))
           {
             idx[0] = i;
             break;
           }
        }
        return idx;
      }
    /**
     * On any path deeper than two, component 1 is the category, so a leaf selection returns its
     * category. Selecting the category itself returns null.
     */
    public TreeItem getSelectedGroup() {
      TreePath path = getSelectionPath();
      if (path == null)
        return null;

      if (path.getPathCount() <= 2)
        return null;

      Object group = path.getPathComponent(1);

      return (TreeItem) ((DefaultMutableTreeNode) group).getUserObject();
    }

   /**
    * Maps each selected row to the user object of the last component in its path, and leaves out
    * items whose isGroup is true.
    */
   public Vector getSelectedItems()
    {
	    Vector vec = new Vector();
        int rows[] = getSelectionRows();
        if (rows == null)
            return vec;

	    for (int i = 0; i < rows.length; i++)
        {
            TreePath path = getPathForRow(rows[i]);
            TreeItem item = (TreeItem) ((DefaultMutableTreeNode)
                path.getPathComponent(path.getPathCount() - 1)).getUserObject();
            if (!item.isGroup())
                vec.add(item);
	    }
	    return vec;
    }

    /**
     * Scans the categories in order and stops at the first one holding a leaf with this name. The
     * loop index i stays set to that category so the parent can be fetched again afterwards.
     */
    public boolean removeFromTree(String itemName) {
      DefaultMutableTreeNode itemNode = null;
      DefaultMutableTreeNode parent = null;
      int i;
      for (i = 0; i < rootNode.getChildCount(); i++) {
        parent = (DefaultMutableTreeNode) rootNode.getChildAt(i);
        itemNode = findChildByName(parent, itemName);
        if (itemNode != null)
          break;
      }
      if (itemNode == null)
        return false;

      parent = (DefaultMutableTreeNode) rootNode.getChildAt(i);
      parent.remove(itemNode);
      // Removing a category's last leaf also removes the category. reloadAndExpand then keeps the
      // other categories expanded.
      if (parent.getChildCount() == 0)
        rootNode.remove(parent);
      reloadAndExpand();
      return true;
    }

    /**
     * Builds the root item with idleIcon, then replaces its icons with nodeIcon and leafIcon.
     * baseColor takes the component's default background.
     */
    public CategoryTree()
    {
      // create the jtree
      baseColor = getBackground();
      rootItem = TreeItem.create(new Font(decode(""), 0, 12), baseColor, decode(""),
                                (Icon) idleIcon, (Icon) null, (Icon) null);
      rootNode = new DefaultMutableTreeNode(rootItem);

      // initialize the jtree.
      treeModel = new DefaultTreeModel(rootNode);
      setModel(treeModel);
      setCellRenderer(cellRenderer);

      selectionModel = getSelectionModel();

      rootItem.setIcon(nodeIcon);
      rootItem.setOpenIcon(nodeIcon);
      rootItem.setLeafIcon(leafIcon);

      // The click listener receives this tree. The ToolTipManager registration is needed for a
      // JTree to show per-cell tooltips at all.
      addMouseListener(new TreeClickListener(this));
      ToolTipManager.sharedInstance().registerComponent(this);

    }



    /**
     * Rejects empty names and any item name already present anywhere in the tree, which keeps leaf
     * names unique across categories. Creates the category on demand. Both TreeItems are built
     * before these checks run.
     */
    public boolean addItemUnder(String parentName, String itemName, String toolTip) {

      boolean retVal = false;
      TreeItem topItem = TreeItem.create(new Font(decode(""), 0, 12), getBackground(),
                                        parentName, nodeIcon, nodeIcon, leafIcon);
      TreeItem leafItem = TreeItem.createLeaf(new Font(decode(""), 0, 12), getBackground(),
                                           itemName, idleIcon, toolTip, parentName);
      if (parentName.equals(""))
           return false;

      if (itemName.equals(""))
        return false;

      if (findNode(itemName) != null)
        return false;

      //find the parent
      DefaultMutableTreeNode parent = findChildByName(rootNode, parentName);
      // A new category changes the root's children, so the whole tree is reloaded with expansion
      // restored. An existing category needs only nodeStructureChanged on itself.
      if (parent == null) {
        parent = new DefaultMutableTreeNode(topItem);
        rootNode.add(parent);
        parent.add(new DefaultMutableTreeNode(leafItem));
        TreePath treePath = new TreePath(parent.getPath());
        expandPath(treePath);
        reloadAndExpand();
        retVal = true;
      } else {
        //check whether leaf exists
        //and if not, add new leaf
        DefaultMutableTreeNode leafFound = findChildByName(parent, itemName);
        if (leafFound != null)
      {
          return true;
      }
        parent.add(new DefaultMutableTreeNode(leafItem));
        treeModel.nodeStructureChanged(parent);
        TreePath treePath = new TreePath(parent.getPath());
        expandPath(treePath);
        retVal = true;
      }

      return retVal;
    }


      /**
       * Finds the leaf, takes its category's name and queues the pair through dispatch. Only the
       * call that finds the queue empty starts a blink thread; later calls just add to the queue
       * and return true whatever queueForFlash returns.
       */
      public boolean startFlash(String itemName)
      {
        DefaultMutableTreeNode node = findNode(itemName);
        if (node == null)
          {
            System.out.println(decode(""));
            return false;
          }
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
        if (parent == null)
          {
            System.out.println(decode(""));
            return false;
          }
        Object userObj = parent.getUserObject();
        TreeItem cat = (TreeItem)userObj;
        String contName = cat.getName();

        // blinkLoop returns once toggleBlink finds the queue empty, so the next startFlash after
        // that sees an empty queue and starts a fresh thread.
        if (pendingNodes.isEmpty())
          {
          boolean ok = queueForFlash(contName, itemName);
          if (ok == false)
            return false;
          blinkThread = new Thread(new BlinkTask(this));
          blinkThread.start();
        } else
        {
          queueForFlash(contName, itemName);
        }
        return true;
      }

    /**
     * Shows the menu given to setPopupMenu at the given point in this tree's coordinates.
     */
    protected synchronized void showPopup(int x, int y)
    {
        popupMenu.show(this, x, y);
    }


    /**
     * Checks only the direct children of start, comparing the toString of each TreeItem, and
     * returns null when none matches.
     */
    private DefaultMutableTreeNode findChildByName(DefaultMutableTreeNode start,
                                                 String name) {
        for (int i = 0; i < start.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) start.
                                                 getChildAt(i);
            TreeItem item = (TreeItem) child.getUserObject();
            if (name.equals(item.toString()))
                return child;
        }
        return null;
    }

    /**
     * Sets the leaf's icon, then updates its category's child-active flag. activeIcon sets the
     * flag and expands the category, idleIcon clears it, and any other icon leaves it unchanged.
     */
    private boolean setNodeIcon(String nodeName, ImageIcon icon) {
      DefaultMutableTreeNode node = findNode(nodeName);
      if (node == null)
        return false;

      Object userObject = node.getUserObject();
      TreeItem item = (TreeItem) userObject;
      item.setIcon(icon);

      DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
      TreeItem parentObj = (TreeItem) parent.getUserObject();
      if (icon.equals(activeIcon)) {
        parentObj.setChildActive(true);
        TreePath treePath = new TreePath(parent.getPath());
        expandPath(treePath);
        repaint();
        return true;
      }
      if (icon.equals(idleIcon))
        parentObj.setChildActive(false);
      repaint();
      return true;

    }

    /**
     * reload collapses every path, so the expanded categories are recorded first and expanded
     * again afterwards. Their paths are rebuilt from the same node objects.
     */
    private void reloadAndExpand() {
        Vector expanded = new Vector();
        Enumeration cats = rootNode.children();
        while (cats.hasMoreElements()) {
            DefaultMutableTreeNode par = (DefaultMutableTreeNode) cats.nextElement();
            TreePath parPath = new TreePath(par.getPath());
            boolean exp = isExpanded(parPath);
            if (exp)
                expanded.add(par);
        }
        treeModel.reload(rootNode);
        for (int i = 0; i < expanded.size(); i++) {
            DefaultMutableTreeNode par = (DefaultMutableTreeNode) expanded.elementAt(i);
            TreePath parPath = new TreePath(par.getPath());
            expandPath(parPath);
        }
    }

     /**
      * Each tick runs MODE_BLINK under the lock, repaints and sleeps 1000 ms, so one
      * warn-then-normal cycle takes two seconds. Exceptions from sleep are printed and the loop
      * goes on. The loop returns when toggleBlink reports an empty queue.
      */
     private void blinkLoop() {
         blinkActive = true;
         while (blinkActive) {
             if (dispatch(MODE_BLINK, null, null) == false)
                 return;

             repaint();
             try {
                 Thread.sleep(1000);
             } catch (Exception ignore) {
                 ignore.printStackTrace();
             }
         }
     }



     /**
      * When highlighted, it restores every pending item to activeColor if selected or the
      * background otherwise; when not, it paints them all warnColor. Returns false only when the
      * queue is empty.
      */
     private synchronized boolean toggleBlink() {
       if (pendingNodes.size() == 0)
         return false;

       int i = 0;
       if (highlighted) {
         for (i = 0; i < pendingNodes.size(); i++) {
           DefaultMutableTreeNode node = (DefaultMutableTreeNode)pendingNodes.elementAt(i);
           TreeItem nodeItem = (TreeItem) node.getUserObject();
           if (nodeItem.isSelected())
             nodeItem.setColor(activeColor);
           else
             nodeItem.setColor(getBackground());
         }
         highlighted = false;
         return true;
       }

         for (i = 0; i < pendingNodes.size(); i++) {
           TreeItem item = (TreeItem)((DefaultMutableTreeNode)pendingNodes.elementAt(i)).getUserObject();
           item.setColor(warnColor);
         }

       highlighted = true;
       return true;
     }

  /**
   * activeColor on a leaf that is already selected returns true without any change. activeColor
   * sets the leaf's selected flag and its category's child-selected flag; the background color
   * clears both; any other color only recolors the leaf.
   */
  private boolean setNodeColor(String nodeName, Color color)
   {
       DefaultMutableTreeNode node = findNode(nodeName);
       if (node == null)
         return false;
       Object userObject = node.getUserObject();
       TreeItem item = (TreeItem) userObject;
       if (color.equals(this.activeColor) && item.isSelected())
         return true;
       item.setColor(color);

       DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
       TreeItem parentObj = (TreeItem) parent.getUserObject();

       if (color.equals(activeColor)) {
           item.setSelected(true);
           parentObj.setChildSelected(true);
           repaint();
           return true;
       } if (color.equals(getBackground())) {
           item.setSelected(false);
           parentObj.setChildSelected(false);
       }
       repaint();
       return true;
    }

    private boolean queueForFlash(String categoryName, String itemName) {
      return dispatch(MODE_ADD, categoryName, itemName);
    }

    /**
     * Sets the pending flag, then returns true without adding again if the node is already queued,
     * so the queue holds each node at most once. It expands the category so the flashing item is
     * visible.
     */
    public boolean markPending(String categoryName, String itemName)
    {
      DefaultMutableTreeNode node = findNestedNode(categoryName, itemName);
      if (node == null)
        return false;

      TreeItem item = (TreeItem) ((DefaultMutableTreeNode)node).getUserObject();
      item.pending = true;

      DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
      if (pendingNodes.contains(node))
        return true;
      pendingNodes.add(node);

      TreeItem parentItem = (TreeItem) parent.getUserObject();
      parentItem.setChildPending(true);
	    TreePath treePath = new TreePath(parent.getPath());
	    if (!isExpanded(treePath))
        expandPath(treePath);

      return true;
    }

    /**
     * Synchronized on the tree, so adding, removing and blink ticks never overlap. An unknown
     * action returns false.
     */
    private synchronized boolean dispatch(int action, String param1, String param2)
    {
      boolean ok = false;
      switch (action)
      {
        case MODE_ADD:
          ok = markPending(param1, param2);
          break;
        case MODE_REMOVE:
          ok = removeNode(param2);
          break;
        case MODE_BLINK:
          ok = toggleBlink();
          break;
      }
      return ok;
    }
  /**
   * Replaced with a new Vector on each add or remove rather than changed in place, so a reference
   * taken by fireTreeEvent stays a fixed snapshot.
   */
  private transient Vector listeners;
  public synchronized void removeTreeListener(TreeListener l) {
	      if (listeners == null || !listeners.contains(l)) {
	          return;
	      }
	      Vector v = (Vector) listeners.clone();
	      v.removeElement(l);
	      listeners = v;
	  }
  public synchronized void addTreeListener(TreeListener l) {
	      Vector v = listeners == null ? new Vector(2) : (Vector) listeners.clone();
	      if (!v.contains(l)) {
	          v.addElement(l);
	          listeners = v;
	      }
	  }
  /**
   * Not synchronized: it reads listeners once and calls them in registration order. A listener
   * added or removed during firing affects only later events.
   */
  protected void fireTreeEvent(TreeEvent e)
  {
    if (listeners == null)
      return;
    Vector listenerCopy = listeners;
    int count = listenerCopy.size();
    int i = 0;
    while (i < count) {
      ((TreeListener) listenerCopy.elementAt(i)).treeEventOccurred(e);
      i++;
    }
  }


  /**
   * isRunning and runBlinkLoop are static accessors that give other code in this package the
   * running flag and blinkLoop.
   */
  static boolean isRunning(CategoryTree paramTree)
  {
    return paramTree.running;
  }
  static void runBlinkLoop(CategoryTree paramTree)
  {
    paramTree.blinkLoop();
  }

  // reverses the XOR encoding of the string constants
  private static String decode(String s)
  {
    // Each character is XORed with a key from a five-value cycle picked by i % 5; for example,
    // index 6 uses key 40. XOR undoes itself, so the output has the input's length, and applying
    // decode twice gives back the original string.
    char[] chars = s.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 110;
          break;
        case 1:
          key = 40;
          break;
        case 2:
          key = 52;
          break;
        case 3:
          key = 121;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
