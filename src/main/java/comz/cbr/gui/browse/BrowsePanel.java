package comz.cbr.gui.browse;

import com.ixravik.layout.manager.Config;

import comz.cbr.gui.config.MainFrame;
import comz.cbr.gui.config.XmlDocumentStore;
import comz.cbr.gui.config.XmlEditorPanel;
import comz.cbr.gui.app.chart.ChartModel;
import comz.cbr.gui.app.chart.ChartView;
import comz.cbr.gui.app.event.ChangeEvent2;
import comz.cbr.gui.app.event.ChangeListener2;
import comz.cbr.gui.table2.picker.FilterField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdom.Document;
import org.jdom.Element;

public class BrowsePanel extends JPanel implements ChartView {

	private JTable table;
	private RowTableModel tableModel;
	private JDesktopPane desktop = new JDesktopPane();
	private BorderLayout layout = new BorderLayout();
	private DefaultTreeModel treeModel;
	private JPopupMenu desktopPopup;
	private JPopupMenu tablePopup;
	private JMenu subMenu;
	private int selectedRow = -1;
	private static BrowsePanel instance = null;
	FilterField filterField = new FilterField();
	JPanel searchBar = new JPanel();
	FlowLayout searchLayout = new FlowLayout();
	private String[] labels;
	static JFrame mainFrame = null;
	private static int counter;
	/** * For file path ** */
	private String cachedLine = null;
	private String homePath;
	private transient Vector listeners;
	public static String baseDir = null;
	/** * Name of the list file under the base directory ** */
	public static String subPath;
	private ProjectManager settings;
	private ChartModel listener;
	String searchKey = null;
	protected static String appName = null;
	private Category[] records;
	private JMenu rootMenu;
	private Vector fileLists = null;
	private Vector topItems = null;
	private String label;
	private Object[] fileGroups = null;
	private ListFileReader menuModel;
	private int menuIndex;
	private int itemIndex;
	private CacheSource handler;
	private FileIndex fileIndex;
	private BrowsePanel self;

	private Vector pending = new Vector();

	private JMenuItem calculateItem;

	public BrowsePanel() {
		buildLayout();
	}

	public void init() {
		buildDesktopPopup();
		TablePopupListener tpl = new TablePopupListener(this, desktopPopup);
		desktop.addMouseListener(tpl);
		settings = new ProjectManager();
		buildTablePopup();
		TablePopupListener tpl2 = new TablePopupListener(this, tablePopup);
		table.addMouseListener(tpl2);
		this.self = this;
	}

	public ChartModel getListener() {
		return listener;
	}

	public void setListener(ChartModel mylistener) {
		this.listener = mylistener;
	}

	public String getTitle() {
		return null;
	}

	public void onShow() {

	}

	public void onHide() {

	}

	public Vector getSelection() {
		return null;
	}

	/** * Adds a change listener ** */

	public synchronized void addListener(ChangeListener2 l) {

		Vector v = (null == listeners) ? new Vector(2) : (Vector) listeners
				.clone();
		if (v.contains(l))
			return;
		v.addElement(l);
		listeners = v;

	}

	/** * Removes a change listener ** */
	public synchronized void removeListener(ChangeListener2 l) {

		if (listeners == null)
			return;
		Vector v = listeners;
		if (!v.contains(l))
			return;
		v = (Vector) listeners.clone();
		v.removeElement(l);
		listeners = v;
	}

	/** * Notifies all registered listeners of an event ** */
	protected void notifyListeners(ChangeEvent2 e) {
		if (listeners == null)
			return;
		Vector targets = listeners;

		for (int i = 0; i < targets.size(); i++) {
			ChangeListener2 l = (ChangeListener2) targets.elementAt(i);
			l.stateChanged(e);
		}
	}

	public void setReadOnly(boolean flag) {

	}

	public void onDetach() {

	}

	public void setItems(Vector items) {
	}

	public void loadData(Vector items, Vector columns, Vector rows) {

	}

