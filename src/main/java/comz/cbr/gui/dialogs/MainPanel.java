/*
 * Builds a Swing panel with a desktop area in the center, an entry table below it, a search field
 * above it and a column of icon buttons on its right. The constructor only lays out these
 * components. init() must run next: it builds the background popup, including a cascading menu
 * read from list files under rootDir, and the per-row popup, then attaches the mouse listeners
 * that show them. Package-level static accessors expose the private selection, table and menu
 * state to separate listener classes, which call back into the edit, delete and options methods.
 * Change listeners live in a Vector that is replaced by a copy on each change and is notified
 * through fireEvent.
 */
package comz.cbr.gui.dialogs;

import com.ixravik.layout.Config;

import comz.cbr.gui.browse.CacheOwner;
import comz.cbr.gui.browse.CacheSource;
import comz.cbr.gui.browse.Category;
import comz.cbr.gui.browse.ColorTableDialog;
import comz.cbr.gui.browse.ItemTree;
import comz.cbr.gui.browse.NodeData;

import comz.cbr.gui.app.chart.ChartModel;
import comz.cbr.gui.app.chart.ChartView;
import comz.cbr.gui.data.TreeFrame;
import comz.cbr.gui.data.XmlFileStore;
import comz.cbr.gui.data.XmlListPanel;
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
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jdom.Document;
import org.jdom.Element;

/**
 * As a ChartView, this panel gives several callbacks empty bodies or null results. Its real work
 * is the table, the popups and the dialogs it opens.
 */
public class MainPanel extends JPanel implements ChartView {
        Vector items = null;
        /**
         * Public and static, so it is shared by every instance. buildMenu overwrites it with the
         * leading part of rootDir before it locates the list files.
         */
        public static String baseDir = null;
        String searchText = null;
    private Vector menuData = null;
    private Vector menuNames = null;
    private Vector fileList = null;
    private FileListReader fileReader;
    private Object[] menuFiles = null;
    private File[] files = null;
    private static String homeDir = null;
    private String[] names;
    private static int count;
    /**
     * Set by buildMenu to a copy of rootDir and appended to baseDir to build the path of the
     * top-level list file.
     */
    public static String suffix;
    private Category[] records;
    private JMenu menu;
    /**
     * Holds the first line of the home file once readHomeFile has read it, so later calls skip the
     * disk.
     */
    private String cachedHome = null;
    /**
     * This is a field rather than a loop local, so after buildMenu it holds the number of submenus
     * built. getMenuIndex exposes that final value.
     */
    private int menuIndex;
    private int itemIndex;
    private CacheSource helper;
    private ListFileReader menuConfig;
    private SessionManager listener;
    private String homeValue;
    private Vector pending = new Vector();
    private String label;
    /**
     * Written only through setBaseDir. It must be non-null before init runs, because buildMenu
     * copies it and takes a substring of it.
     */
    protected static String rootDir = null;
    private Vector tableRows = null;
    private JTable table;
    private EntryTableModel tableModel;
    private JDesktopPane desktopPane = new JDesktopPane();
    private BorderLayout borderLayout = new BorderLayout();
    private DefaultTreeModel treeModel;
    private JPopupMenu popupMenu;
    private JPopupMenu rowPopupMenu;
    private JMenuItem menuItem;
    private JMenu subMenu;
    /**
     * A value of -1 means no row is selected. The edit, view and match methods act only when it is
     * zero or more, and listeners change it through setRowIndex.
     */
    private int selectedRow = -1;
    /**
     * Assigned by main and returned by getInstance. It stays null when the panel is created any
     * other way.
     */
    private static MainPanel instance = null;
    FilterField searchField = new FilterField();
    JPanel searchPanel = new JPanel();
    FlowLayout searchLayout = new FlowLayout();
    Border border;
    static JFrame frame = null;
    private ChartModel controller;
    private MainPanel mainPanel;
    /**
     * Replaced wholesale by add and remove, unless ControlFlags.flag is set, so a dispatch already
     * running in fireEvent keeps iterating its own snapshot.
     */
    private transient Vector listeners;
    JPanel buttonPanel = new JPanel();
    /**
     * The icons and labels are decoded during field initialisation, which runs before the
     * constructor body calls buildUi.
     */
    IconButton addButton = new IconButton(new ImageIcon(decrypt("")), decrypt(""));
    IconButton editButton = new IconButton(new ImageIcon(decrypt("")), decrypt(""));
    Config buttonLayout = new Config();
    IconButton deleteButton = new IconButton(new ImageIcon(decrypt("")), decrypt(""));
    IconButton reportButton = new IconButton(new ImageIcon(decrypt("")), decrypt(""));

