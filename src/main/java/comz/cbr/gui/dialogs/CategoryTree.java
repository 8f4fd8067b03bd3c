/*
 * Shows catalog entries in a Swing tree whose nodes carry NodeWrapper user objects wrapping a
 * FolderNode, a CatalogEntry or a Config. A tree is built either from a given model or, in the
 * constructor that takes only a SchedulerDialog, from an XML document read through XmlFileStore.
 * In that case each child of the document root becomes a folder under a fixed top node, and each
 * of that element's children becomes a CatalogEntry leaf. configure wires expansion and selection
 * listeners to the owning dialog and allows discontiguous multi-selection. getSelectedItems
 * collects the CatalogEntry objects of all selected paths and records the last selected node,
 * which getSelectedItem later reads.
 */
package comz.cbr.gui.dialogs;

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
import comz.cbr.gui.schedule.ScheduleDialog;

public class CategoryTree extends JTree {

	/**
	 * The XML-building constructor creates its own model and stores it here before calling
	 * setModel.
	 */
	protected DefaultTreeModel model;

	public static final ImageIcon leafIcon = new ImageIcon(
			xorDecode(""));
	public static final ImageIcon folderOpenIcon = new ImageIcon(
			xorDecode(""));
	public static final ImageIcon folderClosedIcon = new ImageIcon(
			xorDecode(""));

	public static final boolean showRootHandles = true;

	/**
	 * Assigned only by getSelectedItems, to the node of the last selection path it visits; until
	 * that runs it stays null and getSelectedItem returns null.
	 */
	private DefaultMutableTreeNode selectedNode = null;

	/**
	 * Uses the supplied model as is; its nodes are expected to wrap their payload in NodeWrapper
	 * so the lookup methods below can unwrap it. Registering with the shared ToolTipManager is
	 * what makes Swing call getToolTipText for this tree.
	 */
	public CategoryTree(DefaultTreeModel model, SchedulerDialog parent) {

		this.model = model;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

		setModel(model);
		configure(parent);
		ToolTipManager.sharedInstance().registerComponent(this);

	}

	/**
	 * Same steps as the SchedulerDialog constructor, but configure routes selections to a
	 * TreeSelectionHandler bound to the ScheduleDialog.
	 */
	public CategoryTree(DefaultTreeModel model, ScheduleDialog parent) {

		this.model = model;
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

		setModel(model);
		configure(parent);
		ToolTipManager.sharedInstance().registerComponent(this);
		
	}

