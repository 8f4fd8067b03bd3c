/*
 * Shows a two-level Swing tree: a root, group nodes under it, and item nodes under each group,
 * each holding a NodeData user object with its name, icons, colours and marks. Items are added and
 * removed by name; a group is created with its first item and dropped when its last item is
 * removed, and name lookups scan each group's children in order. Highlighting and icon changes
 * edit the NodeData and repaint. selectNode puts an item on the pending list through the
 * synchronized dispatch method, and when that list was empty it starts a thread whose loop,
 * entered through startPolling, blinks the pending nodes once a second until the list empties or
 * stopPolling is called. Listeners live in a Vector that is replaced by a copy on each change and
 * walked by fireEvent.
 */
package comz.cbr.watcdogGraph.gui.tree;

import com.ixravik.monitor.test.Settings;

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

public class GraphTree extends JTree {    
    /**
     * Mode codes understood by dispatch; the callers pass the literal values 1, 2 and 3, so these
     * numbers must stay in step with removeItem, enqueue and runRepaintLoop.
     */
    private static final int ADD_MODE = 1;
    private static final int REMOVE_MODE = 2;
    private static final int REFRESH_MODE = 3;
    
    /**
     * Blink phase used by flushPending: true after the pending nodes were painted orange, false
     * after their normal colours were restored.
     */
    boolean dirty = false;
    protected NodeData rootData;
    protected TreeSelectionModel treeSelection;
    protected TreeItemRenderer cellRenderer;
    protected DefaultMutableTreeNode rootNode;
    protected DefaultTreeModel treeModel;
    /**
     * Holds DefaultMutableTreeNode objects, not NodeData, so removal and recolouring can reach
     * each node's parent group; it is changed only by markPending, removePending and flushPending.
     */
    protected Vector pendingNodes;    
    GraphTree self = this;
    /**
     * Each icon path is a system property value joined with a file name, both passed through
     * decodeString; the icons are loaded once, when the class is initialised.
     */
    static ImageIcon warningIcon = new ImageIcon(System.getProperty(decodeString("")) + decodeString("")); 
    static Color redColor = Color.red;
    Color backgroundColor = Color.white;
    static Color orangeColor = Color.orange;    
    static ImageIcon collapsedIcon = new ImageIcon(System.getProperty(decodeString("")) + decodeString(""));
    static ImageIcon leafIcon = new ImageIcon(System.getProperty(decodeString("")) + decodeString(""));        
    static ImageIcon expandedIcon = new ImageIcon(System.getProperty(decodeString("")) + decodeString(""));    
    static Color greenColor = Color.green;
    static Icon defaultIcon = new ImageIcon(System.getProperty(decodeString("")) + decodeString(""));
    /**
     * Switched by activate and deactivate and read by other classes in the package through
     * isEnabledFor.
     */
    private boolean enabled;    
    private JPopupMenu popupMenu;    
    /**
     * Loop condition of runRepaintLoop; the loop sets it to true on entry, and stopPolling clears
     * it so the loop ends after its current one-second sleep.
     */
    private boolean polling;
    private int[] hiddenRows;
    private int[] shownRows;
    private Thread pollThread;    
    /**
     * Replaced by a fresh copy on every add or remove, so a fireEvent call already walking the old
     * Vector is not disturbed; transient keeps it out of serialized state.
     */
    private transient Vector listeners;
       
    public void deactivate() {
        enabled = false;        
    }
    
    public void activate() {
        enabled = true;
    }

    /**
     * clearGroups first empties the groups, then the groups themselves are detached; reloading
     * from the root makes the view drop the whole subtree.
     */
    public void clear() {
        clearGroups();
        rootNode.removeAllChildren();        
        treeModel.reload(rootNode);
    }
    
    /**
     * Removes the items under each group but keeps the groups; when NodeData.flag is set it
     * returns after the first group without reloading the model.
     */
    public void clearGroups() {                
        boolean b = NodeData.flag;
        Enumeration enumeration = rootNode.children();
        DefaultMutableTreeNode node;        
        while(enumeration.hasMoreElements()) {
            node = ((DefaultMutableTreeNode) enumeration.nextElement());
            node.removeAllChildren();
            if(b)
                return;            
            if(b)
                break;            
        }                        
        treeModel.reload(rootNode);
    }    
    
