/*
 * Shows categories and their items as a non-editable, multi-select Swing tree whose nodes hold
 * NodeData wrappers around a payload: FolderNode for categories, CacheOwner for items, and Flags
 * for tooltip text. The tree either wraps a caller's model or builds its own by reading an XML
 * document through XmlFileStore, with one folder node per child of the root element and one item
 * node per grandchild. setupListeners does the shared setup and picks the selection handler from
 * the dialog type. The selectedNode field is written by getSelectedItems and setSelectedNode and
 * read by getSelectedItem, and package-level static helpers expose the private lookups to the
 * handler classes.
 */
package comz.cbr.gui.browse;

import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.jdom.Document;
import org.jdom.Element;

import comz.cbr.gui.data.XmlFileStore;
import comz.cbr.gui.dialogs.SchedulerDialog;
import comz.cbr.gui.schedule.ScheduleDialog;

/**
 *  This class implements the tree in which
 *  the categories and their items are kept
 */
public class ItemTree extends JTree
{
    /**
     * Class-wide icons built from decoded names; loadItems gives itemIcon to item nodes and the
     * XML constructor gives folderIcon to category nodes.
     */
    public static final ImageIcon folderIcon =
            new ImageIcon (decodeString (""));

    public static final ImageIcon leafIcon =
            new ImageIcon (decodeString (""));

    public static final ImageIcon itemIcon =
            new ImageIcon (decodeString (""));

    public static final boolean rootHandlesEnabled = true;

    /**
     * Model the tree displays; the XML constructor replaces it with a model built over its own
     * root.
     */
    protected DefaultTreeModel treeModel;

    /**
     * Last node recorded by getSelectedItems or setSelectedNode, not the live selection; it stays
     * null until one of them runs.
     */
    private DefaultMutableTreeNode selectedNode = null;

    /**
     * The model's root must be a DefaultMutableTreeNode or the cast throws ClassCastException.
     * Registering with ToolTipManager is what makes Swing call getToolTipText for this tree.
     */
    public ItemTree(DefaultTreeModel model, SchedulerDialog cache)
    {
        this.treeModel = model;
        DefaultMutableTreeNode treeRoot =
            (DefaultMutableTreeNode) model.getRoot ();
        setModel (model);
        setupListeners (cache);
        //add ourselves to the tool tip manager
        //so that we can display tips when hovering
        //over the tree nodes
        ToolTipManager. sharedInstance ().registerComponent (this);
    }

    /**
     * Same as the SchedulerDialog constructor, except that setupListeners attaches a
     * MultiSelectionHandler bound to the ScheduleDialog.
     */
    public ItemTree(DefaultTreeModel model, ScheduleDialog dialog)
    {
        this.treeModel = model;
        DefaultMutableTreeNode treeRoot =
            (DefaultMutableTreeNode) model.getRoot ();
        setModel (model);
        setupListeners (dialog);
        ToolTipManager. sharedInstance ().registerComponent (this);
    }

    /**
     * Installs the renderer and expansion handler, and wires selection to a SelectionHandler that
     * also receives the SchedulerDialog.
     */
    public void setupListeners (SchedulerDialog cache)
    {
        //set a client property
       	putClientProperty (decodeString (""), decodeString (""));

       	TreeNodeRenderer renderer = new TreeNodeRenderer ();
       	setCellRenderer (renderer);

       	//add tree listeners
       	addTreeExpansionListener (new TreeExpansionHandler (this));
       	addTreeSelectionListener (new SelectionHandler (this, cache));

       	//make the tree have multiple selection
       	getSelectionModel (). setSelectionMode
              (TreeSelectionModel. DISCONTIGUOUS_TREE_SELECTION);

       	//show root handles
       	setShowsRootHandles (rootHandlesEnabled);

       	//not editable
       	setEditable (false);
    }

    /**
     * Matches the SchedulerDialog overload except for the selection listener, so a change to the
     * shared steps has to be made in both.
     */
    public void setupListeners (ScheduleDialog dialog)
    {
        //set a client property
       	putClientProperty (decodeString (""), decodeString (""));

       	TreeNodeRenderer renderer = new TreeNodeRenderer ();
       	setCellRenderer (renderer);

       	//add tree listeners
       	addTreeExpansionListener (new TreeExpansionHandler (this));
       	addTreeSelectionListener (new MultiSelectionHandler (this, dialog));

       	//make the tree have multiple selection
	    getSelectionModel (). setSelectionMode
              (TreeSelectionModel. DISCONTIGUOUS_TREE_SELECTION);

       	//show root handles
       	setShowsRootHandles (rootHandlesEnabled);

       	//not editable
       	setEditable (false);
    }

