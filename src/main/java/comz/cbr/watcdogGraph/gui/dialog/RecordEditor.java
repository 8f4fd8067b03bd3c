/*
 * Builds an editor panel with a two-tab form above a result tab pane, and adds a new result tab
 * each time the form is saved. On save, handleTab branches on the selected form tab. The first tab
 * fills a RecordEntry from the name and the start/end combo selections, then opens a
 * ChartDashboard. The second tab fills the entry from the name, code and value fields, runs a
 * RecordFilter, and opens a ConfigurableViewPanel fed with the filter's ids and names. Config
 * panels are kept in the inherited reverse table keyed by view name, so applyValues and fillValues
 * can find them later. The result pane is static, so every instance shares it, and it is also
 * handed to WatchdogGraph.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import com.ixravik.gui.dialogs.MainWindow;
import com.ixravik.gui.date.tree.DateNode;
import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.monitor.test.Settings;
import com.ixravik.monitor.test.TestEvent;

import comz.cbr.gui.chart2.ChartDashboard;
import comz.cbr.gui.chart.ConfigurableViewPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class RecordEditor extends RecordPanel {

    /**
     * Set by handleTab just before applyValues reads it, so applyValues needs a prior filter run
     * on the second tab.
     */
    RecordFilter fillter = null;
    public String title = null;
    /**
     * Static, so every editor instance and the static removeSelectedTab work on one pane.
     */
    static JTabbedPane chartTabs = new JTabbedPane();
    Vector rows = null;
    MainWindow listener = null;

    /**
     * Attaches no add or delete listeners and leaves listener null, while onTreeSelect reads
     * listener. Only the MainWindow constructor supports tree selection.
     */
    public RecordEditor() {
        super();
        this.reverse = new Hashtable();
        this.table = new Hashtable();
    }

    public RecordEditor(MainWindow newListener) {
        super();
        this.reverse = new Hashtable();
        this.table = new Hashtable();
        this.listener = newListener;
        addButton.addActionListener(new AddListener(this));
        deleteButton.addActionListener(new DeleteListener(this, this));
    }

    /**
     * The content must be built before showing. buildContent puts the main panel in a 1x1 grid so
     * it fills the editor.
     */
    public void display() {
        buildContent();
        this.setVisible(true);
    }

    public void buildContent() {
        this.setLayout(new GridLayout(1, 1));
        add(this.createMainPanel());
    }

    public void addTab(String name, Component comp) {
        chartTabs.add(name, comp);
        chartTabs.repaint();
    }

    /**
     * Needs a selected tab. With an empty pane getSelectedIndex is -1, and removeTabAt throws
     * IndexOutOfBoundsException.
     */
    public static void removeSelectedTab() {
        chartTabs.removeTabAt(chartTabs.getSelectedIndex());
    }

    /**
     * Reassigns the inherited buttonPanel as the north strip, with the form tabs in the center and
     * add/delete on the east. The shared result tabs take the center of the returned panel.
     */
    public JPanel createMainPanel() {
        this.buttonPanel = new JPanel();
        this.buttonPanel.setLayout(new BorderLayout());
        this.buttonPanel.add(this.createTabs(), BorderLayout.CENTER);
        this.buttonPanel.add(this.createButtons(), BorderLayout.EAST);
        JPanel contentPanel = new JPanel(new BorderLayout());
        contentPanel.add(chartTabs, BorderLayout.CENTER);
        // Publishes the shared pane before the panel is returned, so WatchdogGraph refers to the
        // same pane this editor adds to.
        comz.cbr.watcdogGraph.gui.main.WatchdogGraph.setChartTabs(chartTabs);
        contentPanel.add(this.buttonPanel, BorderLayout.NORTH);
        contentPanel.add(this.createButtonPanel(), BorderLayout.SOUTH);
        return contentPanel;
    }

    /**
     * The order fixes the indexes: 0 is the input tab and 1 is the values tab. handleTab,
     * onTreeSelect, onSelect and clearFields all branch on these numbers.
     */
    public JTabbedPane createTabs() {
        this.tabs.addTab(xorDecode(""), null, this.createInputTab());
        this.tabs.addTab(xorDecode(""), null, this.createValuesTab());
        return this.tabs;
    }

    public JPanel createValuesTab() {
        JPanel panel = new JPanel(new GridLayout(1, 1));
        panel.add(this.createValueFields());
        return panel;
    }

    public JPanel createInputTab() {
        JPanel panel = new JPanel(new GridLayout(1, 1));
        panel.add(this.createInputFields());
        return panel;
    }

    public JPanel createInputFields() {
        JPanel boxPanel = new JPanel();
        new JLabel();
        Box[] boxes = new Box[4];
        Box[] faces = new Box[1];
        faces[0] = Box.createVerticalBox();
        boxes[0] = Box.createHorizontalBox();
        boxes[0].add(this.statusLabel);
        boxes[0].add(this.searchField);
        boxes[0].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[0]);
        boxes[1] = Box.createHorizontalBox();
        boxes[1].add(this.nameLabel);
        boxes[1].add(this.typeCombo);
        boxes[1].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[1]);
        boxes[2] = Box.createHorizontalBox();
        boxes[2].add(this.valueLabel);
        boxes[2].add(this.categoryCombo);
        boxes[2].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[2]);
        boxPanel.add(faces[0]);
        FlowLayout flowLayout = new FlowLayout();
        // 0 is FlowLayout.LEFT, so the bordered group stays left-aligned.
        flowLayout.setAlignment(0);
        JPanel inputFields = new JPanel(flowLayout);
        inputFields.setBorder(this.createBorder(xorDecode("")));
        inputFields.add(boxPanel);
        return inputFields;
    }

    public JPanel createValueFields() {
        JPanel boxPanel = new JPanel();
        new JLabel();
        Box[] boxes = new Box[3];
        Box[] faces = new Box[1];
        faces[0] = Box.createVerticalBox();
        boxes[0] = Box.createHorizontalBox();
        boxes[0].add(this.nameHint);
        boxes[0].add(this.nameField);
        boxes[0].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[0]);
        boxes[1] = Box.createHorizontalBox();
        boxes[1].add(this.codeHint);
        boxes[1].add(this.codeField);
        boxes[1].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[1]);
        boxes[2] = Box.createHorizontalBox();
        boxes[2].add(this.valueHint);
        boxes[2].add(this.valueField);
        boxes[2].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[2]);
        boxPanel.add(faces[0]);
        FlowLayout flowLayout = new FlowLayout();
        flowLayout.setAlignment(0);
        JPanel valueFields = new JPanel(flowLayout);
        valueFields.setBorder(this.createBorder(xorDecode("")));
        valueFields.add(boxPanel);
        return valueFields;
    }

    public JPanel createButtons() {
        JPanel panel = new JPanel();
        new JLabel();
        Box[] boxes = new Box[3];
        Box[] faces = new Box[1];
        faces[0] = Box.createVerticalBox();
        boxes[0] = Box.createHorizontalBox();
        boxes[0].add(this.addButton);
        boxes[0].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[0]);
        boxes[1] = Box.createHorizontalBox();
        boxes[1].add(this.deleteButton);
        boxes[1].add(Box.createVerticalStrut(15));
        faces[0].add(boxes[1]);
        panel.add(faces[0]);
        FlowLayout flowLayout = new FlowLayout();
        // 2 is FlowLayout.RIGHT.
        flowLayout.setAlignment(2);
        JPanel buttons = new JPanel(flowLayout);
        buttons.add(panel);
        return buttons;
    }

    /**
     * With the flag clear, tab 0 validates the combo range through fillEntry and opens a chart
     * tab. Tab 1 validates the text fields and runs the filter. Any other index does nothing.
     */
    private void handleTab(int selTab) {
        boolean flag = MainPanel.disabled;
        if (!flag && selTab == 0) {
            boolean row = this.fillEntry();
            if (!row) {
                return;
            }

            System.out.println(xorDecode(""));
            String tabTitle = this.title;
            JPanel panel = this.createChartPanel();
            this.addTab(xorDecode("") + tabTitle, panel);
            // The new tab was appended last, so with 3 tabs index 2 becomes selected.
            int count = chartTabs.getTabCount();
            chartTabs.setSelectedIndex(count - 1);
            return;
        }

        // with the flag set the tab index itself decides whether the filter runs
        int tabIndex = selTab;
        if (!flag) {
            if (tabIndex != 1) {
                return;
            }

            // Turns the validation result back into an index, so the shared block below runs only
            // when fillEntryFromFields accepted the fields.
            tabIndex = this.fillEntryFromFields() ? 1 : 0;
        }

        if (tabIndex != 0) {
            String tabLabel = this.nameField.getText();
            String str = this.nameField.getText();
            String tagNames = this.codeField.getText();
            String mode = this.valueField.getText();
            // Argument order is code text, name text, value text.
            this.fillter = new RecordFilter(tagNames, str, mode);
            if (this.fillter.refresh()) {
                // createConfigPanel registers the panel under the entry's view name.
                // fillEntryFromFields set that name from nameField, so the lookup by nameField
                // text in applyValues finds this panel.
                JPanel panel = this.createConfigPanel(this.fillter.getNames());
                this.addTab(xorDecode("") + tabLabel, panel);
                this.applyValues();
                if (!flag) {
                    return;
                }
            }

            // Shown when refresh returns false. With the flag set, it is also shown after a
            // successful tab, because the early return is skipped.
            JOptionPane.showMessageDialog(null, xorDecode(""), "", 1);
        }
    }

    /**
     * The passed names become the panel's items. fillEntryFromEvent rejects an empty event name,
     * and then no tab is added.
     */
    public void addEventTab(TestEvent event, Vector names) {
        if (this.fillEntryFromEvent(event)) {
            String strName = event.getName();
            JPanel panel = this.createConfigPanel(names);
            this.addTab(xorDecode("") + strName, panel);
        }
    }

    public void applyValues() {
        // Needs a panel registered under the current nameField text and a non-null fillter.
        // Otherwise setData is called on null.
        this.configView = (ConfigurableViewPanel) this.reverse.get(this.nameField.getText());
        this.configView.setData(this.fillter.getIds(), this.fillter.getNames());
    }

    /**
     * Copies the event's detail properties into parallel name and value vectors, skipping keys
     * that contain the marker string. The vectors follow Properties enumeration order, which is
     * hash order. Needs a panel already registered under the event name, for example by
     * addEventTab. With the flag set, it returns at the first key without updating the panel.
     */
    public void fillValues(TestEvent event) {
        boolean flag = MainPanel.disabled;
        this.configView = (ConfigurableViewPanel) this.reverse.get(event.getName());
        Properties props = event.getDetails().getValues();
        Enumeration enm = props.keys();
        Vector data = new Vector();
        Vector names = new Vector();

        while (enm.hasMoreElements()) {
            String key = (String) enm.nextElement();
            if (flag) {
                return;
            }

            if (key.indexOf(xorDecode("")) == -1) {
                names.addElement(key);
                data.addElement((String) props.get(key));
            }
        }

        this.configView.setData(data, names);
    }

    /**
     * Reads the entry that fillEntry just built, so it must only run after fillEntry returned
     * true. The panel is stored in chartPanel and launched before being returned.
     */
    public JPanel createChartPanel() {
        this.chartPanel = new ChartDashboard();
        this.chartPanel.setLabel(this.getEntry().getTestName());
        this.chartPanel.setPrimarySeries(this.getEntry().getPrimarySeries());
        this.chartPanel.setSecondarySeries(this.getEntry().getSecondarySeries());
        this.chartPanel.setInterval(this.getEntry().getInterval());
        this.chartPanel.launch();
        return this.chartPanel;
    }

    public JPanel createConfigPanel(Vector values) {
        this.configView = new ConfigurableViewPanel();
        // A later panel with the same view name replaces this mapping, so later lookups reach only
        // the newest one.
        this.reverse.put(this.getEntry().getViewName(), this.configView);
        this.configView.setViewName(this.getEntry().getViewName());
        // The caption is the interval as text: 60 gives "60".
        this.configView.setCaption(String.valueOf(this.getEntry().getInterval()));
        this.configView.setItems(values);
        this.configView.buildLayout();
        return this.configView;
    }

    void onSave(ActionEvent event) {
        // The title is captured before handleTab, because the chart branch names its tab from it.
        // Fields are cleared only after the tab is built from them.
        this.title = this.searchField.getText();
        this.handleTab(this.tabs.getSelectedIndex());
        this.setVisible(false);
        this.clearFields();
    }

    void onReset(ActionEvent event) {
    }

    /**
     * Fills the form from a tree node. The listener's mode picks either the tree or the path tree,
     * and a mode matching neither leaves the form cleared.
     */
    public void onTreeSelect(ActionEvent event) {
        boolean flag = MainPanel.disabled;
        this.clearFields();
        String selItem = this.listener.getMode();
        this.tabs.getTitleAt(this.tabs.getSelectedIndex());
        boolean matches = selItem.equalsIgnoreCase(xorDecode(""));

        DefaultMutableTreeNode node;
        if (!flag && matches) {
            node = this.listener.tree.selectedNode();
        } else {
            if (!flag) {
                matches = selItem.equalsIgnoreCase(xorDecode(""));
            }

            if (matches) {
                node = this.listener.pathTree.selectedNode();
            } else {
                node = null;
            }
        }

        if (node != null) {
            int idx = this.tabs.getSelectedIndex();
            int tabIndex = idx;
            if (!flag) {
                if (idx == 0) {
                    if (selItem.equalsIgnoreCase(xorDecode(""))) {
                        this.searchField.setText(node.toString());
                        // Column 2 holds millisecond values, each parsed as long into a Date. For
                        // example "1000" becomes one second after the epoch. Both combos get the
                        // same list, so start and end choose from identical dates.
                        Vector timestamps = this.columnValues(node.toString(), 2);

                        for (int i = 0; i < timestamps.size(); i++) {
                            new Vector();
                            long ms = new Long(timestamps.elementAt(i).toString());
                            Date val = new Date(ms);
                            this.typeModel.addElement(val);
                            this.categoryModel.addElement(val);
                        }
                    }
                    return;
                }

                if (idx != 1) {
                    return;
                }

                // Tab 1 is filled only when the mode matches this third string.
                tabIndex = selItem.equalsIgnoreCase(xorDecode("")) ? 1 : 0;
            }

            if (tabIndex != 0) {
                Vector details = this.getTestRows(node.toString());
                this.nameField.setText(node.toString());
                // getTestRows puts the interval Integer at 0 and the target address at 1. A node
                // with no matching test yields an empty vector, and these reads then throw.
                this.codeField.setText(details.elementAt(1).toString());
                this.valueField.setText(((Integer) details.elementAt(0)).toString());
                this.selectedNames.addElement(node.toString());
            }
        }
    }

    /**
     * Scans every scheduled test and appends an interval and address pair for each name match.
     * With duplicates, callers read only the first pair. With the flag set, it returns the whole
     * test list on the first pass.
     */
    public Vector getTestRows(String name) {
        boolean flag = MainPanel.disabled;
        Vector details = new Vector();
        Vector testList = TestScheduler.getInstance().getAllTests();
        System.out.println(xorDecode("") + testList);
        int index = 0;

        while (index < testList.size()) {
            if (flag) {
                return testList;
            }

            Settings setting = (Settings) testList.elementAt(index);
            if (setting.getTestName().equals(name)) {
                String clsName = setting.getClass().getName();
                clsName.substring(clsName.lastIndexOf("") + 1, clsName.length());
                details.addElement(new Integer(setting.getTestInterval()));
                details.addElement(setting.getTargetAddress());
                System.out.println(xorDecode("") + setting.getTestName());
                System.out.println(xorDecode("") + setting.getTestInterval());
            }

            ++index;
        }

        return details;
    }

    public static void main(String[] args) {
    }

    // XOR-decodes an obfuscated string literal; an empty input fails on the first element
    private static String xorDecode(String input) {
        // Each character at position i is XORed with the key picked by i % 5, so positions 0, 5
        // and 10 share a key. XOR undoes itself, so the same routine also encodes.
        char[] arr = input.toCharArray();
        int len = arr.length;
        int i = 0;

        while (i < len) {
            byte key;
            switch (i % 5) {
                case 0:
                    key = 112;
                    break;
                case 1:
                    key = 57;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 40;
            }

            arr[i] = (char) (arr[i] ^ key);
            ++i;
        }

        return new String(arr);
    }
}