	/**
	 * Discontiguous selection lets the user pick several unrelated entries at once, which
	 * getSelectedItems then walks; setEditable(false) keeps node labels from being edited in
	 * place.
	 */
	public void configure(SchedulerDialog parent) {

		putClientProperty(xorDecode(""), xorDecode(""));
		TreeNodeRenderer renderer = new TreeNodeRenderer();

		addTreeExpansionListener(new TreeExpansionHandler(this));
		addTreeSelectionListener(new TreeSelectionUpdater(this, parent));

		getSelectionModel().setSelectionMode(
				TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setShowsRootHandles(showRootHandles);
		setEditable(false);

	}

	public void configure(ScheduleDialog parent) {

		putClientProperty(xorDecode(""), xorDecode(""));
		TreeNodeRenderer renderer = new TreeNodeRenderer();

		addTreeExpansionListener(new TreeExpansionHandler(this));
		addTreeSelectionListener(new TreeSelectionHandler(this, parent));

		getSelectionModel().setSelectionMode(
				TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		setShowsRootHandles(showRootHandles);
		setEditable(false);

	}

	// get Config object from node object (or wrapper)

	private Config getNodeInfo(DefaultMutableTreeNode node) {

		// Unwraps a NodeWrapper if present; a null node, or a payload that is not a Config, yields
		// null, so callers need only a null check.
		Object nodeInfo = (node == null) ? null : node.getUserObject();

		if (nodeInfo instanceof NodeWrapper) {
			nodeInfo = ((NodeWrapper) nodeInfo).getObject();
		}

		Config config = null;
		if (nodeInfo instanceof Config)
			config = (Config) nodeInfo;

		return (config);

	}

	// Set up tool tips for the tree.

	public String getToolTipText(MouseEvent e) {

		// Stays null when the pointer is not over a row or the node holds no Config, and a null
		// tip means Swing shows no tooltip.
		String tip = null;
		if (e != null) {

			// Get the current location of the mouse
			int x = e.getX();
			int y = e.getY();

			// Get the path at the specified location
			TreePath path = getPathForLocation(x, y);

			// if the path exists
			if (path != null) {

				// get the node at the path
				DefaultMutableTreeNode node = getNode(path);

				// get the user info from the node
				Config node_setting = getNodeInfo(node);

				// get the tip from the user info
				if (node_setting != null) {
					tip = node_setting.getToolTip();
				}

			}

		}

		return (tip);

	}

	// get CatalogEntry from selected node

	public CatalogEntry getSelectedItem() {

		// Reads the node recorded by the latest getSelectedItems call rather than the tree's
		// current selection; with several paths selected this is the last one in getSelectionPaths
		// order.
		Object nodeInfo = (selectedNode == null) ? null : selectedNode
				.getUserObject();

		if (nodeInfo instanceof NodeWrapper) {
			nodeInfo = ((NodeWrapper) nodeInfo).getObject();
		}

		CatalogEntry cbrItem = null;
		if (nodeInfo instanceof CatalogEntry) {
			cbrItem = (CatalogEntry) nodeInfo;
		}

		return (cbrItem);

	}

	// get the selected leaf items

	public Vector getSelectedItems() {

		Vector selections = new Vector();

		// getSelectionPaths returns null, not an empty array, when nothing is selected, so the
		// empty Vector is returned early.
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return (selections);
		}
		for (int k = 0; k < paths.length; k++) {

			DefaultMutableTreeNode node = getNode(paths[k]);
			// Overwritten on every pass, so after the loop it holds the last path's node even if
			// that node is a folder.
			selectedNode = node;

			Object nodeInfo = node.getUserObject();

			if (nodeInfo instanceof NodeWrapper) {
				nodeInfo = ((NodeWrapper) nodeInfo).getObject();
			}

			CatalogEntry cbrItem = null;

			// Folder and Config nodes are skipped; only CatalogEntry payloads are collected and
			// each one is printed to standard output.
			if (nodeInfo instanceof CatalogEntry) {
				cbrItem = (CatalogEntry) nodeInfo;
				selections.addElement(cbrItem);
				System.out.println(xorDecode("")
						+ cbrItem.getName() + xorDecode("")
						+ cbrItem.getPath());
			}

		}

		return (selections);

	}

	/**
	 * Builds its own model from the XML store instead of taking one, then configures listeners for
	 * the SchedulerDialog.
	 */
	public CategoryTree(SchedulerDialog parent) {

		// root node

		DefaultMutableTreeNode top = new DefaultMutableTreeNode(new NodeWrapper(
				new ImageIcon(xorDecode("")),
				null, xorDecode("")));

		// read the categories from the XML store

		List rootList;
		Element root;
		Document xmlDocument;
		XmlFileStore fileStore;

		try {

			// Any exception from creating the store or reading the document is printed and leaves
			// the document null, so the tree then holds only the top node.
			fileStore = new XmlFileStore();
			xmlDocument = fileStore.readDocument();

		} catch (Exception e) {

			xmlDocument = null; // null document on failure
			e.printStackTrace();

		}

		if (xmlDocument != null) {

			root = xmlDocument.getRootElement(); // root element
			rootList = root.getChildren();

			DefaultMutableTreeNode nodeFolder;

			for (Iterator i = rootList.iterator(); i.hasNext();) {

				// The loop reuses root; each document-level child element becomes one FolderNode
				// named from one of its attributes with an empty second argument, and its own
				// children are added as leaves.
				root = (Element) i.next();
				String catName = root.getAttributeValue(xorDecode(""));
				nodeFolder = new DefaultMutableTreeNode(new NodeWrapper(
						leafIcon, null, new FolderNode(catName, "")));
				top.add(nodeFolder);			
				
				addTreeNodes(root, nodeFolder);

			}

		} else {

			System.out.println(xorDecode(""));

		}

		// create the model with the root node
		model = new DefaultTreeModel(top);
		setModel(model);
		configure(parent);

	}

	/**
	 * Adds one leaf per child of root under parentNode, one level deep only. Each child must
	 * contain the four text elements read below; a missing one makes getChild return null and the
	 * getText call throw, which is not caught here.
	 */
	private void addTreeNodes(Element root,
			DefaultMutableTreeNode parentNode) {

		List childList;
		DefaultMutableTreeNode leaf;

		childList = root.getChildren();

		for (Iterator p = childList.iterator(); p.hasNext();) {

			root = (Element) p.next();
			String label = root.getAttributeValue(xorDecode(""));
			String parent = root.getChild(xorDecode("")).getText();
			String description = root.getChild(xorDecode("")).getText();
			String path = root.getChild(xorDecode("")).getText();
			String identifier = root.getChild(xorDecode("")).getText();

			// An identifier that is not an integer is printed and leaves id at -1, so text "12a"
			// gives -1 while "12" gives 12.
			int id = -1;
			try {
				id = Integer.parseInt(identifier);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
			}

			String schedule = null;
			CatalogEntry entry = new CatalogEntry(label, description, parent,
					path, id);
			leaf = new DefaultMutableTreeNode(new NodeWrapper(folderClosedIcon,
					null, entry));
			parentNode.add(leaf);

		}

	}

	/**
	 * Assumes every node in the model is a DefaultMutableTreeNode; any other TreeNode type causes
	 * a ClassCastException.
	 */
	public DefaultMutableTreeNode getNode(TreePath path) {

		return (DefaultMutableTreeNode) path.getLastPathComponent();

	}

	// this method returns the user object of a tree node
	// that holds a FolderNode

	private FolderNode getNodeCategory(
			DefaultMutableTreeNode node) {

		// Same unwrapping as getNodeInfo but matching FolderNode; null for a null node or any
		// other payload.
		Object nodeInfo = (node == null) ? null : node.getUserObject();

		if (nodeInfo instanceof NodeWrapper) {
			nodeInfo = ((NodeWrapper) nodeInfo).getObject();
		}

		FolderNode category = null;
		if (nodeInfo instanceof FolderNode) {
			category = (FolderNode) nodeInfo;
		}

		return (category);

	}

	// XOR-decodes an encoded string literal

	private static String xorDecode(String xorCipher) {
		
		// XORs each character with a key chosen by its position modulo 5, so the keys repeat every
		// five characters; index 7 gives 7 % 5 = 2 and uses 93. An empty input skips the loop and
		// is returned unchanged. XOR with the same key undoes itself, so applying this twice
		// restores the input.
		char[] xorArray = xorCipher.toCharArray();
        int keyPos = 0;
        if (xorArray.length > 0) {
        	// decode
        	for (int i=0; i < xorArray.length; i++) {
        		switch (i % 5) {
        			case 0:
        				keyPos = 102;
						break;
        			case 1:
        				keyPos = 84;
						break;
        			case 2:
        				keyPos = 93;
						break;
        			case 3:
        				keyPos = 31;
						break;
        			default :
        				keyPos = 111;
        		}
        		xorArray[i] = (char) (xorArray[i] ^ keyPos);
        	}
        	xorCipher = new String(xorArray);
        } 
        return xorCipher;
	}

}