    /**
     * Unwraps a NodeData to its payload and returns it only when it is a Flags; a null node or any
     * other payload gives null.
     */
    private Flags getInfo (DefaultMutableTreeNode node)
    {
        if(node == null)
            return null;
        Object nodeInfo = node. getUserObject ();
        if(nodeInfo instanceof NodeData)
           nodeInfo = ((NodeData) nodeInfo). getData ();
        if(!(nodeInfo instanceof Flags))
            return null;
        return (Flags) nodeInfo;
    }

    /**
     * Swing's tooltip hook; null from here means no tooltip is shown, which happens when the mouse
     * is over no row or the row's payload is not a Flags.
     */
    public String getToolTipText (MouseEvent e)
    {
        if(e == null)
            return null;
        TreePath curPath = getPathForLocation
            (e. getX (), e. getY ());
        if(curPath != null)
        {
            DefaultMutableTreeNode node = nodeForPath (curPath);
            Flags fileInfo = getInfo (node);
            if(fileInfo == null)
                return null;
            else
            {
                return fileInfo. getTooltip ();
            }
        }
        else
            return null;
    }

    /**
     * Reads the stored selectedNode rather than the current selection, so the answer reflects the
     * last getSelectedItems or setSelectedNode call; it is null when that node holds no
     * CacheOwner.
     */
    public CacheOwner getSelectedItem ()
    {
        Object nodeInfo = null;
        if(selectedNode == null)
            return null;
        else
            nodeInfo = selectedNode. getUserObject ();
        if(nodeInfo instanceof NodeData)
           nodeInfo = ((NodeData) nodeInfo). getData ();
        if(!(nodeInfo instanceof CacheOwner))
            return null;
        else
            return (CacheOwner) nodeInfo;
    }

    /**
     * Returns the CacheOwner payloads of the selected paths in path order, skipping category
     * nodes, and an empty Vector rather than null when nothing is selected. For example, selecting
     * one category and two items gives two elements. Each path also overwrites selectedNode, so
     * afterwards it holds the last path's node even when that node is a category. Each collected
     * item is printed to standard output.
     */
    public Vector getSelectedItems ()
    {
        Vector cacheItems = new Vector ();
        //get the selected items
        //from the tree
        TreePath[] selected = getSelectionPaths ();
        if(selected == null)
            return cacheItems;
        for(int i = 0; i < selected. length; i++)
        {
            DefaultMutableTreeNode curNode = nodeForPath (selected [i]);
            selectedNode = curNode;
            Object nodeInfo = curNode. getUserObject ();
            if((nodeInfo instanceof NodeData))
                nodeInfo = ((NodeData) nodeInfo). getData ();
            if((nodeInfo instanceof CacheOwner))
            {
                CacheOwner cache =
                    (CacheOwner) nodeInfo;
                cacheItems. addElement (cache);
                System. out. println (decodeString ("") + cache. getName ()
                         + decodeString ("") + cache. getDetail ());
            }
        }
        return cacheItems;
    }

    public ItemTree(SchedulerDialog cache)
    {
        //build a tree from the document
        DefaultMutableTreeNode treeRoot  =
            new DefaultMutableTreeNode (new NodeData (
                   new ImageIcon (decodeString ("")),
                   null,
                   decodeString ("")));
        //the root node is just a general
        //container for the categories

        List receivedCategories = null;
        // Any exception from reading the store is printed and leaves categories null, giving a
        // tree that contains only the root.
        Document categories = null;
        try
        {
            XmlFileStore store = new XmlFileStore ();
            categories = store. readDocument ();
        }
        catch (Exception ex)
        {
            ex. printStackTrace ();
        }
        if(categories != null)
        {
           // Every child of the root element is a category, and its name comes from an attribute.
           Iterator catIterator =
                categories. getRootElement (). getChildren (). iterator ();
           while(catIterator. hasNext ())
           {
               Element nextCategory = (Element) catIterator. next ();
               String categoryName = nextCategory.
                   getAttributeValue (decodeString (""));
               DefaultMutableTreeNode categoryNode =
                   new DefaultMutableTreeNode
                   (new NodeData (folderIcon , null, new FolderNode
                     (categoryName, "")));
               // The category node is attached before its items are added.
               treeRoot. add (categoryNode);
               //load the items of the category
               loadItems (nextCategory, categoryNode);
           }
        }
        else
            System. out. println (decodeString (""));

        //setup tree model
        treeModel = new DefaultTreeModel (treeRoot);
        setModel (treeModel);

        //perform common tree setup tasks
        setupListeners (cache);
    }