    public MainPanel() {
        buildUi();
    }

    /**
     * Order matters here. buildPopup runs buildMenu, which needs rootDir and the home file. The
     * row listener needs the table that the constructor already created.
     */
    public void init() {
        buildPopup();
        TablePopupListener listener = new TablePopupListener(this, popupMenu);
        desktopPane.addMouseListener(listener);
        this.listener = new SessionManager();
        buildRowPopup();
        TablePopupListener rowListener = new TablePopupListener(this, rowPopupMenu);
        table.addMouseListener(rowListener);
        mainPanel = this;
    }

    public ChartModel getController() {
        return controller;
    }

    public void setController(ChartModel controller) {
        this.controller = controller;
    }

    /**
     * Like onClose, onOpen and setEditable below, this has an empty body, so calling it has no
     * effect.
     */
    public void refresh() {
    }

    public void onClose() {
    }

    /**
     * Always returns null, so callers must not dereference the result.
     */
    public String getHomePath() {
        return null;
    }

    public void setEditable(boolean z) {
    }

    /**
     * A listener is removed from a clone and the clone is then installed, leaving any Vector that
     * fireEvent is iterating untouched. A listener that was never added is ignored, unless
     * ControlFlags.flag is set, in which case the live Vector is edited in place.
     */
    public synchronized void removeChangeListener(ChangeListener2 l) {
        Vector v = this.listeners;
        if (ControlFlags.flag || (v != null && v.contains(l))) {
            Vector v2 = ControlFlags.flag ? this.listeners : (Vector) this.listeners.clone();
            v2.removeElement(l);
            this.listeners = v2;
        }
    }

    public void onOpen() {
    }

    /**
     * Copy-on-write add. The first listener creates a Vector of capacity 2, and a listener already
     * present is not added again. With ControlFlags.flag set, the live Vector is appended to
     * directly with no duplicate check.
     */
    public synchronized void addChangeListener(ChangeListener2 l) {
        Vector v;
        if (ControlFlags.flag) {
            v = this.listeners;
        } else if (this.listeners == null) {
            v = new Vector(2);
        } else {
            v = (Vector) this.listeners.clone();
        }
        if (ControlFlags.flag || !v.contains(l)) {
            v.addElement(l);
            this.listeners = v;
        }
    }

    /**
     * The listener count is read once before the loop. Adds and removes during dispatch install a
     * new Vector, so this pass still sees the original listeners. With no listeners registered,
     * the method returns before doing anything.
     */
    protected void fireEvent(ChangeEvent2 evt) {
        Vector v;
        if (ControlFlags.flag) {
            v = this.listeners;
        } else if (this.listeners == null) {
            return;
        } else {
            v = this.listeners;
        }
        int cnt = v.size();
        int i = 0;
        while (i < cnt) {
            ((ChangeListener2) v.elementAt(i)).stateChanged(evt);
            i++;
            if (ControlFlags.flag) {
                break;
            }
        }
    }

