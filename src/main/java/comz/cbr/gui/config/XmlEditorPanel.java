/*
 * Swing panel that edits a JDOM document on two levels: loadDocument fills a list with one
 * ElementItem per root child, and refreshTable fills the table with that item's child elements.
 * Listener objects built with a reference to this panel are attached to the buttons, the list and
 * its selection. All edits change the tree under rootElement in place, so the Document passed in
 * reflects them, and saveDocument writes a document with XMLOutputter. With doubleClickEdits set,
 * the four buttons are disabled and a double click stores the selected id and name for
 * getSelection. The static testMode flag changes many branches, often cutting loops short after
 * one element.
 */
package comz.cbr.gui.config;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

/**
 * <p>
 * A JPanel for editing an XML tree-structure: the child elements of the
 * document root are shown in a list in the upper part of the panel, the
 * child elements of the selected list entry are shown in a table in the
 * lower part.
 * </p>
 *
 * <p>
 * Adding and deleting is possible for the list entries as well as for their
 * child elements. Furthermore the name of a list entry can be changed by
 * double clicking it, and the values shown in the table can be edited.
 * </p>
 */
public class XmlEditorPanel extends JPanel {

	/**
	 * Holds one ElementItem per root child whose id parses. loadDocument replaces it with a new
	 * model each time.
	 */
	protected DefaultListModel listModel;
	protected Element rootElement;
	protected boolean doubleClickEdits;
	/**
	 * Set by captureSelection to {Integer id, String name}; null until the first capture.
	 */
	protected Object[] selection;
	private JList itemList;
	private JButton removeChildButton;
	private JButton addChildButton;
	private JButton removeButton;
	private JSplitPane splitPane;
	private JTable table;
	private JPanel tableButtonPanel;
	private JPanel tablePanel;
	private JScrollPane listScroll;
	private JPanel listButtonPanel;
	private JScrollPane tableScroll;
	private JButton addButton;
	private JPanel listPanel;
	/**
	 * Static cache shared by every ElementTableModel, so the column class is looked up once for
	 * all panels.
	 */
	static Class cachedClass;
	/**
	 * When true, many methods stop early, skip checks or process only one element.
	 */
	public static boolean testMode;

	/**
	 * The default constructor: a Document and a flag indicating the mode of
	 * the panel have to be provided.
	 *
	 * @param doc
	 *            A root Document
	 * @param doubleClickEdits
	 *            If true, the edit buttons are disabled and double clicking a
	 *            list element stores it as the selection instead of renaming
	 *            it
	 */
	public XmlEditorPanel(Document doc,
			boolean doubleClickEdits) {
		// Must run first: itemList and table are created here and used on the next lines.
		initComponents();
		this.doubleClickEdits = doubleClickEdits;
		itemList.addListSelectionListener(new ListSelectionHandler(this));
		loadDocument(doc);
		table.setModel(new ElementTableModel(this));
		// Outside test mode the divider is set and the buttons are disabled only when
		// doubleClickEdits is true. In test mode they are always disabled.
		if (!testMode) {
			splitPane.setDividerLocation(120);
			if (!doubleClickEdits)
				return;
		}
		disableEditButtons();
	}

	protected void captureSelection() {
		// Precondition: a list item is selected; getSelectedValue returns null otherwise.
		ElementItem item = (ElementItem) itemList.getSelectedValue();
		int id = item.getId();
		String name = item.getName();
		selection = new Object[] { new Integer(id), name };
	}

	public Object[] getSelection() {
		return selection;
	}

	protected void disableEditButtons() {
		addButton.setEnabled(false);
		removeButton.setEnabled(false);
		addChildButton.setEnabled(false);
		removeChildButton.setEnabled(false);
	}