    /**
     * Turns each child element of a category into one CacheOwner leaf. Every item element needs
     * all four child elements read below, because getText is called on each result without a null
     * check.
     */
    private void loadItems (Element element, DefaultMutableTreeNode catNode)
    {
        //get all the items associated with the category
        Iterator fileIterator = element. getChildren (). iterator ();

        while(fileIterator. hasNext ())
        {
            Element nextFileElement = (Element) fileIterator. next ();

            //get the filename
            String filename = nextFileElement. getAttributeValue
                (decodeString (""));

            //get the values from the child elements
            Element nodeElement = nextFileElement. getChild (decodeString (""));
            String jdbcDriver = nodeElement. getText ();
            Element dbElement = nextFileElement. getChild (decodeString (""));
            String jdbcUrl = dbElement. getText ();
            Element userElement = nextFileElement. getChild (decodeString (""));
            String jdbcUser = userElement. getText ();
            Element priorityElement = nextFileElement. getChild (decodeString (""));
            String priorityText = priorityElement. getText ();
            // The priority stays -1 when its text is not an integer; for example "abc" gives -1
            // after the stack trace is printed.
            int priority = -1;
            try
            {
                priority = Integer. parseInt (priorityText);
            }
            catch(java. lang. NumberFormatException ex)
            {
                ex. printStackTrace ();
            }

            //create the node with this information
            CacheOwner cacheInfo = null;
            cacheInfo = new CacheOwner (
                         filename, jdbcUrl, jdbcDriver, jdbcUser,
                         priority);
            DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode
                (new NodeData (itemIcon, null, cacheInfo));
            catNode. add (fileNode);
        }
    }

    /**
     * Assumes every node in the tree is a DefaultMutableTreeNode, which holds for both ways this
     * tree is built.
     */
    public DefaultMutableTreeNode nodeForPath (TreePath path)
    {
        return (DefaultMutableTreeNode) path. getLastPathComponent ();
    }

    /**
     * Returns the FolderNode payload of a category node, or null for a null node or any other
     * payload.
     */
    private FolderNode getCategory (DefaultMutableTreeNode node)
    {
        if(node == null)
            return null;
        Object nodeInfo = node. getUserObject ();
        if(nodeInfo instanceof NodeData)
           nodeInfo = ((NodeData) nodeInfo). getData ();
        if(!(nodeInfo instanceof FolderNode))
            return null;
        else
            return (FolderNode) nodeInfo;
    }

    /**
     * Static bridge that lets other classes in this package reach the private getCategory.
     */
    static comz.cbr.gui.browse.FolderNode
            getCategoryOf(ItemTree tree, DefaultMutableTreeNode node)
    {
        return tree.getCategory(node);
    }

    /**
     * Sets the shared selectedNode that getSelectedItem reads and returns the node that was
     * assigned.
     */
    static DefaultMutableTreeNode
            setSelectedNode(ItemTree tree, DefaultMutableTreeNode node)
    {
        return tree.selectedNode = node;
    }

    /**
     * Static bridge to the private getInfo for other classes in this package.
     */
    static comz.cbr.gui.browse.Flags
            getInfoOf(ItemTree tree, DefaultMutableTreeNode node)
    {
        return tree.getInfo(node);
    }

    /**
     * Returns the input unchanged when it is empty. Otherwise it XORs the character at each index
     * i with one of five fixed values chosen by i % 5, so index 7 uses the case-2 value 49. The
     * flag makes the loop alternate between an end check and the step for one character, and the
     * do-while body runs once per pass because len is never 0 there.
     */
    private static String decodeString(java.lang.String text)
    {
        if (text.length() == 0) return text;
        char[] chars = text.toCharArray();
        int len = chars.length, i = 0;
        boolean condition = len > 1;
        while(true) {
            if(condition) {
                if (i >= len)
                    break;
                else
                    condition = false;
                continue;
            }
            char[] buffer = chars;
            int pos = i;
            do
            {
                char c = buffer[pos];
                switch (i % 5) {
                case 0:
                    c ^= 86;
                    break;
                case 1:
                    c ^= 66;
                    break;
                case 2:
                    c ^= 49;
                    break;
                case 3:
                    c ^= 78;
                    break;
                default:
                    c ^= 32;
                }
                buffer[pos] = c;
                i++;
            } while (len == 0);
            condition = true;
        }
        return new java.lang.String(chars);
    };
}