    /**
     * Gathers item names group by group in tree order, using each NodeData's toString; group names
     * are not included. Example: groups A{x, y} and B{z} give [x, y, z], the order indexOfSelected
     * and getSelectedRowIndexes count in.
     */
    public Vector getNodeNames() {
        boolean b = NodeData.flag;
        DefaultMutableTreeNode group;        
        Enumeration enumeration;
        Vector vector = new Vector();
        enumeration = rootNode.children();
        while(enumeration.hasMoreElements()) {            
            group = (DefaultMutableTreeNode) enumeration.nextElement();
            for(Enumeration children = group.children(); children.hasMoreElements();)
            {
                NodeData nodedata = (NodeData) ((DefaultMutableTreeNode) children.nextElement()).getUserObject();
                if(b)
                    return vector;
                vector.add(nodedata.toString());
                if(b)
                    return vector;
            }
        }        
        return vector;
    }
    
    public void stopPolling() {
        polling = false;        
    }
    
    public NodeData getSelectedData() {                                                    
        boolean b = NodeData.flag;
        TreePath treepath = getSelectionPath();
        if(!b)
        {                
            if(treepath == null)
                return null;
        }
        int count = treepath.getPathCount();
        // the root (one element) and a group (two elements) carry no item
        int rejected = 2;
        if(!b)
        {
            if(count == rejected)
                return null;
            rejected = 1;
        }
        if(count == rejected)
            return null;
        // A path of three components is root, group, item, so the last component is the selected
        // item node.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)treepath.getPathComponent(treepath.getPathCount() - 1);
        return (NodeData)node.getUserObject();
    }
    
    public void setDiscontiguousSelection() {
        // Mode 4 is TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION, which lets the user select
        // several rows that are not next to each other.
        treeSelection.setSelectionMode(4);          
    }                    
    
    /**
     * Takes only the pending mark off the named item and leaves the node in the tree; removeNode
     * is what deletes nodes. Going through dispatch puts this change under the same lock as the
     * blinking loop.
     */
    public boolean removeItem(String s) {
        return dispatch(2, null, s);
    }
    
    /**
     * Takes the first pending node whose name equals s off the list and restores its background,
     * green if highlighted and the tree background otherwise, because flushPending may have left
     * it orange.
     */
    private boolean removePending(String s) {
        boolean b = NodeData.flag;
        for(int i = 0; i < pendingNodes.size(); i++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) pendingNodes.elementAt(i);
            NodeData nodedata = (NodeData) node.getUserObject();
            if(!b)
            {
                if(!nodedata.getName().equals(s))
                    continue;
                pendingNodes.remove(i);
                nodedata.pending = false;
                if(nodedata.isHighlighted())
                    nodedata.setBackground(greenColor);
                else
                    nodedata.setBackground(getBackground());
                ((NodeData) ((DefaultMutableTreeNode) node.getParent()).getUserObject()).setHasPending(false);
                // An immediate repaint is needed only once the list is empty, since otherwise the
                // running loop repaints within a second.
                if(pendingNodes.size() == 0)
                    repaint();
                return true;                
            }            
            if(b)
                break;
        }

