package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import com.ixravik.alarm.parse.LogWindow;
import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.gui.testedit.TestEditDialog;
import com.ixravik.gui.tree.ProfileTree;
import com.ixravik.monitor.parse.FileSettingsPanel;
import com.ixravik.monitor.test.Settings;
import com.ixravik.monitor.test.TestEvent;

import comz.cbr.watcdogGraph.gui.dialog.RecordEditor;
import comz.cbr.watcdogGraph.gui.dialog.TimeBreakdown;

import license.LicenseChecker;

/**
 * The monitor's main window: the trees of groups, hosts, tests, thresholds and alarms, shown in the side navigation
 * bar. One instance; the editors, panels and the scheduler reach it through {@link #getInstance()}.
 */
public class MainWindow extends JFrame implements Observer {

    /** The licence file the start checks (its name is hidden, like the product's other names). */
    static final String LICENSE_FILE = "";

    /** The properties file of the editors' value lists (its name is hidden). */
    static final String CONFIG_FILE = "";

    /** The trial period in milliseconds (twenty days, as the licence's trial start writes it). */
    static final long TRIAL_PERIOD = 1728030172L;

    private static MainWindow instance;

    /** The test tree: root, group, host, test, threshold, alarm (ConfigEditor calls it profileTree). */
    public ProfileTree tree;
    public ProfileTree profileTree;

    /** The tree of paths (ConfigEditor calls it entryTree). */
    public ProfileTree pathTree;
    public ProfileTree entryTree;

    /** The tree of servers. */
    public ProfileTree serverTree;

    NavigationPanel navigation;

    /** The log of the tests' results, shown as the events panel. */
    LogWindow log;

    /** The table of the tests' events, one row per test and state, below the navigation bar. */
    TimeBreakdown events;

    /** The tree operations (adding, copying, moving and deleting nodes, in the trees and the database). */
    public TreeNodeActions nodeOps;

    /** The test tree's menu: a new test of each type, a new group, copying and removing the selected test. */
    JPopupMenu testMenu;

    /** The monitor's database. */
    public DataGateway dataStore;

    /** The properties file the editors' value lists come from. */
    public File configFile;

    /** The first row of the table the editor opened last (shown in the debug output). */
    public Object firstRow;

    /** The table of the nodes' tracking rows and the names of an entry's columns and data (hidden names). */
    static final String TRACK_TABLE = "";
    static final String COLUMNS_KEY = "";
    static final String DATA_KEY = "";

    /** The separator of a test name's parts: the one the test factory joins them with and the readers split at. */
    static final String NAME_SEPARATOR = " ";

    /** The editor's caller name, the menu's labels and the editor's test type (hidden). */
    static final String EDIT_CALLER = "";
    static final String MENU_LABEL = "";
    static final String TEST_TYPE = "";

    /** The parameters of the test being edited, as its type's panel handed them in. */
    Properties testParameters = new Properties();

    /** The names under which the levels of a tree path are kept (root, group, host, test, threshold, alarm). */
    static final String[] LEVEL_KEYS = {"", "", "", "", "", ""};

    /** The name of the tab selected last in the navigation bar. */
    String mode = "";

    public static synchronized MainWindow getInstance() {
        if (instance == null) {
            instance = new MainWindow();
        }
        return instance;
    }

    private MainWindow() {
        tree = new ProfileTree("");
        profileTree = tree;
        pathTree = new ProfileTree("");
        entryTree = pathTree;
        serverTree = new ProfileTree("");

        dataStore = DataGateway.getInstance();
        nodeOps = new TreeNodeActions(this);
        configFile = new File(System.getProperty("user.dir"), CONFIG_FILE);
        log = new LogWindow();
        events = new TimeBreakdown(this);
        events.buildLayout();

        Vector panels = new Vector();
        panels.addElement(scrolled(serverTree));
        panels.addElement(scrolled(pathTree));
        panels.addElement(log.getContentPane());
        panels.addElement(scrolled(tree));
        navigation = new NavigationPanel(panels, this);

        testMenu = buildTestMenu();
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                showTestMenu(e);
            }

