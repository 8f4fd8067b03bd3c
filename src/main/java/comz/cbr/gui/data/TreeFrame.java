/*
 * Main editing window that shows tool entries as a JTree: one fixed root, group nodes under it and
 * entries under each group. The constructor builds the tree model, adds an export button and fills
 * the model from the XmlFileStore document, so buildUi must run before loadTree. A right-click
 * popup routes add, edit and delete through listener objects to onAdd, onEdit and onDelete, which
 * open InputDialog or EntryDialog. EntryDialog reports back through addChildNode or addNodeData.
 * exportTree turns the model back into a document and saves it, and the static XmlListPanel.mode
 * changes several branches.
 */
package comz.cbr.gui.data;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jdom.Document;
import org.jdom.Element;

/**
 * This class shows a tree frame of a hierarchical data. This tree is used as
 * input to build an XML document that the application can understand. The user
 * can modify the input document via the popup menu, which delegates the event
 * handling to this class.
 */
public class TreeFrame extends JFrame
{
	JPanel contentPanel;
	BorderLayout borderLayout = new BorderLayout();
	JScrollPane scrollPane = new JScrollPane();
	JTree tree;
	/**
	 * Holds the whole hierarchy. It is created in buildUi and filled by loadTree and by the add,
	 * update and remove methods.
	 */
	EntryTreeModel treeModel;
	/**
	 * The item order add, edit, delete fixes the indices 0, 1 and 2 that showPopupMenu enables and
	 * disables.
	 */
	JPopupMenu popupMenu = new JPopupMenu();
	JMenuItem addItem = new JMenuItem();
	JMenuItem editItem = new JMenuItem();
	JMenuItem deleteItem = new JMenuItem();

	// --------------------------------------------------------------------------
	public TreeFrame(String title)
	{
		super(title);
		// Lets window events reach processWindowEvent even with no listener registered.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			// If buildUi throws, the error is only printed and treeModel may still be null when
			// loadTree runs below.
			buildUi();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		JButton button = new JButton(decrypt(""));
		button.addActionListener(new ExportListener(this));
		this.getContentPane().add(button, BorderLayout.SOUTH);
		loadTree();
		// A single reload after loading refreshes the view for all the added groups and entries at
		// once.
		treeModel.reload();
	}