	Border panelBorder;

	/** * Creates the layout ** */
	private void buildLayout() {

		panelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
				new Color(218, 218, 255), Color.white, new Color(107, 107, 142),
				new Color(74, 74, 99));
		this.setLayout(layout);

		table = new JTable();
		table.setPreferredScrollableViewportSize(new Dimension(500, 82));
		tableModel = new RowTableModel();
		table.setAutoCreateColumnsFromModel(false);
		table.setModel(tableModel);
		table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

		for (int i = 0; i < tableModel.COLUMNS.length; i++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(tableModel.COLUMNS[i].alignment);
			TableColumn column = new TableColumn(i,
					tableModel.COLUMNS[i].width, renderer, null);

			table.addColumn(column);
		}

		// Put the table inside a scroll pane
		table.getTableHeader().setUpdateTableInRealTime(false);
		JScrollPane tableView = new JScrollPane(table);

		/** * Searchbar ** */
		filterField.setText("");
		filterField.setMargin(new Insets(-4, 0, -2, 2));
		filterField.addActionListener(new SearchAction(this));
		filterField.addActionListener(new FilterAction(this));

		searchBar.setLayout(searchLayout);
		searchLayout.setAlignment(FlowLayout.RIGHT);
		searchLayout.setHgap(2);
		searchLayout.setVgap(2);

		desktop.setBorder(panelBorder);

		toolBar.setLayout(toolBarLayout);
		toolBarLayout.setFill(false);

		editButton.addActionListener(new AddAction(this));
		removeButton.addActionListener(new EditAction(this));
		refreshButton.addActionListener(new RemoveAction(this));

		this.add(desktop, decodeString(""));

		this.add(tableView, decodeString(""));

		this.add(searchBar, decodeString(""));

		searchBar.add(filterField, null);

		this.add(toolBar, decodeString(""));
		toolBar.add(addButton, null);
		toolBar.add(editButton, null);
		toolBar.add(removeButton, null);
		toolBar.add(refreshButton, null);