            public void mouseReleased(MouseEvent e) {
                showTestMenu(e);
            }
        });

        getContentPane().setLayout(new BorderLayout());
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, navigation, events);
        split.setResizeWeight(0.7);
        getContentPane().add(split, BorderLayout.CENTER);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(new Dimension(800, 600));
    }

    private static JPanel scrolled(ProfileTree t) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JScrollPane(t), BorderLayout.CENTER);
        return panel;
    }

    /** Called by the navigation bar when the user switches to the named tab. */
    public void selectTab(String name) {
        mode = name;
    }

    /** The name of the tab selected last. */
    public String getMode() {
        return mode;
    }

    /** A test has run: its event goes to the log and the event table. */
    public void update(Observable test, Object event) {
        log.update(test, event);
        events.addRecord((TestEvent) event);
    }

    /** The level names of a tree path (from its nodes or their user objects), under the levels' keys. */
    public Properties nodeProperties(Object[] path) {
        Properties props = new Properties();
        for (int i = 0; i < path.length && i < LEVEL_KEYS.length; i++) {
            props.put(LEVEL_KEYS[i], path[i].toString());
        }
        return props;
    }

    public Properties propertiesFor(Object[] path) {
        return nodeProperties(path);
    }

    public Properties entryProperties(Object[] path) {
        return nodeProperties(path);
    }

    /** True when the subtree under node holds a node of that name. */
    public boolean hasEntry(DefaultMutableTreeNode node, String name) {
        Enumeration nodes = node.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            if (nodes.nextElement().toString().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /** The value list stored for a test type, its rows joined into one set. */
    public Properties loadEntries(String mode) {
        Properties entries = new Properties();
        Vector rows = dataStore.loadByType(mode);
        for (int i = 0; i < rows.size(); i++) {
            entries.putAll((Properties) rows.elementAt(i));
        }
        return entries;
    }

    public Properties hasNoLetters(String mode) {
        return loadEntries(mode);
    }

    /** An editor entry as the threshold dialog takes it: the entry as its columns, its alarm sets as its data. */
    public Properties normalizeEntry(Properties entry) {
        Vector columns = new Vector();
        columns.addElement(entry);
        Vector data = new Vector();
        for (Object value : entry.values()) {
            if (value instanceof Properties) {
                data.addElement(value);
            }
        }
        Properties row = new Properties();
        row.put(COLUMNS_KEY, columns);
        row.put(DATA_KEY, data);
        return row;
    }

    /** The stored alarm rows of the entry the editor shows (its alarm level). */
    public Vector findEntries(Properties entry) {
        return dataStore.loadByKey(entry.getProperty(LEVEL_KEYS[5]));
    }

    /** Records where a node went (its tracking row); true when stored. */
    public boolean persist(Properties track) {
        return dataStore.store.insertRow(TRACK_TABLE, track);
    }

    /** Removes the mapping of an id to its group from the named table. */
    public void removeMapping(String table, String group, String id) {
        Properties mapping = new Properties();
        mapping.put(LEVEL_KEYS[1], group);
        mapping.put(LEVEL_KEYS[2], id);
        dataStore.execute(table, mapping);
    }

    // The test-type panels hand in the parameters of the test being edited; false when they hold none.

    public boolean submitCredentials(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitPassword(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitSettings(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submit(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitPortCheck(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitTestConfig(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitRecordSettings(Properties parameters) {
        return takeParameters(parameters);
    }

    public boolean submitUserSettings(Properties parameters) {
        return takeParameters(parameters);
    }

    private boolean takeParameters(Properties parameters) {
        testParameters.putAll(parameters);
        return !parameters.isEmpty();
    }

    // The editor's calls, carried out by the tree operations.

    public boolean saveNamed(Properties group) {
        return nodeOps.saveEntry(group);
    }

    /**
     * The test editor's OK: the factory builds the test of the panel's parameters (its host among them) and the
     * editor's schedule; it is scheduled and shown under its host, then stored by the tree operations.
     */
    public boolean copyNode(Properties nodeOld, Properties node, HashMap src, HashMap target) {
        Settings test = new FileSettingsPanel().buildTest(nodeOld.getProperty(LEVEL_KEYS[2]), TEST_TYPE, nodeOld,
                node);
        addTestForTarget(new Vector(), new Vector(), test, test.getTestInterval(), test.getTargetAddress(),
                test.getTestName(), test.getOID());
        return nodeOps.copyNode(nodeOld, node, src, target);
    }

    public boolean moveNode(Properties nodeOld, Properties node, HashMap src, HashMap target) {
        return nodeOps.moveNode(nodeOld, node, src, target);
    }

    public boolean applyChange(Properties original, Properties groupNew, Properties groupOld, Properties nodeOld,
            HashMap src, HashMap target) {
        return nodeOps.relocateNode(original, groupNew, groupOld, nodeOld, src, target);
    }

    public boolean applyUpdate(Properties nodeOld, Properties nodeNew, Properties groupNew, Properties groupOld,
            HashMap src, HashMap params) {
        return nodeOps.relocateNodeAll(nodeOld, nodeNew, groupNew, groupOld, src, params);
    }

    public boolean addNewEntry(Properties group, HashMap params, String id) {
        return nodeOps.addGroupParameters(group, params, id);
    }

    public boolean moveEntry(Properties values, Properties entry, HashMap params) {
        return nodeOps.updateParameters(values, entry, params);
    }

    public boolean checkEntry(Properties pairs) {
        return nodeOps.addValueEntry(pairs);
    }

    public boolean updateEntry(Properties group, Properties pairs) {
        return nodeOps.saveValuePair(group, pairs);
    }

    // The tests of the scheduler, named by their parts as the test factory names them.

    static String testName(String... parts) {
        StringBuffer name = new StringBuffer(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            name.append(NAME_SEPARATOR).append(parts[i]);
        }
        return name.toString();
    }

    /** True when a test of that name is scheduled. */
    public boolean matchesEntry(String host, String group, String test, String item) {
        return TestScheduler.getInstance().getTests().containsKey(testName(host, group, test, item));
    }

    /** Removes the test of that name from the scheduler. */
    public boolean deleteEntry(String host, String group, String test, String item, String value) {
        return TestScheduler.getInstance().removeJob(testName(host, group, test, item, value));
    }

    public boolean deletePortEntry(String host, String group, String test, String item, String value,
            String port) {
        return TestScheduler.getInstance().removeJob(testName(host, group, test, item, value, port));
    }

    // The test editor's copy of a test: scheduled with its thresholds and alarms, and shown in the test tree.

    public void addTestForSelection(Vector thresholds, Vector responses, Settings test, int interval, String target,
            String name, String oid) {
        DefaultMutableTreeNode parent = tree.selectedBranch();
        if (scheduleCopy(thresholds, responses, test, interval)) {
            tree.insertChild(parent, name, true, tree.valueIcon);
        }
    }

    public void addTestForTarget(Vector thresholds, Vector responses, Settings test, int interval, String target,
            String name, String oid) {
        DefaultMutableTreeNode host = tree.findNodeNamed(target);
        if (host == null) {
            host = tree.insertChild(tree.rootNode(), target, true, tree.folderIcon);
        }
        if (scheduleCopy(thresholds, responses, test, interval)) {
            tree.insertChild(host, name, true, tree.valueIcon);
        }
    }

    private boolean scheduleCopy(Vector thresholds, Vector responses, Settings test, int interval) {
        TestScheduler scheduler = TestScheduler.getInstance();
        scheduler.addThresholds(thresholds);
        scheduler.addAlarms(responses);
        return scheduler.scheduleTest(test, interval);
    }

    // The test editor, opened with the panel of the test's type.

    private void showTestMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            testMenu.show(tree, e.getX(), e.getY());
        }
    }

    private JPopupMenu buildTestMenu() {
        JPopupMenu menu = new JPopupMenu();
        menu.add(menuItem(() -> {
            CredentialPanel p = new CredentialPanel(this);
            openEditor(p, p.buildFieldsPanel(), p.buildButtonPanel());
        }));
        menu.add(menuItem(() -> {
            PasswordOnlyPanel p = new PasswordOnlyPanel(this);
            openEditor(p, p.buildFieldsPanel(), p.buildButtonPanel());
        }));
        menu.add(menuItem(() -> {
            SettingsPanel2 p = new SettingsPanel2(this);
            openEditor(p, p.buildFieldsPanel(), p.buildButtonPanel());
        }));
        menu.add(menuItem(() -> {
            LoginPanel2 p = new LoginPanel2(this);
            openEditor(p, p.createFormPanel(), p.createButtonPanel());
        }));
        menu.add(menuItem(() -> {
            PortConfigPanel p = new PortConfigPanel(this);
            openEditor(p, p.createFormPanel(), p.createButtonPanel());
        }));
        menu.add(menuItem(() -> {
            TestConfigPanel p = new TestConfigPanel(this);
            openEditor(p, p.createFormPanel(), p.createButtonPanel());
        }));
        menu.add(menuItem(() -> {
            RecordEntryPanel p = new RecordEntryPanel(this);
            openEditor(p, p.createFormPanel(), p.createButtonPanel());
        }));
        menu.add(menuItem(() -> {
            UserEntryPanel p = new UserEntryPanel(this);
            openEditor(p, p.createFormPanel(), p.createButtonPanel());
        }));
        menu.addSeparator();
        menu.add(menuItem(() -> new ConfigEditor(this).showTextDialog(EDIT_CALLER)));
        menu.add(menuItem(() -> {
            if (tree.selectedNode() != null) {
                new TestEditDialog(this, tree.selectedNode().toString());
            }
        }));
        menu.add(menuItem(() -> showGraphEditor(new RecordEditor(this))));
        menu.add(menuItem(() -> {
            if (tree.selectedNode() != null) {
                nodeOps.removeItems(propertiesFor(tree.selectedNode().getUserObjectPath()), tree.selectedNode());
            }
        }));
        return menu;
    }

    private static JMenuItem menuItem(Runnable action) {
        JMenuItem item = new JMenuItem(MENU_LABEL);
        item.addActionListener(e -> action.run());
        return item;
    }

    /**
     * Shows the test editor with the panel of a test type as its first tab: the type's form within the panel's common
     * form (the fields its add button saves along with the type's), its buttons below.
     */
    ConfigEditor openEditor(AppConfig panel, JPanel form, JPanel buttons) {
        Box parts = Box.createVerticalBox();
        parts.add(panel.buildFirstPanel());
        parts.add(form);
        parts.add(panel.buildUpperPanel());
        parts.add(panel.buildValuePanel());
        parts.add(panel.buildMainPanel());
        parts.add(buttons);
        panel.add(parts);
        ConfigEditor editor = new ConfigEditor(this);
        editor.setOwner(panel);
        editor.setContentPanel(panel);
        DefaultMutableTreeNode node = tree.selectedBranch();
        Properties place = nodeProperties(node.getUserObjectPath());
        editor.setDefaults(place);
        editor.setSettings(place);
        editor.setCurrentMode(TEST_TYPE);
        editor.showMainDialog(EDIT_CALLER);
        return editor;
    }

    /**
     * Shows the watchdog graph editor in a window of its own: a test selected in the test or path tree fills its
     * form, and its Add opens the test's history chart.
     */
    public JFrame showGraphEditor(RecordEditor editor) {
        editor.display();
        TreeSelectionListener select = e -> editor.onTreeSelect(null);
        tree.addTreeSelectionListener(select);
        pathTree.addTreeSelectionListener(select);
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                tree.removeTreeSelectionListener(select);
                pathTree.removeTreeSelectionListener(select);
            }
        });
        frame.getContentPane().add(editor, BorderLayout.CENTER);
        editor.addComponentListener(new java.awt.event.ComponentAdapter() { // Add hides the editor with its new chart
            public void componentHidden(java.awt.event.ComponentEvent e) {
                editor.setVisible(true);
                frame.pack();
            }
        });
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    /** What lies behind the licence check: shows the main window and starts the scheduler, whose tests it shows. */
    static MainWindow open() {
        MainWindow window = getInstance();
        window.setVisible(true);
        window.showTests(TestScheduler.getInstance().getTests());
        return window;
    }

    /** Shows the scheduler's tests in the test tree, each below the node of its target host. */
    void showTests(HashMap tests) {
        for (Object test : tests.values()) {
            Settings settings = (Settings) test;
            DefaultMutableTreeNode host = tree.findNode(settings.getTargetAddress(), tree.folderIcon);
            if (host == null) {
                host = tree.insertChild(tree.rootNode(), settings.getTargetAddress(), true, tree.folderIcon);
            }
            tree.insertChild(host, settings.getTestName(), true, tree.valueIcon);
        }
    }

    public static void main(String[] args) {
        if (!LicenseChecker.checkLicense(LICENSE_FILE, TRIAL_PERIOD)) {
            System.exit(1);
        }
        SwingUtilities.invokeLater(MainWindow::open);
    }
}