    /**
     * Only the direct children of parent are read; nesting in the XML is not followed. Each child
     * needs all four text sub-elements, because JDOM's getChild returns null for a missing one.
     */
    private void loadTree(Element parent, DefaultMutableTreeNode treeNode) {
        for (Element element : (List<Element>) parent.getChildren()) {
            String type = element.getAttributeValue(decrypt(""));
            String label = element.getChild(decrypt("")).getText();
            String format = element.getChild(decrypt("")).getText();
            String query = element.getChild(decrypt("")).getText();
            String uiMode = element.getChild(decrypt("")).getText();
            // If the mode text is not an integer, the trace is printed and the node is built with
            // mode -1.
            int mode = -1;
            try {
                mode = Integer.parseInt(uiMode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            CacheOwner entry = new CacheOwner(type, format, label, query, mode);
            NodeData nw = new NodeData(ItemTree.folderIcon, null, entry);
            // Every entry becomes a leaf under treeNode with the folder icon, added in document
            // order.
            treeNode.add(new DefaultMutableTreeNode(nw));
            if (ControlFlags.flag) {
                return;
            }
        }
    }

    /**
     * setBaseDir must come before init, because the popup built in init reads rootDir through
     * buildMenu.
     */
    public static void main(String[] args) {
        homeDir = new String(decrypt(""));
        setBaseDir(homeDir);
        instance = new MainPanel();
        instance.init();
        frame = new JFrame(decrypt(""));
        frame.addWindowListener(new WindowCloseHandler());
        frame.getContentPane().add(instance, BorderLayout.CENTER);
        frame.setSize(850, 550);
        frame.setVisible(true);
    }

    private void buildUi() {
        // Bevel type 1 is Swing's lowered bevel. The border is applied to the desktop pane further
        // down.
        this.border = BorderFactory.createBevelBorder(1, new Color(218, 218, 255), Color.white, new Color(107, 107, 142), new Color(74, 74, 99));
        setLayout(this.borderLayout);
        this.table = new JTable();
        this.table.setPreferredScrollableViewportSize(new Dimension(500, 82));
        this.tableModel = new EntryTableModel();
        // Auto-creation is switched off so that the columns come only from the model's COLUMNS
        // descriptors, each with its own width and alignment.
        this.table.setAutoCreateColumnsFromModel(false);
        this.table.setModel(this.tableModel);
        // Mode 1 is ListSelectionModel's single-interval selection, which fits selectMatch setting
        // a from/to range.
        this.table.setSelectionMode(1);
        int i = 0;
        JTable jTable;
        while (true) {
            if (i < this.tableModel.COLUMNS.length) {
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(this.tableModel.COLUMNS[i].alignment);
                // A null editor lets JTable use its default editor for the column class. The model
                // index equals the position in COLUMNS.
                TableColumn column = new TableColumn(i, this.tableModel.COLUMNS[i].width, renderer, null);
                jTable = this.table;
                if (ControlFlags.flag) {
                    break;
                }
                jTable.addColumn(column);
                i++;
                continue;
            }
            jTable = this.table;
            break;
        }
        // Columns being dragged are not repainted until the drag ends.
        jTable.getTableHeader().setUpdateTableInRealTime(false);
        JScrollPane sp = new JScrollPane(this.table);
        this.searchField.setText("");
        // The negative top and bottom insets shrink the field's vertical padding inside the search
        // bar.
        this.searchField.setMargin(new Insets(-4, 0, -2, 2));
        this.searchField.addActionListener(new SearchFieldListener(this));
        this.searchField.addActionListener(new SearchFieldRefresher(this));
        this.searchPanel.setLayout(this.searchLayout);
        // Alignment 2 is FlowLayout.RIGHT, so the search field sits at the right end of the top
        // bar.
        this.searchLayout.setAlignment(2);
        this.searchLayout.setHgap(2);
        this.searchLayout.setVgap(2);
        this.desktopPane.setBorder(this.border);
        this.buttonPanel.setLayout(this.buttonLayout);
        this.buttonLayout.setCompact(true);
        this.editButton.addActionListener(new EditButtonListener(this));
        this.deleteButton.addActionListener(new DeleteButtonListener(this));
        this.reportButton.addActionListener(new ReportButtonListener(this));
        // Desktop in the center, table at the bottom, search bar on top, buttons on the right.
        // Each is added once to this panel's BorderLayout.
        add(this.desktopPane, BorderLayout.CENTER);
        add(sp, BorderLayout.SOUTH);
        add(this.searchPanel, BorderLayout.NORTH);
        this.searchPanel.add(this.searchField, (Object) null);
        add(this.buttonPanel, BorderLayout.EAST);
        this.buttonPanel.add(this.addButton, (Object) null);
        this.buttonPanel.add(this.editButton, (Object) null);
        this.buttonPanel.add(this.deleteButton, (Object) null);
        this.buttonPanel.add(this.reportButton, (Object) null);
        this.tableModel.clear();
    }

    /**
     * The home value is read lazily from a file under the working directory (user.dir). If the
     * read throws IOException, cachedHome stays null, so the next call tries again. The line is
     * trimmed before it is cached.
     */
    public String readHomeFile() {
        String str = this.cachedHome;
        if (!ControlFlags.flag) {
            if (str == null) {
                try {
                    String root = System.getProperty("user.dir");
                    this.cachedHome = new BufferedReader(new FileReader(new File(root + "" + decrypt("")))).readLine().trim();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            str = this.cachedHome;
        }
        return str;
    }

    public void onMenuLoad() {
    }

    /**
     * Builds one top menu titled by the list file's header, with one submenu per path listed in
     * that file. Each submenu gets one item per data entry read from its own file. Each item
     * shares a FileDownloadListener bound to this panel.
     */
    private JMenu buildMenu() {
        String folders = homeDir;
        if (!ControlFlags.flag) {
            // onMenuLoad is an empty hook here, so this branch only prints a message before the
            // path setup continues.
            if (folders.equals(decrypt(""))) {
                onMenuLoad();
            }
            System.out.println(decrypt(""));
            suffix = new String(rootDir);
            // baseDir becomes a leading substring of rootDir. The list file path is then that
            // prefix joined with suffix.
            folders = rootDir.substring(0, rootDir.indexOf(""));
        }
        baseDir = folders;
        File fileListFile = new File(baseDir + "" + suffix);
        this.menuConfig = new ListFileReader(fileListFile);
        this.menu = new JMenu(this.menuConfig.getHeader());
        // One submenu slot per path. menuFiles and menuData are sized or filled in the same order,
        // so index n in each refers to the same list file.
        JMenu[] menuArray = new JMenu[this.menuConfig.getPaths().size()];
        this.homeValue = new String(readHomeFile() + decrypt(""));
        this.menuData = new Vector();
        this.menuNames = new Vector();
        this.menuFiles = new Object[this.menuConfig.getPaths().size()];
        this.menuIndex = 0;
        while (true) {
            if (this.menuIndex < this.menuConfig.getPaths().size()) {
                menuArray[this.menuIndex] = new JMenu();
                this.fileList = new Vector();
                this.fileReader = new FileListReader(new File(baseDir + "" + this.menuConfig.getPaths().elementAt(this.menuIndex).toString()));
                PageListener pageListener = new PageListener(new File(baseDir + "" + this.menuConfig.getPaths().elementAt(this.menuIndex).toString()));
                pageListener.getPages().size();
                // The item array is sized by the page count while the inner loop runs over the
                // data count. Each list file must therefore have at least as many pages as data
                // entries.
                JMenuItem[] menuItemArray = new JMenuItem[pageListener.getPages().size()];
                Vector items = this.fileReader.getData();
                this.menuData.addElement(items);
                Vector vector = (Vector) this.menuData.elementAt(this.menuIndex);
                this.menuNames.addElement(this.fileReader.getNames());
                int itemCount = vector.size();
                // A fresh, empty File array is created for each submenu and stored in menuFiles.
                // The files field is left pointing at the array of the last submenu built.
                this.files = new File[itemCount];
                if (ControlFlags.flag) {
                    break;
                }
                this.itemIndex = 0;
                while (true) {
                    if (this.itemIndex < itemCount) {
                        // Item labels come from getLabels by the same index as the data entries,
                        // so the labels and data of a file must line up.
                        menuItemArray[this.itemIndex] = new JMenuItem(this.fileReader.getLabels().elementAt(this.itemIndex).toString());
                        menuArray[this.menuIndex].add(menuItemArray[this.itemIndex]);
                        // items ends up holding the label Vector of the last list file processed.
                        this.items = this.fileReader.getLabels();
                        menuItemArray[this.itemIndex].addActionListener(new FileDownloadListener(this));
                        this.itemIndex++;
                        if (ControlFlags.flag) {
                            break;
                        }
                        continue;
                    }
                    this.menuFiles[this.menuIndex] = this.files;
                    // The submenu is titled from the top list file's names, by the same index as
                    // its path.
                    menuArray[this.menuIndex].setText(this.menuConfig.getNames().elementAt(this.menuIndex).toString());
                    this.menu.add(menuArray[this.menuIndex]);
                    this.menuIndex++;
                    break;
                }
                if (!ControlFlags.flag) {
                    continue;
                }
            }
            break;
        }
        return this.menu;
    }

    /**
     * Despite its name, this walks every newline-separated token and returns the last one with a
     * newline appended. For example, "a\nb" gives "b\n". It returns null when the input has no
     * tokens, and stops at the first token when ControlFlags.flag is set.
     */
    private String firstLine(String target) {
        String token = target;
        String separator = "\n";
        String line = null;
        // The tokenizer starts with the default whitespace delimiters, but the first nextToken
        // call switches it to newlines only.
        StringTokenizer st = new StringTokenizer(token);
        while (st.hasMoreElements()) {
            line = st.nextToken("\n") + separator;
            if (ControlFlags.flag) {
                return line;
            }
        }
        System.out.println(decrypt("") + line);
        return line;
    }

    /**
     * Stores into rootDir, not baseDir. buildMenu derives baseDir from this value later.
     */
    public static void setBaseDir(String baseDir2) {
        rootDir = baseDir2;
    }

    public static String getBaseDir() {
        return rootDir;
    }

    /**
     * The menu from buildMenu goes first, followed by three actions in order: new, settings and
     * info.
     */
    private void buildPopup() {
        this.popupMenu = new JPopupMenu();
        this.popupMenu.setFont(new Font(decrypt(""), 0, 12));
        this.popupMenu.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(decrypt("")), BorderFactory.createEmptyBorder()));
        this.popupMenu.add(buildMenu());
        JMenuItem item1 = new JMenuItem();
        item1.setText(decrypt(""));
        item1.addActionListener(new PopupNewListener(this));
        this.popupMenu.add(item1);
        JMenuItem item = new JMenuItem();
        item.setText(decrypt(""));
        item.addActionListener(new PopupSettingsListener(this));
        this.popupMenu.add(item);
        JMenuItem item2 = new JMenuItem();
        item2.setText(decrypt(""));
        item2.addActionListener(new PopupInfoListener(this));
        this.popupMenu.add(item2);
    }

    /**
     * The size is clamped only for the position calculation; the frame itself is not resized. For
     * example, a 1400x600 window on a 1280x800 screen is clamped to width 1280 and placed at (0,
     * 100).
     */
    protected void showInfoDialog() {
        TreeFrame frame2 = new TreeFrame(decrypt(""));
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension winSize = frame2.getSize();
        if (!ControlFlags.flag) {
            if (winSize.height > dim.height) {
                winSize.height = dim.height;
            }
            if (ControlFlags.flag) {
                winSize.width = dim.width;
            }
            if (winSize.width > dim.width) {
                winSize.width = dim.width;
            }
            frame2.setLocation((dim.width - winSize.width) / 2, (dim.height - winSize.height) / 2);
            frame2.setVisible(true);
            return;
        }
        if (winSize.height > dim.height) {
            winSize.width = dim.width;
        }
        frame2.setLocation((dim.width - winSize.width) / 2, (dim.height - winSize.height) / 2);
        frame2.setVisible(true);
    }

    /**
     * Any exception from reading the backup document is printed and leaves xmlDoc null. That path
     * shows an error dialog (type 0, ERROR_MESSAGE) instead of the report window.
     */
    protected void showReport() {
        Document xmlDoc = null;
        try {
            xmlDoc = new XmlFileStore().readBackupDocument();
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (xmlDoc == null) {
            JOptionPane.showMessageDialog(this, decrypt(""), decrypt(""), 0);
            return;
        }
        JFrame display = new JFrame(decrypt(""));
        // The second argument false is passed to the list panel. The print button's listener
        // receives this same panel instance.
        XmlListPanel listPanel2 = new XmlListPanel(xmlDoc, false);
        display.getContentPane().add(listPanel2, BorderLayout.CENTER);
        JButton printButton = new JButton(decrypt(""));
        printButton.addActionListener(new ListPanelButtonListener(this, listPanel2));
        JButton closeButton = new JButton(decrypt(""));
        closeButton.addActionListener(new CloseFrameListener(this, display));
        // FlowLayout alignment 1 centers the two buttons, with 5-pixel horizontal and 15-pixel
        // vertical gaps.
        JPanel buttonPanel2 = new JPanel(new FlowLayout(1, 5, 15));
        buttonPanel2.add(printButton);
        buttonPanel2.add(closeButton);
        display.getContentPane().add(buttonPanel2, BorderLayout.SOUTH);
        display.setSize(400, 420);
        display.setVisible(true);
    }

    /**
     * Reloads the data source behind the selected row and sets a status message built from that
     * source's name. The row index is printed even when nothing is selected.
     */
    private void editSelected() {
        if (ControlFlags.flag || this.selectedRow >= 0) {
            EntryTableModel model = (EntryTableModel) this.table.getModel();
            TimedEntry entry = (TimedEntry) model.getRow(this.selectedRow);
            entry.parent.reload();
            entry.parent.setMessage(decrypt("") + entry.parent.getSource().getName() + decrypt("") + decrypt(""));
        }
        System.out.println(decrypt("") + this.selectedRow);
    }

    /**
     * Without a selection, it returns early. Otherwise it calls save on the selected row's parent
     * and fires a whole-table change event so the view re-reads the model.
     */
    private void deleteSelected() {
        if (!ControlFlags.flag) {
            if (this.selectedRow < 0) {
                return;
            }
            System.out.println(decrypt(""));
        }
        ((TimedEntry) ((EntryTableModel) this.table.getModel()).getRow(this.selectedRow)).parent.save();
        this.table.tableChanged(new TableModelEvent(this.tableModel));
    }

    /**
     * The row count is re-read on every pass. Each row's parent is saved, and the table is
     * notified after each save, not just once at the end.
     */
    public void refreshAll() {
        EntryTableModel model = (EntryTableModel) this.table.getModel();
        int i = 0;
        while (i < model.getRowCount()) {
            System.out.println(decrypt("") + i);
            TimedEntry entry = (TimedEntry) model.getRow(i);
            entry.parent.save();
            this.table.tableChanged(new TableModelEvent(this.tableModel));
            i++;
            if (ControlFlags.flag) {
                break;
            }
        }
    }

    /**
     * Opens the selected entry as an internal frame on the desktop. The frame is built from the
     * entry's fields, with mode 0 and the parent's run key.
     */
    public void viewSelected() {
        if (ControlFlags.flag || this.selectedRow >= 0) {
            TimedEntry entry = (TimedEntry) ((EntryTableModel) this.table.getModel()).getRow(this.selectedRow);
            ToolFrame frame = new ToolFrame(new CacheOwner(entry.name, entry.path, entry.label, entry.owner, 0),
                    entry.parent.getRunKey(), entry.owner);
            this.desktopPane.add(frame);
            frame.setVisible(true);
        }
    }

    private void buildRowPopup() {
        this.rowPopupMenu = new JPopupMenu();
        JMenuItem editItem = new JMenuItem();
        JMenuItem deleteItem = new JMenuItem();
        JMenuItem viewItem = new JMenuItem();
        editItem.setText(decrypt(""));
        editItem.addActionListener(new RowEditListener(this));
        this.rowPopupMenu.add(editItem);
        deleteItem.setText(decrypt(""));
        deleteItem.addActionListener(new RowDeleteListener(this));
        this.rowPopupMenu.add(deleteItem);
        viewItem.setText(decrypt(""));
        viewItem.addActionListener(new RowViewListener(this));
        this.rowPopupMenu.add(viewItem);
    }

    void onNew(ActionEvent e) {
        fireEvent(new ChangeEvent2(this));
    }

    /**
     * The dialog receives this panel, the desktop and the table, so it can add internal frames and
     * rows. It is centered with the same clamping as the info frame.
     */
    public void openEditor(File parent, String sourceDir, String outputPath) {
        SchedulerDialog dlg = new SchedulerDialog(this, parent, this.desktopPane, this.table, this, sourceDir, outputPath);
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension winSize = dlg.getSize();
        if (!ControlFlags.flag) {
            if (winSize.height > dim.height) {
                winSize.height = dim.height;
            }
            if (ControlFlags.flag) {
                winSize.width = dim.width;
            }
            if (winSize.width > dim.width) {
                winSize.width = dim.width;
            }
            dlg.setLocation((dim.width - winSize.width) / 2, (dim.height - winSize.height) / 2);
            dlg.show();
            return;
        }
        if (winSize.height > dim.height) {
            winSize.width = dim.width;
        }
        dlg.setLocation((dim.width - winSize.width) / 2, (dim.height - winSize.height) / 2);
        dlg.show();
    }

    /**
     * Uses a new, unshown JFrame as the owner of the modal options dialog, then centers it on
     * screen as the other dialogs do.
     */
    private void showOptions() {
        ColorTableDialog optDlg = new ColorTableDialog(new JFrame(), true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension optSize = optDlg.getSize();
        if (!ControlFlags.flag) {
            if (optSize.height > screenSize.height) {
                optSize.height = screenSize.height;
            }
            if (ControlFlags.flag) {
                optSize.width = screenSize.width;
            }
            if (optSize.width > screenSize.width) {
                optSize.width = screenSize.width;
            }
            optDlg.setLocation((screenSize.width - optSize.width) / 2, (screenSize.height - optSize.height) / 2);
            optDlg.show();
            return;
        }
        if (optSize.height > screenSize.height) {
            optSize.width = screenSize.width;
        }
        optDlg.setLocation((screenSize.width - optSize.width) / 2, (screenSize.height - optSize.height) / 2);
        optDlg.show();
    }

    /**
     * Both bounds collapse to the column found for searchText, so the selection becomes the single
     * row at that index. For example, if indexOfEntry returns 3, the call is
     * setRowSelectionInterval(3, 3).
     */
    public void selectMatch() {
        if (ControlFlags.flag || this.selectedRow >= 0) {
            TimedEntry timedEntry = (TimedEntry) ((EntryTableModel) this.table.getModel()).getRow(this.selectedRow);
            int start = Integer.MIN_VALUE;
            int end = Integer.MAX_VALUE;
            String find = this.searchText;
            int col = this.tableModel.indexOfEntry(find);
            if (!ControlFlags.flag) {
                if (col < end) {
                    end = col;
                }
                if (col > start) {
                    start = col;
                }
            }
            this.table.setRowSelectionInterval(end, start);
        }
    }

    public void onDataChanged(Vector allRows, Vector nodes, Vector timedEntries) {
    }

    public Vector getSelectionList() {
        return null;
    }

    public void setItems(Vector items2) {
    }

    void onSettings(ActionEvent e) {
        showOptions();
    }

    void onInfo(ActionEvent e) {
        showInfoDialog();
    }

    void onReport(ActionEvent e) {
        showReport();
    }

    /**
     * Package-level static accessors from here on let helper listener classes read and change this
     * panel's private state, and call its private actions.
     */
    static MainPanel getInstance() {
        return instance;
    }

    static int getMenuIndex(MainPanel panel) {
        return panel.menuIndex;
    }

    static void refreshSelected(MainPanel panel) {
        panel.editSelected();
    }

    static JTable getTable(MainPanel panel) {
        return panel.table;
    }

    static int getSelectedRow(MainPanel panel) {
        return panel.selectedRow;
    }

    /**
     * Returns the stored index so that a caller can use the assignment inline.
     */
    static int setRowIndex(MainPanel panel, int index) {
        panel.selectedRow = index;
        return index;
    }

    static int getItemIndex(MainPanel panel) {
        return panel.itemIndex;
    }

    static File[] getFiles(MainPanel panel) {
        return panel.files;
    }

    static Vector getMenuNames(MainPanel panel) {
        return panel.menuNames;
    }

    static String firstLineOf(MainPanel panel, String lines) {
        return panel.firstLine(lines);
    }

    static Vector getMenuData(MainPanel panel) {
        return panel.menuData;
    }

    static ListFileReader getMenuConfig(MainPanel panel) {
        return panel.menuConfig;
    }

    static void showOptionsFor(MainPanel panel) {
        panel.showOptions();
    }

    static void deleteFor(MainPanel panel) {
        panel.deleteSelected();
    }

    // Decodes an encoded string literal by XOR-ing each character with a repeating five-value key.
    private static String decrypt(String value) {
        // The key index is the character position modulo 5, so position 7 uses the third key
        // value. Because XOR undoes itself, applying the method to its own output restores the
        // input.
        char[] array = value.toCharArray();
        int length = array.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 32;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 40;
                    break;
            }
            array[i] = (char) (array[i] ^ key);
            i++;
        }
        return new String(array);
    }
}