		tableModel.reset(); // clears current table

	}

	public String getHomePath() { // read in from text file

		if (cachedLine == null) {
			try {
				String home = System.getProperty(decodeString(""));
				FileReader inFile = new FileReader(new File(home + ""
						+ decodeString("")));
				BufferedReader inData = new BufferedReader(inFile);
				cachedLine = inData.readLine().trim();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return cachedLine;
	}

	public void reload() {

	}

	private static String rootName = null;

	/**
	 * Creates and sets menu items used in popup
	 * 
	 * @return JMenu created from the list file
	 */
	private JMenu createMenu() {

		if (rootName.equals(decodeString(""))) {
			reload();
		}
		System.out.println(decodeString(""));

		File f;
		String appName = getAppName();
		this.subPath = new String(appName);
		baseDir = appName.substring(0, appName.indexOf(""));

		String s = baseDir + "" + subPath;
		f = new File(s);
		ListFileReader tss = new ListFileReader(f);

		rootMenu = new JMenu(tss.getTitle());

		menuModel = tss;
		JMenu[] menus = new JMenu[menuModel.getSecondColumn().size()];

		homePath = new String(getHomePath() + decodeString(""));

		fileLists = new Vector();
		descriptions = new Vector();

		fileGroups = new Object[menuModel.getSecondColumn().size()];
		for (menuIndex = 0; menuIndex < menuModel.getSecondColumn().size(); menuIndex++) {
			int n = 0;

			menus[menuIndex] = new JMenu();
			JMenuItem[] items;

			entries = new Vector();
			fileIndex = new FileIndex(new File(baseDir
					+ ""
					+ menuModel.getSecondColumn().elementAt(menuIndex)
							.toString()));

			Catalog catalog = new Catalog((new File(baseDir
					+ ""
					+ menuModel.getSecondColumn().elementAt(menuIndex)
							.toString())));

			catalog.getEntries().size();
			items = new JMenuItem[catalog.getEntries().size()];
			fileLists.addElement(fileIndex.getFiles());

			Vector currentFileList = (Vector) fileLists.elementAt(menuIndex);
			descriptions.addElement(fileIndex.getDescriptions());

			currentFiles = new File[currentFileList.size()];
			for (itemIndex = 0; itemIndex < currentFileList.size(); itemIndex++) {
				items[itemIndex] = new JMenuItem(fileIndex.getNames().elementAt(
						itemIndex).toString());

				menus[menuIndex].add(items[itemIndex]);
				names = fileIndex.getNames();
				items[itemIndex].addActionListener(new DownloadActionListener(
						this));

			}
			fileGroups[menuIndex] = currentFiles;
			menus[menuIndex].setText(menuModel.getFirstColumn().elementAt(
					menuIndex).toString());

			rootMenu.add(menus[menuIndex]);
		}
		return rootMenu;

	}

	Vector names = null;
	private Vector descriptions = null;
	private Vector entries = null;

	private File[] currentFiles = null;

	/** * Returns the last line of the text followed by a newline ** */
	private String formatLine(String line) {
		StringTokenizer st = new StringTokenizer(line);
		String endl = "\n";
		String tmp = null;
		while (st.hasMoreElements()) {
			tmp = st.nextToken("\n") + endl;
		}
		System.out.println(decodeString("") + tmp);
		return tmp;
	}

	public static void setAppName(String appName) {
		BrowsePanel.appName = appName;
	}

	public static String getAppName() {
		return appName;
	}

	private void loadNodes(Element from, DefaultMutableTreeNode to) {

		List parsedList = from.getChildren();
		Iterator treeIterator = parsedList.iterator();
		while (treeIterator.hasNext()) {
			Element nextElement = (Element) treeIterator.next();
			String id = nextElement.getAttributeValue(decodeString(""));

			String name = nextElement.getChild(decodeString("")).getText();

			String offset = nextElement.getChild(decodeString("")).getText();
			String encrypt = nextElement.getChild(decodeString("")).getText();
			String chain = nextElement.getChild(decodeString("")).getText();
			int statusInt = -1;
			try {
				statusInt = Integer.parseInt(chain);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			Vector childNodes = null;
			Timeline timeline = new Timeline(id, offset, name, encrypt,
					statusInt);
			NodeData viewData = new NodeData(ItemTree.itemIcon, null, timeline);
			DefaultMutableTreeNode newNodeAsChild = new DefaultMutableTreeNode(
					viewData);

			to.add(newNodeAsChild);

		}
	}

	/** * Creates and shows an instance ** */
	public static void main(String[] args) {
		rootName = new String(decodeString(""));
		setAppName(rootName);
		instance = new BrowsePanel();

		instance.init();

		mainFrame = new JFrame(decodeString(""));

		mainFrame.addWindowListener(new WindowCloseListener());
		mainFrame.getContentPane().add(instance, decodeString(""));
		mainFrame.setSize(850, 550);
		mainFrame.setVisible(true);
	}

	ToolButton addButton = new ToolButton(new ImageIcon(
			decodeString("")), decodeString(""));
	ToolButton editButton = new ToolButton(new ImageIcon(
			decodeString("")), decodeString(""));
	Config toolBarLayout = new Config();
	ToolButton removeButton = new ToolButton(new ImageIcon(
			decodeString("")), decodeString(""));
	ToolButton refreshButton = new ToolButton(new ImageIcon(
			decodeString("")), decodeString(""));
	JPanel toolBar = new JPanel();

	private void buildDesktopPopup() {
		desktopPopup = new JPopupMenu();
		desktopPopup.setFont(new Font(decodeString(""), Font.PLAIN, 12));
		CompoundBorder cb = BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(decodeString("")), BorderFactory
				.createEmptyBorder());
		desktopPopup.setBorder(cb);

		// First menu item

		desktopPopup.add(createMenu());

		// Second menu item
		JMenuItem item2 = new JMenuItem();
		item2.setText(decodeString(""));
		item2.addActionListener(new PopupItemAction(this));
		desktopPopup.add(item2);

		// Third menu item
		JMenuItem item3 = new JMenuItem();
		item3.setText(decodeString(""));
		item3.addActionListener(new PopupItemAction2(this));
		desktopPopup.add(item3);

		// Fourth menu item
		JMenuItem item4 = new JMenuItem();
		item4.setText(decodeString(""));
		item4.addActionListener(new PopupItemAction3(this));
		desktopPopup.add(item4);

	}

	protected void showCentered() {
		String title = decodeString("");
		MainFrame dialog = new MainFrame(title);
		/**
		 * Center dialog on screen
		 */
		Dimension dialogSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}

		dialog.setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
		dialog.setVisible(true);

	}

	protected void showReport() {

		XmlDocumentStore dataStore = null;
		Document doc = null;
		try {

			dataStore = new XmlDocumentStore();
			doc = dataStore.reloadDocument();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (doc == null) {
			String title = decodeString("");
			String message = decodeString("");
			JOptionPane.showMessageDialog(this, message, title,
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		JFrame jframe = new JFrame(decodeString(""));
		XmlEditorPanel panel = new XmlEditorPanel(doc, false);
		jframe.getContentPane().add(panel, decodeString(""));
		JButton viewButton = new JButton(decodeString(""));
		viewButton.addActionListener(new ReportButtonAction(this, panel));
		JButton closeButton = new JButton(decodeString(""));
		closeButton.addActionListener(new ReportCloseAction(this, jframe));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5,
				15));
		buttonPanel.add(viewButton);
		buttonPanel.add(closeButton);
		jframe.getContentPane().add(buttonPanel, decodeString(""));
		jframe.setSize(400, 420);
		jframe.setVisible(true);

	}

	private void editSelected() {
		if (selectedRow >= 0) {
			RowTableModel model = (RowTableModel) table.getModel();
			Record record = (Record) model.getRow(selectedRow);
			record.timeline.load();

			StringBuffer updatedSubtitle = new StringBuffer(
					decodeString(""));
			updatedSubtitle.append(record.timeline.getSource().getName());
			updatedSubtitle.append(decodeString("")).append(decodeString(""));

			record.timeline.setStatus(updatedSubtitle.toString());
		}

		System.out.println(decodeString("") + selectedRow);

	}

	private void removeSelected() { // enables refresh row in table
		if (selectedRow < 0)
			return;

		System.out.println(decodeString(""));

		RowTableModel model = (RowTableModel) table.getModel();

		Record record = (Record) model.getRow(selectedRow);

		record.timeline.refresh();

		table.tableChanged(new TableModelEvent(tableModel));

	}

	public void refreshAll() {

		RowTableModel model = (RowTableModel) table.getModel();

		int total = model.getRowCount();
		for (int t = 0; t < total; t++) { // update all rows

			System.out.println(decodeString("") + t);

			Record record = (Record) model.getRow(t);

			record.timeline.refresh();

			table.tableChanged(new TableModelEvent(tableModel));

		}
	}

	/**
	 * Looks up the record of the selected row
	 */

	public void checkSelected() {
		if (selectedRow < 0)
			return;

		RowTableModel model = (RowTableModel) table.getModel();

		Record record = (Record) model.getRow(selectedRow);

	}

	private void buildTablePopup() {
		tablePopup = new JPopupMenu();

		JMenuItem item1 = new JMenuItem();
		JMenuItem item2 = new JMenuItem();
		JMenuItem item3 = new JMenuItem();

		item1.setText(decodeString(""));
		item1.addActionListener(new TablePopupAction1(this));
		tablePopup.add(item1);
		item2.setText(decodeString(""));
		item2.addActionListener(new TablePopupAction2(this));
		tablePopup.add(item2);
		item3.setText(decodeString(""));
		item3.addActionListener(new TablePopupAction3(this));
		tablePopup.add(item3);
	}

	void fireAction(ActionEvent e) {
		ChangeEvent2 ce = new ChangeEvent2(this);
		notifyListeners(ce);
	}

	/** Opens the run dialog for a file, centred on screen **/

	public void openDialog(File newFile, String server, String port) {
		CacheRunDialog cfDialog = new CacheRunDialog(this, newFile, desktop,
				table, this, server, port);
		Dimension dialogSize = cfDialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}

		cfDialog.setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);

		cfDialog.show();

	}

	private void showOptions() {

		JFrame parent = new JFrame();
		ColorTableDialog dialog = new ColorTableDialog(parent, true);

		/**
		 * Center dialog on screen
		 */
		Dimension dialogSize = dialog.getSize();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (dialogSize.height > screenSize.height) {
			dialogSize.height = screenSize.height;
		}
		if (dialogSize.width > screenSize.width) {
			dialogSize.width = screenSize.width;
		}

		dialog.setLocation((screenSize.width - dialogSize.width) / 2,
				(screenSize.height - dialogSize.height) / 2);
		dialog.show();

	}

	/**
	 * Selects the row that matches the search key
	 */
	public void selectRange() {
		if (selectedRow < 0)
			return;

		Record record = (Record) ((RowTableModel) table.getModel())
				.getRow(selectedRow);
		int highestIndex = Integer.MIN_VALUE;
		int smallestIndex = Integer.MAX_VALUE;
		String searchTerm = searchKey;

		int value = tableModel.indexOfKey(searchTerm);
		if (value < smallestIndex)
			smallestIndex = value;
		if (value > highestIndex)
			highestIndex = value;

		table.setRowSelectionInterval(smallestIndex, highestIndex);

	}

	void optionsPerformed(ActionEvent e) {
		showOptions();
	}

	void preferencesPerformed(ActionEvent e) {
		showCentered();
	}

	void reportPerformed(ActionEvent e) {
		showReport();
	}

	static BrowsePanel getInstance() {
		return instance;
	}

	static int getMenuIndex(BrowsePanel x) {
		return x.menuIndex;
	}

	static void editRow(BrowsePanel x) {
		x.editSelected();
	}

	static JTable getTable(BrowsePanel x) {
		return x.table;
	}

	static int getSelectedRow(BrowsePanel x) {
		return x.selectedRow;
	}

	static int setSelectedRow(BrowsePanel x, int r) {
		return (x.selectedRow = r);
	}

	static int getItemIndex(BrowsePanel x) {
		return x.itemIndex;
	}

	static File[] getCurrentFiles(BrowsePanel x) {
		return x.currentFiles;
	}

	static Vector getDescriptions(BrowsePanel x) {
		return x.descriptions;
	}

	static String formatLineFor(BrowsePanel x, String l) {
		return x.formatLine(l);
	}

	static Vector getFileLists(BrowsePanel x) {
		return x.fileLists;
	}

	static ListFileReader getMenuModel(BrowsePanel x) {
		return x.menuModel;
	}

	static void showOptionsFor(BrowsePanel x) {
		x.showOptions();
	}

	static void removeSelectedFrom(BrowsePanel x) {
		x.removeSelected();
	}

	/** Reverses the XOR applied to string constants */
	static private String decodeString(String toDecode) {

		char[] auxArray = toDecode.toCharArray();
		char[] finalString = auxArray;

		int length = auxArray.length;
		int i = 0;

		while (i < length) {
			int chAtt = auxArray[i];
			int auxLength = i % 5;
			switch (auxLength) {
			case 0:
				finalString[i] = (char) (chAtt ^ 'Z');
				break;
			case 1:
				finalString[i] = (char) (chAtt ^ 'y');
				break;
			case 2:
				finalString[i] = (char) (chAtt ^ 'V');
				break;
			case 3:
				finalString[i] = (char) (chAtt ^ '\u000F');
				break;
			default:
				finalString[i] = (char) (chAtt ^ '*');
				break;
			}
			i++;
		}

		return new String(finalString);
	}

}