        return false;
        
    }
    
    /**
     * Group names must be unique among the root's children (compared through toString);
     * reloadExpanded keeps groups that were open still open after the model reload.
     */
    public boolean addGroup(String s) {
        if(findChild(rootNode, s) == null)
        {
            NodeData nodedata = NodeData.create(new Font(decodeString(""), 0, 12), getBackground(), s, defaultIcon, defaultIcon, leafIcon);
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodedata);
            rootNode.add(node);
            reloadExpanded();
            return true;
        } else
        {
            return false;
        }
    }
    
    /**
     * Searches only the item level, group by group, and with NodeData.flag clear returns the first
     * item whose getName equals s; group nodes are never matched. A name held by no item gives
     * null.
     */
    public DefaultMutableTreeNode findNode(String s) {
        for(Enumeration enumeration = rootNode.children(); enumeration.hasMoreElements();)
        {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) enumeration.nextElement();
            search:
            while(true)
            {
                for(Enumeration children = node.children(); children.hasMoreElements();)
                {
                    DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.nextElement();
                    if(((NodeData) child.getUserObject()).getName().equals(s))
                    {
                        node = child;
                        if(!NodeData.flag)
                            return node;
                        continue search;
                    }
                }
                break;
            }
        }

        return null;         
    }
    
    /**
     * Resolves a group by name and then an item inside it; a missing group or item gives null, but
     * when NodeData.flag is set the group node itself is returned.
     */
    public DefaultMutableTreeNode findNodeByPath(String group, String name) {
        DefaultMutableTreeNode node = findChild(rootNode, group);
        if(!NodeData.flag)
        {            
            if(node == null)
                return null;
            node = findChild(node, name);            
        }
        return node;
    }
    
    public boolean collapse(String s) {
        // setIcon also updates the parent group's expanded state; true here means an item with
        // that name was found.
        boolean flag = setIcon(s, collapsedIcon);        
        if(!NodeData.flag)
        {            
            if(flag)
                return true;
            flag = false;            
        }
        return flag;
    }
    
    public boolean expand(String s) {
        boolean flag = setIcon(s, expandedIcon);
        if(!NodeData.flag)
        {
            if(flag)
                return true;
            flag = false;
        }
        return flag;
    }
    
    public boolean clearHighlight(String s) {
        // Painting with the tree background is what setColor treats as removing a highlight, so it
        // also clears the item's highlighted mark and the group's child-highlighted mark.
        boolean flag = setColor(s, getBackground());
        if(!NodeData.flag)
        {            
            if(flag)
                return true;            
            flag = false;
        }
        return flag;
    }
    
    public void setShownRows(int[] rows) {                                
        shownRows = rows;
    }
    
    public void setHiddenRows(int[] rows) {                                            
        hiddenRows = rows;
    }
    
    public void setPopupMenu(JPopupMenu menu) {                        
        popupMenu = menu;
    }        
    
    public boolean highlight(String s) {
        // Green is the highlight colour; setColor returns true without repainting when the item is
        // already highlighted.
        boolean flag = setColor(s, greenColor);
        if(!NodeData.flag)
        {            
            if(flag)
                return true;            
            flag = false;
        }
        return flag;
    }
    
    /**
     * Needs both a group and an item from the selection, and getSelectedGroup is non-null only
     * when an item row is selected, so a selected group alone returns false. The item is then
     * deleted by name through removeNode, which also drops the group if it becomes empty.
     */
    public boolean removeSelected() {
        boolean b = NodeData.flag;        
        NodeData group = getSelectedGroup();
        NodeData item = getSelectedData();
        NodeData selected = group;
        if(!b)
        {
            if(selected == null)
                return false;
            selected = item;
        }
        if(!b)
        {                                
            if(selected == null)
                return false;
            selected = item;
        }
        String s = selected.toString();
        group.toString();                        
        removeNode(s);
        return true;                 
    }
    
    /**
     * Path length three (root, group, item) means an item row; with NodeData.flag clear a null
     * selection or any other depth gives false.
     */
    public boolean isItemSelected() {
        boolean b = NodeData.flag;
        TreePath treepath = getSelectionPath();
        if(!b)
        {                        
            if(treepath == null)
                return false;            
        }
        int i = treepath.getPathCount();
        if(!b)
        {                        
            if(i == 3)
                return true;
            i = 0;            
        }
        return (i & 1) != 0;
    }
    
    /**
     * Path length two (root, group) means a group row; with NodeData.flag clear a null selection
     * or any other depth gives false.
     */
    public boolean isGroupSelected() {
        boolean b = NodeData.flag;
        TreePath treepath = getSelectionPath();
        if(!b)
        {                        
            if(treepath == null)
                return false;            
        }
        int i = treepath.getPathCount();
        if(!b)
        {                        
            if(i == 2)
                return true;
            i = 0;            
        }
        return (i & 1) != 0;
    }
    
    /**
     * The bodies of this and the two other on...Change hooks are empty, so calling them has no
     * effect.
     */
    public void onModeChange(int i) {        
    }
    
    public void onModelChange(DefaultListModel model) {        
    }
    
    /**
     * Returns the position of the selected item's name in getNodeNames, or -1 when no item is
     * selected or the name is not found. Example: with A{x, y}, B{z} and z selected the result is
     * 2. Each pass rebuilds the name list and rereads the selection.
     */
    public int indexOfSelected() {
        boolean flag = NodeData.flag;
        int size = getNodeNames().size();
        if(getSelectedData() != null)
            for(int i = 0; i < size; i++)
            {
                String s = (String)getNodeNames().elementAt(i);
                if(!flag)
                {                    
                    if(s.equals(getSelectedData().getName()))
                        return i;
                    continue;
                }                                    
                if(flag)
                    break;
            }                

        return -1;

    }    
    
    public void onRowChange(int i) {        
    }    
    
    /**
     * Returns the same position as indexOfSelected wrapped in a one-element array, and an empty
     * array when no item is selected.
     */
    public int[] getSelectedRowIndexes() {
        boolean flag = NodeData.flag;
        int[] indexes = new int[1];
        int size = getNodeNames().size();
        if(getSelectedData() == null)
            return new int[0];
        String s;        
        for(int i = 0; i < size; i++)
        {            
            s = (String)getNodeNames().elementAt(i);
            if(!flag)
            {                
                if(s.equals(getSelectedData().getName()))
                {
                    indexes[0] = i;                    
                    return indexes;
                }
                continue;                
            }
            if(flag)
                break;
        }                    
        return indexes;
    }    
    
    /**
     * Gives the group only when an item is selected: component 0 is the root and component 1 the
     * group. A selected group or the root gives null.
     */
    public NodeData getSelectedGroup() {        
        TreePath treepath = getSelectionPath();
        if(!NodeData.flag)
        {            
            if(treepath == null)
                return null;
        }
        if(treepath.getPathCount() <= 2)
            return null;
        return (NodeData)((DefaultMutableTreeNode)treepath.getPathComponent(1)).getUserObject();
    }
    
    /**
     * Turns each selected row into the NodeData at the end of its path and keeps those not marked
     * hidden. Rows are not filtered by depth, so selected groups or the root are returned too when
     * their NodeData is not hidden.
     */
    public Vector getSelectedItems() {
        boolean flag = NodeData.flag;
        Vector vector = new Vector();
        int[] rows = getSelectionRows();
        if(rows != null)
        {                                    
            for(int i = 0; i < rows.length; i++)
            {                
                TreePath treepath = getPathForRow(rows[i]);
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)treepath.getPathComponent(treepath.getPathCount() - 1);
                NodeData nodedata = (NodeData)node.getUserObject();
                if(!flag)
                {                                        
                    if(!nodedata.isHidden())                    
                        vector.add(nodedata);                    
                    continue;
                }
                if(flag)
                    break;
            }                        
        }        
        return vector;
    }    
    
    /**
     * Looks through the groups in order for a direct child whose toString equals s, takes it out,
     * and drops the group if it is left with no children. Returns false when no group holds such a
     * child.
     */
    public boolean removeNode(String s) {        
        boolean flag = NodeData.flag;        
        int i;
        DefaultMutableTreeNode found = null;
        for(i = 0; i < rootNode.getChildCount(); i++)
        {
            found = findChild((DefaultMutableTreeNode)rootNode.getChildAt(i), s);
            if(flag)
                break;
            if(found != null)
                break;
        }        
        DefaultMutableTreeNode group = found;
        if(!flag)
        {                                        
            if(group == null)
                return false;
            // i still holds the index where the loop broke, which is the group that contains the
            // found node.
            group = (DefaultMutableTreeNode)rootNode.getChildAt(i);
        }
        group.remove(found);
        int j = group.getChildCount();
        if(!flag)
        {
            if(j == 0)
                rootNode.remove(group);
            // The full reload keeps the view in step with the group removal, and reloadExpanded
            // reopens the groups that were expanded beforehand.
            reloadExpanded();
            j = 1;            
        }
        return (j & 1) != 0;                               
    }
    
    public GraphTree() {
        super();
        enabled = true;        
        // The pending list is created before anything can reach dispatch.
        pendingNodes = new Vector();        
        cellRenderer = new TreeItemRenderer();
        boolean flag = NodeData.flag;
        backgroundColor = getBackground();        
        rootData = NodeData.create(new Font(decodeString(""), 0, 12), backgroundColor, decodeString(""), (Icon) collapsedIcon, (Icon) null, (Icon) null);
        rootNode = new DefaultMutableTreeNode(rootData);
        treeModel = new DefaultTreeModel(rootNode);
        setModel(treeModel);
        setCellRenderer(cellRenderer);
        treeSelection = getSelectionModel();
        // These setters replace the icons passed to create a few lines above.
        rootData.setIcon(defaultIcon);
        rootData.setExpandedIcon(defaultIcon);
        rootData.setLeafIcon(leafIcon);                      
        addMouseListener(new TreeMouseListener(this));
        // JTree tooltips from the renderer appear only once the component is registered with the
        // shared ToolTipManager.
        ToolTipManager.sharedInstance().registerComponent(this);
        if(flag)
            Settings.active = !Settings.active;        
    }            
    
    /**
     * Returns false for an empty group or item name, and also when any group already holds an item
     * with that name, so item names stay unique across the tree. A missing group is created
     * together with the item and expanded; otherwise the item is appended to the existing group.
     */
    public boolean addNode(String group, String name, String info) {
        boolean flag = NodeData.flag;        
        NodeData groupData = NodeData.create(new Font(decodeString(""), 0, 12), getBackground(), group, defaultIcon, defaultIcon, leafIcon);
        NodeData itemData = NodeData.create(new Font(decodeString(""), 0, 12), getBackground(), name, collapsedIcon, info, group);
        boolean empty = group.equals("");        
        if(!flag)
        {
            if(!empty)
            {
                empty = name.equals("");
                if(flag)
                    return empty;
                if(!empty)
                {
                    DefaultMutableTreeNode existing = findNode(name);
                    if(!flag)
                    {                            
                        if(existing != null)                        
                            return false;                            
                        existing = findChild(rootNode, group);
                    }
                    DefaultMutableTreeNode groupNode = existing;
                    DefaultMutableTreeNode target = groupNode;
                    if(!flag)
                    {                            
                        if(target == null)
                        {
                            // The new group goes to the root and needs a full reload, so
                            // reloadExpanded runs after the path is expanded to keep the other
                            // open groups open.
                            DefaultMutableTreeNode newGroup = new DefaultMutableTreeNode(groupData);
                            rootNode.add(newGroup);
                            newGroup.add(new DefaultMutableTreeNode(itemData));
                            TreePath treepath = new TreePath(newGroup.getPath());
                            expandPath(treepath);
                            reloadExpanded();
                            return true;
                        }
                        target = findChild(groupNode, name);
                    }
                    if(!flag)
                    {               
                        if(target != null)
                        {
                            if(Settings.active)
                                NodeData.flag = !flag;
                            return true;
                        }
                        target = groupNode;
                    }
                    target.add(new DefaultMutableTreeNode(itemData));
                    // Only this group's structure is reported as changed, so the other groups keep
                    // their expansion without a full reload.
                    treeModel.nodeStructureChanged(groupNode);
                    TreePath groupPath = new TreePath(groupNode.getPath());
                    expandPath(groupPath);
                    return true;
                }
            }
            empty = false;
        }
        return empty;
    }
   
    /**
     * Does not change the JTree selection: it finds the item, reads its group's name and marks the
     * item pending through enqueue. Each lookup failure prints a fixed message and returns false.
     */
    public boolean selectNode(String s) {
        boolean b = NodeData.flag;        
        DefaultMutableTreeNode node = findNode(s);
        DefaultMutableTreeNode parent = node;        
        if(!b)
        {                                  
            if(parent == null)
            {
                System.out.println(decodeString(""));
                return false;
            }
            parent = (DefaultMutableTreeNode)node.getParent();
        }        
        Object userObject = parent;
        if(!b)
        {                               
            if(userObject == null)
            {
                System.out.println(decodeString(""));
                return false;
            }
            userObject = parent.getUserObject();
        }
        String groupName = ((NodeData) userObject).getName();
        boolean empty = pendingNodes.isEmpty();
        if(!b)
        {            
            if(empty)
            {
                // the first pending node starts the repaint loop
                if(!enqueue(groupName, s))                    
                    return false;                    
                // Each start runs on a fresh thread built around a PollingTask that holds this
                // tree.
                pollThread = new Thread(new PollingTask(this));
                pollThread.start();
                return true;
            }
            enqueue(groupName, s);
        }                    
        return true;    
    }
    
    /**
     * Synchronized on the tree, like dispatch; setPopupMenu must have supplied a menu before this
     * is called.
     */
    protected synchronized void showPopup(int i, int j) {        
        popupMenu.show(this, i, j);
    }        
    
    /**
     * Scans direct children only and compares s with each NodeData's toString, whereas findNode
     * compares with getName; with NodeData.flag clear the first match wins and no match gives
     * null.
     */
    private DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, String s) {
        boolean flag = NodeData.flag;
        DefaultMutableTreeNode child;        
        for(int i = 0; i < parent.getChildCount(); i++)
        {            
            child = (DefaultMutableTreeNode)parent.getChildAt(i);
            NodeData nodedata = (NodeData)child.getUserObject();
            if(!flag)
            {                
                if(s.equals(nodedata.toString()))                
                    return child;
                continue;                
            }
            if(flag)
                break;
        }                    
        return null;        
    }
    
    /**
     * Sets the item's icon and mirrors the choice on its group: expandedIcon marks the group
     * expanded and opens its path, collapsedIcon marks it not expanded but leaves the path open,
     * and any other icon only repaints. Returns false when no item has that name.
     */
    private boolean setIcon(String s, ImageIcon icon) {
        boolean flag = NodeData.flag;
        DefaultMutableTreeNode node = findNode(s);
        Object userObject = node;
        if(!flag)
        {                                        
            if(userObject == null)
                return false;
            userObject = node.getUserObject();
        }
        ((NodeData) userObject).setIcon(icon);
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();
        NodeData parentData = (NodeData)parent.getUserObject();
        boolean matches = icon.equals(expandedIcon);
        if(!flag)
        {            
            if(matches)
            {                    
                parentData.setExpanded(true);                                        
                TreePath treepath = new TreePath(parent.getPath());
                expandPath(treepath);
                repaint();
                return true;                    
            }
            matches = icon.equals(collapsedIcon);
        }            
        if(flag)                        
            return matches;            
        if(matches)
            parentData.setExpanded(false);            
        repaint();
        return true;
    } 
        
    /**
     * treeModel.reload collapses the whole view, so the expanded groups are recorded first and
     * reopened afterwards. Example: with A open and B closed, A is reopened and B stays closed.
     * Only the group level is recorded.
     */
    private void reloadExpanded()
    {
        boolean flag = NodeData.flag;
        
        Vector vN = new Vector();                
        Enumeration en = rootNode.children();
        collect:
        {
            while(en.hasMoreElements()) {                                
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) en.nextElement();
                TreePath tp = new TreePath(node.getPath());
                if((isExpanded(tp)) == true)                               
                    vN.add(node);                                       
                else
                    continue;                        
                if(flag)
                    break collect;            
            }
                                
            treeModel.reload();
        }
        int i = 0;
        while(i < vN.size()) {                        
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)vN.elementAt(i);                        
            TreePath path = new TreePath(node.getPath());
            expandPath(path);                                                                                                
            i++;
            if(flag)
                break;            
        }
    }
    
    /**
     * Runs on the polling thread: each pass calls flushPending under the tree's lock through
     * dispatch(3), repaints and sleeps one second. It ends when flushPending reports an empty list
     * or stopPolling has cleared polling; an interrupted sleep is printed and the loop goes on.
     */
    private void runRepaintLoop()
    {
        boolean flag = NodeData.flag;
        polling = true;
        while(polling) {
            if(!flag && !dispatch(3, null, null))
                return;
            repaint();
            try {
                Thread.sleep(1000L);                    
            }
            catch(Exception exception) {
                exception.printStackTrace();
                if(flag)
                    break;
            }
        }
    }    
    
    // Alternates the pending nodes between orange and their normal colour.
    private synchronized boolean flushPending() {                                
        boolean flag = NodeData.flag;        
        // An empty list returns false, which ends runRepaintLoop. When dirty is true the nodes are
        // orange now, so they get their normal colour back; otherwise all of them are painted
        // orange, starting from index 0. With one second between calls each pending node shows
        // orange for one second and its normal colour the next.
        int count = pendingNodes.size();
        if(!flag)
        {            
            if(count == 0)
                return false;
            count = dirty ? 1 : 0;
        }
        if(!flag)
        {                                        
            if(count != 0)
            {
                for(int i = 0; i < pendingNodes.size(); i++)
                {                        
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode)pendingNodes.elementAt(i);                                                                        
                    NodeData nodedata = (NodeData) node.getUserObject();
                    if(nodedata.isHighlighted())
                        nodedata.setBackground(greenColor);
                    else
                        nodedata.setBackground(getBackground());
                }                                        
                dirty = false;
                return true;
            }
            count = 0;            
        }
        
        for(int k = count; k < pendingNodes.size(); k++)
        {
            ((NodeData)((DefaultMutableTreeNode)pendingNodes.elementAt(k)).getUserObject()).setBackground(orangeColor);
            if(flag)
                break;
        }                                                                                                    
        dirty = true;        
        return true;        
    }
    
    /**
     * Paints the named item and then updates the highlight marks: green marks the item highlighted
     * and its group as having a highlighted child, the tree background clears both marks, and any
     * other colour only paints. Returns false when no item has that name.
     */
    private boolean setColor(String s, Color color) {
        boolean flag = NodeData.flag;        
        DefaultMutableTreeNode node = findNode(s);
        Object userObject = node;
        if(!flag)
        {            
            if(userObject == null)
                return false;
            userObject = node.getUserObject();
        }
        NodeData nodedata = (NodeData)userObject;
        if(!flag)
        {                                                                        
            if(color.equals(greenColor))
            {                                       
                // Green on an item that is already highlighted returns at once, leaving its colour
                // and marks as they are.
                if(nodedata.isHighlighted())
                    return true;                
                nodedata.setBackground(color);
            } else            
                nodedata.setBackground(color);                         
        
        }
        NodeData parentData = (NodeData)((DefaultMutableTreeNode)node.getParent()).getUserObject();
        boolean matches = color.equals(greenColor);
        if(!flag)
        {        
            if(matches)
            {
                nodedata.setHighlighted(true);
                parentData.setChildHighlighted(true);
                repaint();
                return true;
            }
            matches = color.equals(getBackground());
        }        
        if(flag)
            return matches;
        if(matches)
        {
            nodedata.setHighlighted(false);
            parentData.setChildHighlighted(false);
        }
        
        repaint();
        return true;        
    }        


    private boolean enqueue(String group, String name) {
        // Uses mode 1 so that marking a node pending happens under the same lock as the blinking
        // loop.
        return dispatch(1, group, name);
    }    
    
    /**
     * Marks the item pending, adds its node to the list once, flags its group as having pending
     * items and expands the group so the blinking row is visible. Returns false when the group or
     * item is missing; a node already on the list returns true without being added again.
     */
    public boolean markPending(String group, String name) {
        boolean b = NodeData.flag;        
        DefaultMutableTreeNode node = findNodeByPath(group, name);
        Object userObject = node;
        if(!b)
        {        
            if(userObject == null)
                return false;
            userObject = node.getUserObject();            
        }        
        ((NodeData) userObject).pending = true;
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode)node.getParent();        
        boolean contains = pendingNodes.contains(node); 
        if(!b)
        {            
            if(contains)
                return true;
            pendingNodes.add(node);
        }        
        ((NodeData) parent.getUserObject()).setHasPending(true);
        TreePath treepath = new TreePath(parent.getPath());                
        boolean expanded = isExpanded(treepath);
        if(!b)
        {          
            if(!expanded)
                expandPath(treepath);
            return true;     
        }
        return expanded;                        
               
    }
    
    // All changes of the pending list go through here under the tree's lock.
    private synchronized boolean dispatch(int mode, String group, String name) {           
        boolean flag = NodeData.flag;
        // With NodeData.flag clear, any mode other than 1, 2 or 3 falls through and returns false.
        int j = mode;
        if(!flag)
        {                        
            switch(j)
            {                
            case ADD_MODE:                
                return markPending(group, name);
                
            case REMOVE_MODE:                
                return removePending(name);
                
            case REFRESH_MODE:                
                return flushPending();
            }            
            j = 0;
        }
        return (j & 1) != 0;       
    }
    
    /**
     * Works on a copy so a fireEvent call walking the old Vector is unaffected; removing a
     * listener that is not registered, or calling this before any listener exists, does nothing.
     */
    public synchronized void removeListener(TreeListener listener) {
        boolean flag = NodeData.flag;
        Vector vector = listeners;
        if(!flag)
        {                               
            if(vector == null)
                return;                 
        }
        if(!flag)
        {                
            if(!vector.contains(listener))
                return;                
            vector = (Vector)listeners.clone();
        }
        vector.removeElement(listener);
        listeners = vector;
    }       
    
    /**
     * The first registration creates a Vector with room for two listeners; a listener already
     * present is not added a second time.
     */
    public synchronized void addListener(TreeListener listener) {
        boolean flag = NodeData.flag;
        Vector vector;
        if(!flag)
        {                        
            if(listeners == null)
                vector = new Vector(2);
            else
                vector = (Vector)listeners.clone();               
            if(vector.contains(listener))                
                return;             
        } else
            vector = listeners;
        vector.addElement(listener);
        listeners = vector;
    }
    
    /**
     * Not synchronized: the field is read once and that snapshot is walked, so listeners run on
     * the caller's thread in the order they were registered.
     */
    protected void fireEvent(TreeEvent event) {
        boolean flag = NodeData.flag;
        Vector vector = listeners;
        if(!flag)
        {                                
            if(vector == null)
                return;                
        }
        int i = vector.size();
        for(int j = 0; j < i; j++)
        {
            ((TreeListener)vector.elementAt(j)).eventFired(event);
            if(flag)
                break;
        }                                                
    }

    /**
     * Package-level access to the enabled switch, for code outside this class that receives the
     * tree.
     */
    static boolean isEnabledFor(GraphTree tree) {
        return tree.enabled;        
    }
    
    /**
     * Lets the polling task run the blinking loop on its own thread without runRepaintLoop being
     * made visible.
     */
    static void startPolling(GraphTree tree) {
        tree.runRepaintLoop();                      
    }
    
    /**
     * Builds a new string by XOR-ing each character with a key picked from a fixed five-entry
     * table by its position modulo 5.
     */
    private static String decodeString(String s) {
        if (s.length() == 0) return s;
        char[] chars = s.toCharArray();
        int i = chars.length;
        int j = 0;        
        boolean flag;
        if(i <= 1) flag = false;
        else flag = true;
        // Each pass of the outer loop handles one character, and the first pass for strings longer
        // than one character only clears flag; the method returns once j reaches the length.
        do
        {
          if(!flag)
          {
              char[] target = chars;
              do
              {
                  int k = j % 5;
                  char c = target[j];
                  char key;
                  switch(k)
                  {
                  case 0:
                      key = '\016';
                      break;

                  case 1:
                      key = '7';
                      break;

                  case 2:
                      key = 'z';
                      break;

                  case 3:
                      key = 'a';
                      break;

                  default:
                      key = '\r';
                      break;
                  }
                  target[j] = (char)(c ^ key);
                  j++;                                
              } while(i == 0);
          if(j >= i)
              return new String(chars);
          }
          flag = false;
        } while(true);
        }   
}