	/**
	 * Builds a vertical split: the item list with its own button column on top, the table with
	 * another button column below. addButton and removeButton are placed beside the table, while
	 * addChildButton and removeChildButton sit beside the list.
	 */
	private void initComponents() {
		splitPane = new JSplitPane();
		tablePanel = new JPanel();
		tableButtonPanel = new JPanel();
		addButton = new JButton();
		removeButton = new JButton();
		tableScroll = new JScrollPane();
		table = new JTable();
		listPanel = new JPanel();
		listButtonPanel = new JPanel();
		addChildButton = new JButton();
		removeChildButton = new JButton();
		listScroll = new JScrollPane();
		itemList = new JList();
		setLayout(new BorderLayout());
		splitPane.setDividerLocation(120);
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		tablePanel.setLayout(new BorderLayout());
		tablePanel
				.setBorder(new TitledBorder(
						null,
						decodeString(""),
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
								decodeString(""), Font.PLAIN, 12)));
		tableButtonPanel.setLayout(new GridBagLayout());
		addButton.setFont(new Font(decodeString(""),
				Font.PLAIN, 12));
		addButton.setText(decodeString(""));
		addButton.addActionListener(new AddItemListener(this));
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 5);
		tableButtonPanel.add(addButton, constraints);
		removeButton.setFont(new Font(decodeString(""),
				Font.PLAIN, 12));
		removeButton.setText(decodeString(""));
		removeButton.addActionListener(new RemoveItemListener(this));
		// The second button sits at row 1 with weighty 1.0, so it absorbs the spare height.
		// Anchored NORTH with horizontal fill, it keeps both buttons stacked at the top.
		GridBagConstraints constraints1 = new GridBagConstraints();
		constraints1.gridx = 0;
		constraints1.gridy = 1;
		constraints1.fill = GridBagConstraints.HORIZONTAL;
		constraints1.anchor = GridBagConstraints.NORTH;
		constraints1.weighty = 1.0;
		constraints1.insets = new Insets(5, 5, 5, 5);
		tableButtonPanel.add(removeButton, constraints1);
		tablePanel.add(tableButtonPanel,
				decodeString(""));
		table
				.setFont(new Font(decodeString(""), Font.PLAIN, 12));
		tableScroll.setViewportView(table);
		tablePanel.add(tableScroll, decodeString(""));
		splitPane.setBottomComponent(tablePanel);
		listPanel.setLayout(new BorderLayout());
		listPanel
				.setBorder(new TitledBorder(null,
						decodeString(""),
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
								decodeString(""), Font.PLAIN, 12)));
		listButtonPanel.setLayout(new GridBagLayout());
		addChildButton.setFont(new Font(
				decodeString(""), Font.PLAIN, 12));
		addChildButton.setText(decodeString(""));
		addChildButton.addActionListener(new AddChildListener(this));
		GridBagConstraints constraints2 = new GridBagConstraints();
		constraints2.insets = new Insets(5, 5, 5, 5);
		listButtonPanel.add(addChildButton, constraints2);
		removeChildButton.setFont(new Font(
				decodeString(""), Font.PLAIN, 12));
		removeChildButton.setText(decodeString(""));
		removeChildButton.addActionListener(new RemoveChildListener(this));
		GridBagConstraints constraints3 = new GridBagConstraints();
		constraints3.gridx = 0;
		constraints3.gridy = 1;
		constraints3.fill = GridBagConstraints.HORIZONTAL;
		constraints3.anchor = GridBagConstraints.NORTH;
		constraints3.weighty = 1.0;
		constraints3.insets = new Insets(5, 5, 5, 5);
		listButtonPanel.add(removeChildButton, constraints3);
		listPanel.add(listButtonPanel, decodeString(""));
		itemList.setFont(new Font(decodeString(""), Font.PLAIN,
				12));
		// Single selection keeps getSelectedValue meaningful for every handler below.
		itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itemList.addMouseListener(new ListMouseListener(this));
		listScroll.setViewportView(itemList);
		listPanel.add(listScroll, decodeString(""));
		splitPane.setTopComponent(listPanel);
		add(splitPane, decodeString(""));
	}

	protected void onAddItem(ActionEvent event) {
		// The id is computed before the prompt and also serves as the insertion index into
		// listModel.
		int id = nextId();
		String name = JOptionPane.showInputDialog(this, decodeString(""));
		// A null result means the dialog was cancelled. Empty input shows an error instead, and in
		// both cases nothing is added.
		if (name == null) {
			return;
		}
		if (name.equals("")) {
			JOptionPane.showMessageDialog(this,
					decodeString(""),
					decodeString(""), JOptionPane.ERROR_MESSAGE);
			return;
		}
		Element child = new Element(decodeString(""));
		child.addAttribute(decodeString(""), name);
		child.addAttribute(decodeString(""), String.valueOf(id));
		rootElement.addContent(child);
		ElementItem item = new ElementItem(this, child);
		// With ids 0, 1 and 3, nextId gives 2 and the item is inserted at list index 2, between 1
		// and 3. In the document the child is still appended at the end.
		listModel.add(id, item);
	}

	/**
	 * Returns the first id that is not used by the consecutively numbered
	 * children of the root element.
	 */
	protected int nextId() {
		// Counts through the children in document order and stops at the first id that differs
		// from the count. Ids 0,1,3 give 2, ids 0,1,2 give 3, and a first id of 5 gives 0.
		// Children whose id does not parse are skipped without advancing the count.
		int i = 0;
		for (Iterator iter = rootElement.getChildren().iterator(); iter
				.hasNext();) {
			int id = 0;
			Element product = (Element) iter.next();
			String idString = product.getAttributeValue(decodeString(""));
			String idName = product.getAttributeValue(decodeString(""));
			try {
				id = Integer.parseInt(idString);
				// In test mode the first parsable id is returned as it stands.
				if (testMode)
					return id;
			} catch (NumberFormatException e) {
				System.out.println(new StringBuffer().append(decodeString("")).append(id).append(decodeString("")).append(idName)
						.append(decodeString("")).toString());
				e.printStackTrace();
				if (!testMode)
					continue;
			}
			if (id != i && !testMode)
				break;
			i++;
			if (testMode)
				break;
		}

		return i;
	}

	protected void onRemoveItem(ActionEvent event) {
		if (itemList.isSelectionEmpty()) {
			return;
		}
		ElementItem item = (ElementItem) itemList.getSelectedValue();
		Element element = item.getElement();
		String idString = element.getAttributeValue(decodeString(""));
		String idName = element.getAttributeValue(decodeString(""));
		int response = JOptionPane.showConfirmDialog(this, new StringBuffer()
				.append(idName).append(decodeString("")).append(idString)
				.append(decodeString("")).toString(),
				decodeString(""),
				JOptionPane.YES_NO_OPTION);
		if (response == JOptionPane.YES_OPTION) {
			itemList.clearSelection();
			// Removes the element from the document through its live content list, then the item
			// from the list model. The table rows are cleared in the model's own data vector,
			// which fires no event, so tableChanged is called by hand.
			rootElement.getMixedContent().remove(element);
			listModel.removeElement(item);
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			Vector dataVector = model.getDataVector();
			dataVector.removeAllElements();
			table.tableChanged(new TableModelEvent(model));
		}
	}

	protected void onAddChild(ActionEvent event) {
		if (itemList.isSelectionEmpty()) {
			return;
		}
		ElementItem item = (ElementItem) itemList.getSelectedValue();
		Element product = item.getElement();

		// Two prompts follow: an integer id, then the text. Cancelling either one stops silently,
		// and a blank or non-numeric id or a blank text shows an error and adds nothing.
		String idString = JOptionPane.showInputDialog(this, decodeString(""));
		if (idString == null) {
			return;
		}
		if (idString.equals("")) {
			JOptionPane.showMessageDialog(this,
					decodeString(""),
					decodeString(""), JOptionPane.ERROR_MESSAGE);
			return;
		}
		int id = 0;
		try {
			id = Integer.parseInt(idString);
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, decodeString(""),
					decodeString(""),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		String name = JOptionPane.showInputDialog(this, decodeString(""));
		if (name == null) {
			return;
		}
		if (name.equals("")) {
			JOptionPane.showMessageDialog(this,
					decodeString(""),
					decodeString(""), JOptionPane.ERROR_MESSAGE);
			return;
		}
		Element child = new Element(decodeString(""));
		child.addAttribute(decodeString(""), String.valueOf(id));
		// The text becomes what the table shows in column 1.
		child.setText(name);
		product.addContent(child);
		// The whole table is rebuilt from every child of the selected element, not just the new
		// one.
		refreshTable(product, (DefaultTableModel) table
				.getModel());
	}

	protected void onRemoveChild(ActionEvent event) {
		if (itemList.isSelectionEmpty()) {
			return;
		}
		ElementItem item = (ElementItem) itemList.getSelectedValue();
		Element element = item.getElement();
		// Needs both a selected list item and a selected table row. The row's element is detached
		// from the selected item's element, and the table is then rebuilt.
		int selectedRow = table.getSelectedRow();
		if (selectedRow < 0) {
			return;
		}
		ElementTableModel model = (ElementTableModel) table.getModel();
		Element attrElem = (Element) model.getElement(selectedRow);
		element.getMixedContent().remove(attrElem);
		refreshTable(element, model);
	}

	protected void onListMouse(MouseEvent event) {
		// Outside test mode only double clicks act: they become 1 when doubleClickEdits is set,
		// which captures the selection, and 0 otherwise, which renames. In test mode the raw count
		// decides, and any non-zero count captures.
		int clickCount = event.getClickCount();
		if (!testMode) {
			if (clickCount != 2) {
				return;
			}
			clickCount = doubleClickEdits ? 1 : 0;
		}
		if (clickCount != 0) {
			captureSelection();
			return;
		}
		ElementItem selectedItem = (ElementItem) ((JList) event.getSource())
				.getSelectedValue();
		// The dialog is pre-filled with the current name. Cancelling keeps it, but an empty string
		// is accepted and written to the attribute.
		String newName = JOptionPane.showInputDialog(this, decodeString(""),
				selectedItem.getName(), JOptionPane.INFORMATION_MESSAGE);
		if (newName != null) {
			selectedItem.setName(newName);
		}
	}

	/**
	 * This method may be called from some external method (like the
	 * ActionListener of a button). If a root element exists, it is wrapped in
	 * a new Document and a status message is shown.
	 *
	 */
	public void reload() {
		if (rootElement == null)
			return;
		Document doc = new Document(rootElement);
		showStatusMessage(doc);
	}

	protected void showStatusMessage(Document doc) {
		if (false)
			JOptionPane.showMessageDialog(this, decodeString(""),
					decodeString(""),
					JOptionPane.INFORMATION_MESSAGE);
		else
			JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""),
					JOptionPane.INFORMATION_MESSAGE);
	}

	protected void saveDocument(Document doc, String filename) {
		// IO errors are printed to standard error and not rethrown, so callers cannot tell whether
		// the write succeeded.
		try {
			FileOutputStream out = new FileOutputStream(filename);
			XMLOutputter xmlO = new XMLOutputter();
			xmlO.output(doc, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			System.err.println(e);
		}
	}

	/**
	 *
	 * The main method provides an example, how to use this class.
	 *
	 */

	public static void main(String[] args) {
		try {
			Document doc = null;
			// Reads an XML file through a buffered stream and builds a JDOM Document with
			// DOMBuilder. It then shows the panel in a 300x350 frame with a button that triggers
			// reload.
			FileInputStream fi = new FileInputStream(decodeString(""));
			BufferedInputStream in = new BufferedInputStream(fi);
			doc = new DOMBuilder(decodeString("")).build(in);
			JFrame frame = new JFrame();
			XmlEditorPanel panel = new XmlEditorPanel(doc, false);
			frame.getContentPane().add(panel, decodeString(""));
			JButton b = new JButton(decodeString(""));
			b.addActionListener(new ReloadListener(panel));
			frame.getContentPane().add(b, decodeString(""));
			frame.setSize(300, 350);
			frame.setVisible(true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (JDOMException e) {
			e.printStackTrace();
		}
	}

	public void loadDocument(Document doc) {
		// A new model is built and installed only after the loop, so the list keeps its old model
		// while the children are scanned.
		listModel = new DefaultListModel();
		rootElement = doc.getRootElement();
		for (Iterator iter = rootElement.getChildren().iterator(); iter
				.hasNext();) {
			int id = 0;
			Element element = (Element) iter.next();
			String idString = element.getAttributeValue(decodeString(""));
			String idName = element.getAttributeValue(decodeString(""));
			// Outside test mode, children whose id does not parse are printed and skipped: they
			// stay in the document but never reach the list. In test mode a parsable first child
			// returns at once without installing the model, while an unparsable one is added and
			// ends the loop.
			try {
				id = Integer.parseInt(idString);
				if (testMode)
					return;
			} catch (NumberFormatException e) {
				System.out.println(new StringBuffer().append(decodeString("")).append(id).append(decodeString("")).append(idName)
						.append(decodeString("")).toString());
				e.printStackTrace();
				if (!testMode)
					continue;
			}
			ElementItem item = new ElementItem(this, element);
			listModel.addElement(item);
			if (testMode)
				break;
		}
		itemList.setModel(listModel);
	}

	protected void refreshTable(Element product, DefaultTableModel model) {
		// Clears the rows in the data vector directly, then adds one row per child whose id
		// parses. Each row holds only the element, from which ElementTableModel derives both
		// columns.
		Vector dataVector = model.getDataVector();
		dataVector.removeAllElements();
		for (Iterator iter = product.getChildren().iterator(); iter.hasNext();) {
			int id = 0;
			Element attr = (Element) iter.next();
			String idString = attr.getAttributeValue(decodeString(""));
			String name = attr.getText();
			try {
				id = Integer.parseInt(idString);
			} catch (NumberFormatException e) {
				System.out.println(new StringBuffer().append(decodeString("")).append(id)
						.append(decodeString(""))
						.toString());
				// In test mode a child with an unparsable id is still added, and the loop then
				// ends after that single row.
				if (!testMode)
					continue;
			}
			Integer idInt = new Integer(id);
			model.addRow(new Object[] { attr });
			if (testMode)
				break;
		}
	}

	/**
	 * Static accessor that gives same-package code this panel's private table.
	 */
	static JTable getTable(XmlEditorPanel panel) {
		return panel.table;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so callers such as the ElementTableModel constructor need no try block.
	 */
	static Class classForName(String name) {
		Class result;
		try {
			result = Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return result;
	}

	/**
	 * XORs each char with a key chosen by its index modulo 5 and returns a string of the same
	 * length.
	 */
	private static String decodeString(String s) {
		char chars[] = s.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			char c = chars[index];
			switch (index % 5) {
			case 0:
				c ^= 0x2a;
				break;

			case 1:
				c ^= 0x4d;
				break;

			case 2:
				c ^= 0x62;
				break;

			case 3:
				c ^= 0x02;
				break;

			default:
				c ^= 0x12;
				break;
			}
			chars[index] = c;
			index++;
		}

		return new String(chars);
	}
}
