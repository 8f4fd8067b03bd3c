package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.Enumeration;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import com.ixravik.alarm.parse.LogWindow;

import com.ixravik.gui.tree.ProfileTree;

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
        configFile = new File(System.getProperty("user.dir"), CONFIG_FILE);
        log = new LogWindow();

        Vector panels = new Vector();
        panels.addElement(scrolled(serverTree));
        panels.addElement(scrolled(pathTree));
        panels.addElement(log.getContentPane());
        panels.addElement(scrolled(tree));
        navigation = new NavigationPanel(panels, this);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(navigation, BorderLayout.CENTER);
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

    /** A test has run: its event goes to the log. */
    public void update(Observable test, Object event) {
        log.update(test, event);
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

    /** What lies behind the licence check: creates and shows the main window. */
    static MainWindow open() {
        MainWindow window = getInstance();
        window.setVisible(true);
        return window;
    }

    public static void main(String[] args) {
        if (!LicenseChecker.checkLicense(LICENSE_FILE, TRIAL_PERIOD)) {
            System.exit(1);
        }
        SwingUtilities.invokeLater(MainWindow::open);
    }
}