	// --------------------------------------------------------------------------
	public void loadTree()
	{
		Document doc = null;
		try
		{
			XmlFileStore store = new XmlFileStore();
			doc = store.readDocument();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (doc == null)
		{
			JOptionPane.showMessageDialog(this, decrypt(""),
				decrypt(""), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		List children = doc.getRootElement().getChildren();
		Iterator iter = children.iterator();
		Element node = null;
		while (iter.hasNext())
		{
			node = (Element) iter.next();
			String rootLabel = node.getAttributeValue(decrypt(""));
			treeModel.addRoot(ToolEntry.create(rootLabel, "",
				ToolEntry.iconPressed, ToolEntry.iconNormal));
			loadChildren(node, rootLabel);
		}
	}

	// --------------------------------------------------------------------------
	protected void loadChildren(Element node, String rootLabel)
	{
		List nodes = node.getChildren();
		Iterator iter = nodes.iterator();
		Element e = null;
		while (iter.hasNext())
		{
			e = (Element) iter.next();
			String label = e.getAttributeValue(decrypt(""));
			Element keyboardNode = e.getChild(decrypt(""));
			String keyboard = keyboardNode.getText();
			Element groupNode = e.getChild(decrypt(""));
			String group = groupNode.getText();
			Element filenameNode = e.getChild(decrypt(""));
			String filename = filenameNode.getText();
			// - getting the index is fairly the same as above, except we wrap
			// it in
			// -- a try-catch block, since it can throw an exception
			Element indexNode = e.getChild(decrypt(""));
			String sIndex = indexNode.getText();
			int index = -1; // initially, think of it as an invalid index
			try
			{
				// A non-numeric index keeps -1 and prints the parse error, so the entry still
				// loads.
				index = Integer.parseInt(sIndex);
			}
			catch (NumberFormatException e2)
			{
				e2.printStackTrace();
			}
			// Each entry stores its group label as its parent and gets the disabled icon.
			ToolEntry entry = ToolEntry.createWithShortcut(label, keyboard,
				group, filename, rootLabel, ToolEntry.iconDisabled);
			entry.setIndex(index);
			treeModel.addChild(entry, rootLabel);
			if (XmlListPanel.mode != 0)
			{
				break;
			}
		}
	}

	// --------------------------------------------------------------------------
	/**
	 * Builds an XML document from the tree and hands it to the store, so that
	 * the changes made to the tree are saved.
	 */
	protected void exportTree()
	{
		XmlConfigEditor builder = new XmlConfigEditor();
		Document doc = builder.buildDocument(treeModel);
		// Stays false when saving throws, which leads to the second message.
		boolean saveOk = false;
		try
		{
			XmlFileStore store = new XmlFileStore();
			saveOk = store.saveDocument(doc);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (saveOk)
		{
			JOptionPane.showMessageDialog(this, decrypt(""),
				decrypt(""), JOptionPane.INFORMATION_MESSAGE);
			// A successful save in mode 0 shows one message and stops. A failed save, or any save
			// outside mode 0, reaches the second message.
			if (XmlListPanel.mode == 0)
			{
				return;
			}
		}
		JOptionPane.showMessageDialog(this, decrypt(""),
			decrypt(""), JOptionPane.INFORMATION_MESSAGE);
	}

	// --------------------------------------------------------------------------
	private void buildUi() throws Exception
	{
		contentPanel = (JPanel) getContentPane();
		contentPanel.setLayout(borderLayout);
		setSize(new Dimension(205, 357));
		setTitle(decrypt(""));
		addItem.setText(decrypt(""));
		addItem.addActionListener(new AddListener(this));
		editItem.setText(decrypt(""));
		editItem.addActionListener(new EditListener(this));
		deleteItem.setText(decrypt(""));
		deleteItem.addActionListener(new DeleteListener(this));
		contentPanel.add(scrollPane, BorderLayout.CENTER);
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(
			ToolEntry.create(decrypt(""), decrypt(""),
				ToolEntry.iconPressed, ToolEntry.iconNormal));
		treeModel = new EntryTreeModel(root);
		tree = new JTree(treeModel);
		scrollPane.getViewport().add(tree, null);
		popupMenu.add(addItem);
		popupMenu.add(editItem);
		popupMenu.add(deleteItem);
		tree.addMouseListener(new TreeMouseListener(this));
	}

	// --------------------------------------------------------------------------
	/**
	 * x and y are the coordinates relative to the tree panel, not the popup
	 * menu.
	 */
	protected synchronized void showPopupMenu(int x, int y)
	{
		int n = XmlListPanel.mode;
		int[] disableIndices = new int[]
		{ 0 };
		int[] groupDisableIndices = new int[]
		{ 1 };
		int[] rootDisableIndices = new int[]
		{ 1, 2 };
		// Also selects the node under the pointer, which onAdd, onEdit and onDelete then read. A
		// click on empty space clears the selection and shows nothing.
		TreePath path = tree.getPathForLocation(x, y);
		tree.setSelectionPath(path);
		if (path == null)
		{ // if there is nothing selected
			return;
		}
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
		if (node == null)
		{
			return;
		}
		// the root keeps only the first item, a group loses the second one
		// and an entry loses the first one
		menu:
		{
			boolean flag;
			check:
			{
				// In mode 0 this loop enables all three items before the rules below disable some.
				// Outside mode 0 it enables only item 0, records whether the node is a group and
				// leaves the block.
				for (int i = 0; i < popupMenu.getSubElements().length; i++)
				{
					((JMenuItem) popupMenu.getSubElements()[i]).setEnabled(true);
					if (n != 0)
					{
						flag = node.getParent().equals(root);
						break check;
					}
				}
				flag = node.equals(root);
				if (n == 0)
				{
					if (flag == true)
					{
						for (int i = 0; i < rootDisableIndices.length; i++)
						{
							((JMenuItem) popupMenu.getSubElements()[rootDisableIndices[i]]).setEnabled(false);
							if (n != 0)
								break;
						}
						break menu;
					}
					flag = node.getParent().equals(root);
				}
			}
			if (n == 0)
			{
				if (flag == true)
				{
					for (int i = 0; i < groupDisableIndices.length; i++)
					{
						((JMenuItem) popupMenu.getSubElements()[groupDisableIndices[i]]).setEnabled(false);
						if (n != 0)
							break;
					}
					break menu;
				}
				flag = false;
			}
			// In mode 0 flag is false here, so an entry loses add. Outside mode 0 a group skips
			// the loop and keeps add enabled; any other node has add disabled and returns without
			// the menu being shown.
			for (int i = flag ? 1 : 0; i < disableIndices.length; i++)
			{
				((JMenuItem) popupMenu.getSubElements()[disableIndices[i]]).setEnabled(false);
				if (n != 0)
					return;
			}
		}
		popupMenu.show(tree, x, y);
	}

	// --------------------------------------------------------------------------
	public void addRootNode(String label)
	{
		treeModel.addRoot(ToolEntry.create(label, decrypt(""),
			ToolEntry.iconPressed, ToolEntry.iconNormal));
		treeModel.reload();
	}

	// --------------------------------------------------------------------------
	public void addChildNode(String parent, String label, String tooltip,
		String group, String shortcut)
	{
		treeModel.addChild(ToolEntry.createWithShortcut(label, tooltip, group,
			shortcut, parent, ToolEntry.iconDisabled), parent);
		treeModel.reload();
	}

	// --------------------------------------------------------------------------
	public void addNodeData(String parent, String oldLabel, String newLabel,
		String tooltip, String group, String shortcut)
	{
		treeModel.updateEntry(parent, oldLabel, newLabel, tooltip, group,
			shortcut);
		treeModel.reload();
	}

	// --------------------------------------------------------------------------
	void onAdd(ActionEvent e)
	{
		int n = XmlListPanel.mode;
		TreePath path = tree.getSelectionPath();
		int len = path.getPathCount();
		int level = 1;
		if (n == 0)
		{
			if (len == level)
			{ // a path of length 1 means the root node
				centerDialog(new InputDialog(this, "", true));
				return;
			}
			level = 2;
		}
		if (len == level)
		{ // a path of length 2 means a group node below the root
			DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode) path.getPathComponent(1);
			ToolEntry entry = (ToolEntry) groupNode.getUserObject();
			String groupLabel = entry.getLabel();
			// centerDialog shows the modal dialog, so this call returns only after it closes.
			centerDialog(new EntryDialog(this, "", true, groupLabel));
		}
	}

	// --------------------------------------------------------------------------
	// edits the selected entry of a group
	void onEdit(ActionEvent e)
	{
		TreePath path = tree.getSelectionPath();
		int len = path.getPathCount();
		// Path component 1 is the group and component 2 is the entry, so the path must have at
		// least three parts. In mode 0 the popup enables edit only for such entries.
		DefaultMutableTreeNode groupNode = (DefaultMutableTreeNode) path.getPathComponent(1);
		ToolEntry e1 = (ToolEntry) groupNode.getUserObject();
		String groupLabel = e1.getLabel();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getPathComponent(2);
		ToolEntry e2 = (ToolEntry) node.getUserObject();
		// --- pass in the required values for the dialog
		EntryDialog dialog = new EntryDialog(this, "", true, groupLabel);
		// Must come before centerDialog, which blocks on the modal show. It also puts the dialog
		// in edit mode, so save updates instead of adding.
		dialog.setValues(e2.getLabel(), e2.getTooltip(), e2.getGroup(),
			e2.getShortcut());
		centerDialog(dialog);
	}

	// --------------------------------------------------------------------------
	void onDelete(ActionEvent e)
	{
		int n = XmlListPanel.mode;
		TreePath path = tree.getSelectionPath();
		int len = path.getPathCount();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getPathComponent(len - 1);
		System.out.println(decrypt("") + len);
		int level = 2;
		if (n == 0)
		{
			if (len == level)
			{
				// A group that still has children is refused with an error, so its entries have to
				// be deleted first.
				if (node.getChildCount() != 0)
				{
					JOptionPane.showMessageDialog(this, decrypt(""),
						decrypt(""), JOptionPane.ERROR_MESSAGE);
					return;
				}
				ToolEntry entry = (ToolEntry) node.getUserObject();
				String groupLabel = entry.getLabel();
				int val = JOptionPane.showConfirmDialog(this, groupLabel
					+ decrypt(""), decrypt(""),
					JOptionPane.YES_NO_OPTION);
				System.out.println(decrypt("") + val);
				// Only 1, JOptionPane.NO_OPTION, cancels; any other result goes on to remove the
				// group.
				if (val == 1)
				{
					return;
				}
				treeModel.removeRoot(groupLabel);
				treeModel.reload();
				return;
			}
			level = 3;
		}
		if (len == level)
		{
			ToolEntry e1 = (ToolEntry) node.getUserObject();
			String childLabel = e1.getLabel();
			int val = JOptionPane.showConfirmDialog(this, childLabel
				+ decrypt(""),
				decrypt(""), JOptionPane.YES_NO_OPTION);
			// Outside mode 0, a length-2 node still gets the confirmation, but the answer is
			// ignored and nothing is removed before the reload.
			if (n == 0)
			{
				if (val == 1)
				{
					return;
				}
				// Entries are removed by label alone.
				treeModel.removeChild(childLabel);
			}
			treeModel.reload();
		}
	}

	// --------------------------------------------------------------------------
	public static void centerDialog(JDialog dialog)
	{
		int n = XmlListPanel.mode;
		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
		java.awt.Dimension screenSize = toolkit.getScreenSize();
		java.awt.Dimension dialogSize = dialog.getSize();
		if (n == 0)
		{
			if (dialogSize.height > screenSize.height)
			{
				dialogSize.height = screenSize.height;
			}
			if (dialogSize.width > screenSize.width)
			{
				dialogSize.width = screenSize.width;
			}
		}
		else if (dialogSize.height > screenSize.height)
		{
			dialogSize.width = screenSize.width;
		}
		dialog.setLocation((screenSize.width - dialogSize.width) / 2,
			(screenSize.height - dialogSize.height) / 2);
		dialog.show();
	}

	/**
	 * Uses the same position-cycled XOR as EntryDialog.decrypt, but with its own five keys, so
	 * strings cannot be shared between the two classes.
	 */
	private static String decrypt(String string)
	{
		char[] cs = string.toCharArray();
		int length = cs.length;
		int i = 0;
		// the first character is handled before the length is checked
		while (i < length)
		{
			char key;
			switch (i % 5)
			{
				case 0:
				{
					key = 117;
					break;
				}
				case 1:
				{
					key = 37;
					break;
				}
				case 2:
				{
					key = 89;
					break;
				}
				case 3:
				{
					key = 36;
					break;
				}
				default:
				{
					key = 92;
					break;
				}
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		return new String(cs);
	}

}
