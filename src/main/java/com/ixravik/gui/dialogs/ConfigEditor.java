/*
 * Builds the Swing dialogs of a configuration editor and keeps the data those dialogs edit.
 * showMainDialog assembles a four-tab dialog whose OK button runs submitAdvancedDialog;
 * showEditDialog pairs a content tab with an entry table; showAdvancedDialog opens a nested dialog
 * whose values buildEntryValues collects for addEntry, updateEntry, applySettings or copyEntry.
 * Table rows and tree nodes are kept in step with three shared stores: entries for the open edit
 * dialog, groupMap from group name to its entries, and cacheMap from group name to its settings.
 * Most widgets are fields that the build methods create, so a dialog must be built before any
 * method that reads its widgets, and the small listener classes at the end route each button, key
 * or change to one editor method.
 */
package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ActionMap;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.ixravik.gui.tree.ProfileTree;
import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.ConfigLoader;
import com.ixravik.monitor.test.Settings;

/**
 * Members used here but not declared in this class, such as abortFlag, serverCombo,
 * createPanelBorder, createComboBox, createLabel and getFontMetrics, come from AppConfig or its
 * ancestors. Many loops below test abortFlag after each step and stop early when it is set,
 * leaving the work done so far in place.
 */
public class ConfigEditor extends AppConfig {

    /**
     * Leaves controller null. PauseActionListener checks for that and then saves edits only into
     * the tables and maps of this editor, using commitEdit or commitNewRow instead of the
     * controller paths.
     */
    public ConfigEditor() {
    }

    /**
     * @param ownerInstance the main window that owns this editor
     */
    public ConfigEditor(MainWindow ownerInstance) {
        // The controller is the only link to the main window: buildFontLines, removeSelectedEntry,
        // the apply and copy methods, and both submit methods call through it, so those need this
        // constructor rather than the no-argument one.
        controller = ownerInstance;
    }

    /**
     * @return Returns the summary text
     */
    public String getSummary() {
        return summary;
    }

    /**
     * @return Returns a reference to the shared property object
     */
    public Properties getSharedProps() {
        return sharedProps;
    }

    /**
     * @param sharedProps the updated shared properties container object
     */
    public void setSharedProps(Properties sharedProps) {
        // Keeps the given object itself, not a copy, so later changes made through the caller's
        // reference are seen by getSharedProps.
        this.sharedProps = sharedProps;
    }

    /**
     * Builds and shows the main tabbed dialog.
     *
     * @param caller the input string representing the component making the request
     * @return Returns the dialog that was shown
     */
    public JDialog showMainDialog(String caller) {
        // Logs the caller to standard output before any widget is built.
        System.out.println(decodeText("") + caller);
        JPanel content = new JPanel(new BorderLayout());
        // A new tabbed pane is made on each call, so the tabs field always points at the dialog
        // built last.
        tabs = new JTabbedPane();
        // These four builders create the widgets that submitAdvancedDialog reads later: the name
        // field here, profileTable in buildListPanel, firstCheck and secondCheck in
        // buildCheckPanel, and checkBoxes with the interval inputs in buildOptionPanel.
        // buildSettingsPanel wraps the panel stored by setContentPanel, so that setter has to run
        // before this method.
        JPanel optionPanel = buildSettingsPanel(caller);
        JPanel listPanel = buildListPanel(caller);
        JPanel checkPanel = buildCheckPanel();
        JPanel optionPanel2 = buildOptionPanel();
        // The first tab takes its title from setDialogTitle; the other three use fixed text.
        tabs.add(getDialogTitle(), optionPanel);
        tabs.add(decodeText(""), listPanel);
        tabs.add(decodeText(""), checkPanel);
        tabs.add(decodeText(""), optionPanel2);
        JPanel buttonPanel = new JPanel();
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(layout);
        JButton button1 = new JButton(decodeText(""));
        // The caller string is captured now, so OK always submits with the caller this dialog was
        // opened for.
        button1.addActionListener(new MainOkListener(this, caller));
        JButton button2 = new JButton(decodeText(""));
        button2.addActionListener(new CancelListener(this));
        buttonPanel.add(button1);
        buttonPanel.add(button2);
        content.add(tabs, BorderLayout.CENTER);
        content.add(buttonPanel, BorderLayout.SOUTH);
        // mainDialog is replaced on each call; submitAdvancedDialog returns early while it is
        // still null, and the Escape action hides whichever dialog it holds at the time.
        mainDialog = new JDialog();
        mainDialog.getContentPane().add(content);
        // Escape is bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so it works whichever
        // child has focus. A fresh Object serves as the action key, so it cannot clash with keys
        // already in the maps.
        ActionMap m = mainDialog.getRootPane().getActionMap();
        InputMap im = mainDialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        Object identifier = new Object();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        DialogCloseAction action = new DialogCloseAction(this);
        im.put(stroke, identifier);
        m.put(identifier, action);
        // Centers the dialog on the screen size captured when the editor was made: on a 1920 by
        // 1080 screen a 750 by 400 dialog lands at x = (1920 - 750) / 2 = 585 and y = (1080 - 400)
        // / 2 = 340.
        mainDialog.setSize(750, 400);
        int width = mainDialog.getSize().width;
        int height = mainDialog.getSize().height;
        int xPoint = (screenSize.width - width) / 2;
        int yPoint = (screenSize.height - height) / 2;
        mainDialog.setLocation(xPoint, yPoint);
        // A JDialog made with the no-argument constructor is not modal, so setVisible returns at
        // once and the method returns while the dialog is still open.
        mainDialog.setVisible(true);
        return mainDialog;
    }

    /**
     * @param defaults the collection to be used as the default properties
     */
    public void setDefaults(Properties defaults) {
        // getDefaults is read by showEditDialog, updateEntry and submitAdvancedDialog; the last
        // one clones it, so the object passed here is kept as the old state handed to the
        // controller.
        defaults2 = defaults;
    }

    /**
     * @return Returns the default property collection
     */
    public Properties getDefaults() {
        return defaults2;
    }

    /**
     * Builds the free-text toolbar used in one mode of buildEntryPanel: a row of server, category,
     * style and size combos plus a button that runs selectDefaultMode, above the read-only
     * outputArea that collects the text.
     */
    private JPanel buildToolbar() {
        JButton button1 = new JButton(decodeText(""));
        button1.addActionListener(new ListPickListener(this));
        button1.setPreferredSize(new Dimension(70, 20));
        // Clears the text that selectDefaultMode appends to, so each new toolbar starts from
        // nothing.
        textBuffer = "";
        styleCombo = new JComboBox();
        sizeCombo = new JComboBox();
        sizeCombo.setPreferredSize(new Dimension(70, 20));
        // Index 0 is a blank choice and is selected; selectDefaultMode selects it again after each
        // append.
        sizeCombo.insertItemAt("", 0);
        sizeCombo.insertItemAt(decodeText(""), 1);
        sizeCombo.insertItemAt(decodeText(""), 2);
        sizeCombo.setSelectedIndex(0);
        JPanel toolPanel = new JPanel(new BorderLayout());
        // outputArea is a field made once per editor, so its text survives rebuilding the toolbar;
        // only selectDefaultMode and applyEntry write to it.
        outputArea.setEditable(false);
        // One row of five cells, matching the five components added below.
        JPanel buttonPanel = new JPanel(new GridLayout(1, 5));
        toolPanel.setBorder(createPanelBorder(decodeText("")));
        toolPanel.add(buttonPanel, BorderLayout.NORTH);
        toolPanel.add(outputArea, BorderLayout.CENTER);
        // serverCombo is shared and not recreated here, so each call adds one more
        // ModeChangeListener to it.
        serverCombo.addActionListener(new ModeChangeListener(this));
        buttonPanel.add(serverCombo);
        buttonPanel.add(categoryCombo);
        buttonPanel.add(styleCombo);
        buttonPanel.add(sizeCombo);
        buttonPanel.add(button1);
        return toolPanel;
    }

    /**
     * Fills the server combo box with the values of a properties collection.
     *
     * @param props the collection to be added to the combo box
     */
    public void populateCombo(Properties props) {
        // The combo gets a fixed first item followed by every value of props, in the order the
        // Properties table yields them, which is not sorted or insertion order.
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        model.addElement(decodeText(""));
        Object obj[] = props.values().toArray();
        for (int i = 0; i < obj.length; i++) {
            model.addElement(obj[i]);
            // Returning here skips setModel, so an aborted fill leaves the combo with its previous
            // model.
            if (abortFlag) return;
        }
        serverCombo.setModel(model);
    }

    /**
     * Builds the entry panel.
     *
     * @param caller the calling component
     * @return Returns the entry panel object
     */
    public JPanel buildEntryPanel(String caller) {
        // Builds the entry tab of the edit dialog. The current mode picks one of two headers: a
        // one-row grid of server combo, category combo and value field, or the free-text toolbar.
        // Below sits the three-column entryTable with its buttons and the spacing radio panel.
        JPanel entryPanel = new JPanel(new BorderLayout());
        valueField3 = new JTextField();
        JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.setBorder(createPanelBorder(decodeText("")));
        buttonPanel.add(new JLabel(decodeText("")), BorderLayout.WEST);
        buttonPanel.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel upperPanel = null;
        // This first combo is replaced in both branches below; the field must simply be non-null
        // before the branch runs.
        categoryCombo = createComboBox(new Vector(), 150, 20);
        // getCurrentMode must have been set; with a null mode the equalsIgnoreCase call throws.
        // The same test repeats further down, so upperPanel is built exactly when it is later
        // added.
        if (!getCurrentMode().equalsIgnoreCase(decodeText(""))) {
            categoryCombo = createComboBox(createSampleRow(), 150, 20);
            upperPanel = new JPanel(new GridLayout(1, 3));
            upperPanel.setBorder(createPanelBorder(decodeText("")));
            upperPanel.add(serverCombo);
            upperPanel.add(categoryCombo);
            upperPanel.add(valueField3);
        } else {
            // In toolbar mode the category list gets one extra item after the four sample items.
            Vector vec = createSampleRow();
            vec.addElement("");
            categoryCombo = createComboBox(vec, 150, 20);
        }
        JButton insertButton = new JButton(decodeText(""));
        JButton browseButton = new JButton(decodeText(""));
        // Opens the nested alarm dialog with a fixed caller string; each click builds a new
        // dialog.
        browseButton.addActionListener(new BrowseListener(this, decodeText("")));
        // This button is wired to StopActionListener, which reads the current mode at click time
        // and removes the selected entry row.
        insertButton.addActionListener(new StopActionListener(this));
        FlowLayout layout2 = new FlowLayout();
        layout2.setAlignment(FlowLayout.LEFT);
        JPanel buttonPanel2 = new JPanel(layout2);
        buttonPanel2.add(browseButton);
        buttonPanel2.add(insertButton);
        JPanel panel3 = new JPanel(new BorderLayout());
        JPanel basePanel = new JPanel(new BorderLayout());
        // Uses the three-name columnNames field; with null data the table starts empty.
        entryTable = createEntryTable(null, columnNames);
        entryTable.addMouseListener(new RowClickListener(this, caller));
        basePanel.add(new JScrollPane(entryTable), BorderLayout.CENTER);
        basePanel.add(buttonPanel2, BorderLayout.SOUTH);
        basePanel.setBorder(createPanelBorder(""));
        JPanel listPanel = new JPanel(new BorderLayout());
        listPanel.add(basePanel, BorderLayout.CENTER);
        // buildRadioPanel creates radioGroup and customValue, which buildEntryProps and applyEntry
        // read, so this panel has to be built before either runs.
        listPanel.add(buildRadioPanel(), BorderLayout.SOUTH);
        panel3.add(listPanel, BorderLayout.CENTER);
        // Same condition as above: toolbar mode puts the toolbar on top, any other mode puts the
        // grid built in the first branch.
        if (getCurrentMode().equalsIgnoreCase(decodeText(""))) {
            panel3.add(buildToolbar(), BorderLayout.NORTH);
        } else panel3.add(upperPanel, BorderLayout.NORTH);
        entryPanel.add(buttonPanel, BorderLayout.NORTH);
        entryPanel.add(panel3, BorderLayout.CENTER);
        return entryPanel;
    }

    /**
     * Builds the spacing choice: a default radio and a custom radio followed by a number field,
     * kept in radioGroup so only one is selected. buildEntryProps reads the selected text to
     * decide whether customValue is used.
     */
    public JPanel buildRadioPanel() {
        JPanel panel = new JPanel();
        defaultRadio = new JRadioButton(decodeText(""));
        customRadio = new JRadioButton(decodeText(""));
        // A ChangeListener fires on every change of the button model, rollover and press included,
        // and each time sets customValue enabled to match whether customRadio is selected.
        customRadio.addChangeListener(new RadioChangeListener(this));
        customValue = new NumberField();
        // The default radio starts selected; customValue keeps its enabled state until the first
        // change event reaches RadioChangeListener.
        defaultRadio.setSelected(true);
        radioGroup = new ButtonGroup();
        radioGroup.add(defaultRadio);
        radioGroup.add(customRadio);
        customValue.setPreferredSize(new Dimension(70, 20));
        defaultRadio.setPreferredSize(new Dimension(300, 20));
        customRadio.setPreferredSize(new Dimension(170, 20));
        // A vertical box stacks two horizontal rows; the 15-pixel vertical strut in each row gives
        // that row a minimum height of 15.
        Box[] x = new Box[2];
        Box[] b = new Box[1];
        b[0] = Box.createVerticalBox();
        x[0] = Box.createHorizontalBox();
        x[0].add(defaultRadio);
        x[0].add(Box.createVerticalStrut(15));
        b[0].add(x[0]);
        x[1] = Box.createHorizontalBox();
        x[1].add(customRadio);
        x[1].add(customValue);
        x[1].add(Box.createVerticalStrut(15));
        b[0].add(x[1]);
        panel.add(b[0]);
        // The left-aligned FlowLayout wrapper keeps the box at its preferred size on the left
        // instead of stretching it.
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.LEFT);
        JPanel radioPanel = new JPanel(layout);
        radioPanel.add(panel);
        radioPanel.setBorder(createPanelBorder(decodeText("")));
        return radioPanel;
    }

    /**
     * Builds and shows the key/value text dialog.
     *
     * @param caller the calling component
     * @return Returns the dialog that was shown
     */
    public JDialog showTextDialog(String caller) {
        // Builds a key and value dialog. keyField and valueArea are fields that fillTextDialog and
        // submitTextDialog use, so those may run only after this method has created them.
        JPanel uiPanel = new JPanel(new BorderLayout());
        JPanel panel1 = new JPanel(new BorderLayout());
        panel1.setBorder(createPanelBorder(decodeText("")));
        panel1.add(new JLabel(decodeText("")), BorderLayout.WEST);
        panel1.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel fieldPanel = new JPanel(new GridLayout(2, 1));
        fieldPanel.setBorder(createPanelBorder(decodeText("")));
        JLabel keyLabel = new JLabel(decodeText(""));
        keyField = new JTextField();
        JPanel keyPanel = new JPanel(new BorderLayout());
        keyPanel.add(keyLabel, BorderLayout.WEST);
        keyPanel.add(keyField, BorderLayout.CENTER);
        fieldPanel.add(keyPanel);
        JPanel valPanel = new JPanel(new BorderLayout());
        valPanel.setBorder(createPanelBorder(decodeText("")));
        valueArea = new JTextArea();
        valPanel.add(valueArea, BorderLayout.CENTER);
        JPanel btmPanel = new JPanel(new BorderLayout());
        btmPanel.add(fieldPanel, BorderLayout.NORTH);
        btmPanel.add(valPanel, BorderLayout.CENTER);
        JPanel textPanel = new JPanel();
        FlowLayout textLayout = new FlowLayout();
        textLayout.setAlignment(FlowLayout.LEFT);
        textPanel.setLayout(textLayout);
        JButton btn1 = new JButton(decodeText(""));
        // OK hands the caller to submitTextDialog, which closes the dialog only after a successful
        // save.
        btn1.addActionListener(new TextOkListener(this, caller));
        JButton btn2 = new JButton(decodeText(""));
        btn2.addActionListener(new CancelListener(this));
        textPanel.add(btn1);
        textPanel.add(btn2);
        uiPanel.add(panel1, BorderLayout.NORTH);
        uiPanel.add(btmPanel, BorderLayout.CENTER);
        uiPanel.add(textPanel, BorderLayout.SOUTH);

        // A new dialog is made on each call and replaces the textDialog field that the Escape
        // action hides.
        textDialog = new JDialog();
        textDialog.getContentPane().add(uiPanel);
        textDialog.setSize(550, 380);
        int width = textDialog.getSize().width;
        int height = textDialog.getSize().height;
        // Centers the 550 by 380 dialog: on a 1920 by 1080 screen x = (1920 - 550) / 2 = 685 and y
        // = (1080 - 380) / 2 = 350.
        int xPoint = (screenSize.width - width) / 2;
        int yPoint = (screenSize.height - height) / 2;
        textDialog.setLocation(xPoint, yPoint);
        ActionMap m = textDialog.getRootPane().getActionMap();
        InputMap im = textDialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        Object identifier = new Object();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        TextDialogCloseAction action = new TextDialogCloseAction(this);
        im.put(stroke, identifier);
        m.put(identifier, action);
        textDialog.setVisible(true);
        return textDialog;
    }

    /**
     * Builds the content tab of the edit dialog: a header with an image, two style radios in
     * styleGroup (the second beside nameField) and contentArea in a scroll pane. buildEntryProps
     * reads styleGroup and contentArea, and applyEntry fills nameField and contentArea.
     */
    public JPanel buildContentPanel() {
        JPanel panel1 = new JPanel(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        panel2.setBorder(createPanelBorder(decodeText("")));
        panel2.add(new JLabel(decodeText("")), BorderLayout.WEST);
        // The image path is built from the working directory, so the icon depends on where the
        // program is started; ImageIcon does not throw for a missing file and simply shows no
        // image.
        String fileName = System.getProperty("user.dir") + File.separator +
                decodeText("") + File.separator + decodeText("");
        panel2.add(
                new JLabel(new ImageIcon(fileName)),
                BorderLayout.EAST);
        JPanel upperPanel = new JPanel(new GridLayout(2, 1));
        upperPanel.setBorder(createPanelBorder(decodeText("")));
        JRadioButton textButton = new JRadioButton(decodeText(""));
        JRadioButton specialButton = new JRadioButton(decodeText(""));
        nameField = new JTextField();
        // The first style radio starts selected; getSelectedText(styleGroup) returns its label
        // until the user changes it.
        textButton.setSelected(true);
        styleGroup = new ButtonGroup();
        styleGroup.add(textButton);
        styleGroup.add(specialButton);
        JPanel lastPanel = new JPanel(new BorderLayout());
        lastPanel.add(specialButton, BorderLayout.WEST);
        lastPanel.add(nameField, BorderLayout.CENTER);
        upperPanel.add(textButton);
        upperPanel.add(lastPanel);
        JPanel lowerPanel = new JPanel(new BorderLayout());
        lowerPanel.setBorder(createPanelBorder(decodeText("")));
        contentArea = new JTextArea();
        lowerPanel.add(new JScrollPane(contentArea), BorderLayout.CENTER);
        // currentMode must be set; resolveChoice calls equalsIgnoreCase on it. Only modes that
        // resolveChoice maps to its marker get the font lines prefilled.
        if (resolveChoice(currentMode).equalsIgnoreCase(decodeText(""))) {
            Vector fontList = buildFontLines();
            for (int z = 0; z < fontList.size(); z++) {
                String str = fontList.elementAt(z).toString();
                // The abort test runs before the append, so the line at that index is not added.
                if (abortFlag) break;
                contentArea.append(str);
            }
        }
        JPanel editPanel = new JPanel(new BorderLayout());
        editPanel.add(upperPanel, BorderLayout.NORTH);
        editPanel.add(lowerPanel, BorderLayout.CENTER);
        panel1.add(panel2, BorderLayout.NORTH);
        panel1.add(editPanel, BorderLayout.CENTER);
        return panel1;
    }

    /**
     * Returns a fixed marker when the option is one of the known choices,
     * otherwise the option itself.
     */
    public String resolveChoice(String choiceOption) {
        // Folds a fixed set of mode names, compared case-insensitively, into a single marker, so
        // callers can test one value instead of the whole list.
        if (choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText("")) ||
                choiceOption.equalsIgnoreCase(decodeText(""))
        ) return decodeText("");
        // Any other option, including one that differs only in spacing, passes through unchanged.
        return choiceOption;
    }

    /**
     * Makes the preview lines for the content area in two passes. The first maps each stored value
     * of the current mode, minus its first four characters, through the reversed table and joins
     * the found style name with it into a lookup key. The second looks each key up in the column
     * table and emits a wrapped name line and value line for it.
     */
    public Vector buildFontLines() {
        Vector source = new Vector();
        Vector lines = new Vector();
        Properties mapping = controller.loadEntries(getCurrentMode());
        Object props[] = mapping.values().toArray();
        for (int k = 0; k < props.length; k++) {
            // Drops the first four characters, so "abcdXYZ" becomes "XYZ"; a value shorter than
            // four characters throws StringIndexOutOfBoundsException out of the method.
            String value = props[k].toString().substring(4, props[k].toString().length());
            // The reversed table is fetched once per value, inside the loop.
            Properties sourceProps = resources.loadReversed();
            // A value with no match gives a null styleName, and the toString call then throws out
            // of the method; only the second loop catches NullPointerException.
            String styleName = sourceProps.getProperty(value);
            source.addElement(styleName.toString() + value);
            if (abortFlag) break;
        }
        for (int i = 0; i < source.size(); i++) {
            try {
                Object key = source.elementAt(i);
                Object val = resources.loadColumns().get(key);
                // Font.getName returns the name the font was created with, so name is the same
                // text as the key.
                Font font = new Font(key.toString(), Font.BOLD, 12);
                String name = font.getName();
                // For key "Arial" and value "x", wrapText gets "Arial\nx", which is shorter than
                // 100 and comes back unchanged, so the line is "Arial\nx\n".
                lines.addElement(wrapText(name + '\n' + val.toString(), 100) + '\n');
            } catch (NullPointerException npe) {
            }
            if (abortFlag) break;
        }
        System.out.println(decodeText("") + lines);
        return lines;
    }

    /**
     * Builds the first tab of the main dialog: a header, the panel stored by setContentPanel
     * inside a scroll pane, and the name field below it.
     */
    public JPanel buildSettingsPanel(String caller) {
        JPanel uiPanel = new JPanel(new BorderLayout());
        JPanel panel1 = new JPanel(new BorderLayout());
        panel1.setBorder(createPanelBorder(decodeText("")));
        panel1.add(new JLabel(decodeText("")), BorderLayout.WEST);
        panel1.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel editPanel = new JPanel(new BorderLayout());
        JLabel nameLabel = new JLabel(decodeText(""));
        System.out.println(decodeText(""));
        nameInputField = new JTextField();
        // For every caller except the two accepted ones the name field is read-only.
        // submitAdvancedDialog refuses an empty name, so in that case the field must be filled by
        // fillFields before OK can succeed.
        if (!caller.equalsIgnoreCase(decodeText("")) &&
                !caller.equalsIgnoreCase(decodeText(""))) {
            nameInputField.setEditable(false);
        }
        JPanel namePanel = new JPanel(new BorderLayout());
        namePanel.setBorder(createPanelBorder(decodeText("")));
        namePanel.add(nameLabel, BorderLayout.WEST);
        namePanel.add(nameInputField, BorderLayout.CENTER);
        editPanel.add(new JScrollPane(getContentPanel()), BorderLayout.CENTER);
        editPanel.add(namePanel, BorderLayout.SOUTH);
        JPanel buttonPanel = new JPanel();
        FlowLayout layout5 = new FlowLayout();
        layout5.setAlignment(FlowLayout.LEFT);
        buttonPanel.setLayout(layout5);
        uiPanel.add(panel1, BorderLayout.NORTH);
        uiPanel.add(editPanel, BorderLayout.CENTER);
        return uiPanel;
    }

    /**
     * Resolves an image name against a folder in the working directory: with user.dir /work, a.png
     * resolves to /work/<folder>/a.png on Unix; a missing file gives an icon with no image rather
     * than an error.
     */
    public ImageIcon loadIcon2(String imageName) {
        return new ImageIcon(System.getProperty("user.dir") +
                File.separator +
                decodeText("") + File.separator + imageName);
    }

    /**
     * Called by SizeCheckListener when enableCheck2 is selected; buildEntryValues reads these four
     * combos only while that box is checked.
     */
    public void enableComboBoxes() {
        comboB.setEnabled(true);
        comboC.setEnabled(true);
        comboA.setEnabled(true);
        comboD.setEnabled(true);
    }

    /**
     * Called once while the advanced dialog is built, so the combos start disabled, and again
     * whenever enableCheck2 is cleared.
     */
    public void disableComboBoxes() {
        comboB.setEnabled(false);
        comboC.setEnabled(false);
        comboA.setEnabled(false);
        comboD.setEnabled(false);
    }

    /**
     * Reads a properties file at a fixed path relative to the working directory, takes one
     * property and splits its text into tokens for listCombo. Any exception, including a missing
     * file or a missing property whose null value fails at toString, is swallowed and the tokens
     * collected so far are returned, possibly none.
     */
    private Vector loadFileTokens() {
        Vector v = new Vector();
        try {
            File file = new File(decodeText(""));
            Properties props = new Properties();
            props.load(new FileInputStream(file));
            Object obj = props.get(decodeText(""));
            String fontList = obj.toString();
            StringTokenizer token = new StringTokenizer(fontList.toString(), "");
            for (int k = 0; token.hasMoreTokens(); k++) {
                String next = token.nextToken();
                if (abortFlag) return v;
                if (next != null) v.addElement(next);
            }
        } catch (Exception ex) {
        }
        return v;
    }

    /**
     * Builds the nested alarm dialog: a size row of four combos behind a check box, then a 17 by 3
     * grid of five mutually exclusive input types (single, list, text, grid of four, row of four).
     * The options button hands the caller to ToolbarActionListener, and buildEntryValues later
     * reads whichever input type is selected.
     */
    public JDialog showAdvancedDialog(final String caller) {
        JPanel editorPanel = new JPanel(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        panel2.setBorder(createPanelBorder(decodeText("")));
        panel2.add(new JLabel(decodeText("")), BorderLayout.WEST);
        panel2.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel panel3 = new JPanel(new BorderLayout());
        JLabel optionLabel = createSizedLabel(decodeText(""), 150, 20);
        // comboA and comboC take the short list, comboD and comboB the long one, and they are laid
        // out in the order comboA, comboD, label, comboC, comboB.
        comboA = createComboBox(buildSmallSizeValues(), 40, 20);
        comboD = createComboBox(buildSizeValues(), 120, 20);
        JLabel x = createSizedLabel(decodeText(""), 20, 20);
        comboB = createComboBox(buildSizeValues(), 120, 20);
        comboC = createComboBox(buildSmallSizeValues(), 40, 20);
        enableCheck2 = new JCheckBox(decodeText(""));
        // Must run after all four combos exist and before the listener is added, so the combos
        // start disabled to match the cleared check box.
        disableComboBoxes();
        enableCheck2.addChangeListener(new SizeCheckListener(this));
        JPanel cbPanel = new JPanel();
        Box[] y = new Box[2];
        Box[] b = new Box[1];
        b[0] = Box.createVerticalBox();
        y[0] = Box.createHorizontalBox();
        y[0].add(enableCheck2);
        y[0].add(createLabel(""));
        y[0].add(createLabel(""));
        y[0].add(createLabel(""));
        y[0].add(Box.createVerticalStrut(15));
        b[0].add(y[0]);
        y[1] = Box.createHorizontalBox();
        y[1].add(optionLabel);
        y[1].add(comboA);
        y[1].add(comboD);
        y[1].add(x);
        y[1].add(comboC);
        y[1].add(comboB);
        y[1].add(Box.createVerticalStrut(15));
        b[0].add(y[1]);
        cbPanel.add(b[0]);
        FlowLayout layout5 = new FlowLayout();
        layout5.setAlignment(FlowLayout.LEFT);
        JPanel sizePanel = new JPanel(layout5);
        sizePanel.add(cbPanel);
        sizePanel.setBorder(createPanelBorder(""));
        // 17 rows of 3 give 51 cells, and exactly 51 components are added below. Each radio opens
        // a row padded with two blank labels, and each of its label and field pairs follows in a
        // row that starts with a blank label as an indent.
        JPanel optionPanel = new JPanel(new GridLayout(17, 3));
        optionPanel.setBorder(createPanelBorder(decodeText("")));
        singleRadio = new JRadioButton(decodeText(""));
        singleRadio.setSelected(true);
        // Each radio carries its own mode name; ModeRadioListener passes it to selectMode, which
        // switches the enabled fields.
        singleRadio.addActionListener(new ModeRadioListener(this, decodeText("")));
        singleField = new JTextField();
        singleLabel = new JLabel(decodeText(""));
        listRadio = new JRadioButton(decodeText(""));
        listRadio.addActionListener(new ModeRadioListener(this, decodeText("")));
        // Filled from loadFileTokens, so the combo is empty when that file or property cannot be
        // read.
        listCombo = createComboBox(loadFileTokens(), 20, 120);
        listLabel = new JLabel(decodeText(""));
        listValueLabel = new JLabel(decodeText(""));
        listValueField = new JTextField();
        textRadio = new JRadioButton(decodeText(""));
        textRadio.addActionListener(new ModeRadioListener(this, decodeText("")));
        textField = new JTextField();
        textLabel = new JLabel(decodeText(""));
        gridRadio = new JRadioButton(decodeText(""));
        gridRadio.addActionListener(new ModeRadioListener(this, decodeText("")));
        gridLabel1 = new JLabel(decodeText(""));
        gridLabel2 = new JLabel(decodeText(""));
        gridLabel3 = new JLabel(decodeText(""));
        gridLabel4 = new JLabel(decodeText(""));
        gridField1 = new JTextField();
        gridField2 = new JTextField();
        gridField3 = new JTextField();
        gridField4 = new JTextField();
        rowRadio = new JRadioButton(decodeText(""));
        rowRadio.addActionListener(new ModeRadioListener(this, decodeText("")));
        rowField1 = new JTextField();
        rowField2 = new JTextField();
        rowField3 = new JTextField();
        rowField4 = new JTextField();
        rowLabel1 = new JLabel(decodeText(""));
        rowLabel2 = new JLabel(decodeText(""));
        rowLabel3 = new JLabel(decodeText(""));
        rowLabel4 = new JLabel(decodeText(""));
        // The group makes the five type radios mutually exclusive; getSelectedText(typeGroup) then
        // yields the label that buildEntryValues branches on.
        typeGroup = new ButtonGroup();
        typeGroup.add(singleRadio);
        typeGroup.add(listRadio);
        typeGroup.add(textRadio);
        typeGroup.add(gridRadio);
        typeGroup.add(rowRadio);
        optionPanel.add(singleRadio);
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(singleLabel);
        optionPanel.add(singleField);
        optionPanel.add(listRadio);
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(listLabel);
        optionPanel.add(listCombo);
        optionPanel.add(createLabel(""));
        optionPanel.add(listValueLabel);
        optionPanel.add(listValueField);
        optionPanel.add(textRadio);
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(textLabel);
        optionPanel.add(textField);
        optionPanel.add(gridRadio);
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(gridLabel1);
        optionPanel.add(gridField1);
        optionPanel.add(createLabel(""));
        optionPanel.add(gridLabel2);
        optionPanel.add(gridField2);
        optionPanel.add(createLabel(""));
        optionPanel.add(gridLabel3);
        optionPanel.add(gridField3);
        optionPanel.add(createLabel(""));
        optionPanel.add(gridLabel4);
        optionPanel.add(gridField4);
        optionPanel.add(rowRadio);
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(createLabel(""));
        optionPanel.add(rowLabel1);
        optionPanel.add(rowField1);
        optionPanel.add(createLabel(""));
        optionPanel.add(rowLabel2);
        optionPanel.add(rowField2);
        optionPanel.add(createLabel(""));
        optionPanel.add(rowLabel3);
        optionPanel.add(rowField3);
        optionPanel.add(createLabel(""));
        optionPanel.add(rowLabel4);
        optionPanel.add(rowField4);
        panel3.add(sizePanel, BorderLayout.NORTH);
        panel3.add(optionPanel, BorderLayout.CENTER);
        // Run after every field exists; together with the single field left enabled, this matches
        // singleRadio being selected at start.
        disableGridFields();
        disableListFields();
        disableRowFields();
        disableTextField();
        FlowLayout layout4 = new FlowLayout();
        layout4.setAlignment(FlowLayout.RIGHT);
        JPanel optionBtnPanel = new JPanel(layout4);
        JButton optionsBtn = new JButton(decodeText(""));
        optionsBtn.addActionListener(new ToolbarActionListener(this, caller));
        // One caller gets no options button, so that dialog offers only cancel.
        if (!caller.equalsIgnoreCase(decodeText(""))) {
            optionBtnPanel.add(optionsBtn);
        }
        JButton cancelButton = new JButton(decodeText(""));
        cancelButton.addActionListener(new CancelListener(this));
        optionBtnPanel.add(cancelButton);
        editorPanel.add(optionBtnPanel, BorderLayout.SOUTH);
        editorPanel.add(panel2, BorderLayout.NORTH);
        editorPanel.add(panel3, BorderLayout.CENTER);
        // createDialog already makes the dialog visible, so the location set below moves a dialog
        // that is already on screen.
        editorDialog = createDialog(editorPanel, 650, 620);
        int width = editorDialog.getSize().width;
        int height = editorDialog.getSize().height;
        // Centers the 650 by 620 dialog: on a 1920 by 1080 screen x = (1920 - 650) / 2 = 635 and y
        // = (1080 - 620) / 2 = 230.
        int xPoint = (screenSize.width - width) / 2;
        int yPoint = (screenSize.height - height) / 2;
        editorDialog.setLocation(xPoint, yPoint);

        ActionMap m = editorDialog.getRootPane().getActionMap();
        InputMap im = editorDialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        Object identifier = new Object();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        AdvancedDialogCloseAction action = new AdvancedDialogCloseAction(this);
        im.put(stroke, identifier);
        m.put(identifier, action);
        if (Settings.enabled) {
            abortFlag = !abortFlag;
        }
        return editorDialog;
    }

    /**
     * Twelve items in fixed order for comboD and comboB; buildEntryValues parses the selected text
     * of those two as integers for its range check.
     */
    private Vector buildSizeValues() {
        Vector vec = new Vector();
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement("");
        vec.addElement(decodeText(""));
        vec.addElement(decodeText(""));
        return vec;
    }

    /**
     * Two items for comboA and comboC; buildEntryValues compares the texts of those two for
     * equality.
     */
    private Vector buildSmallSizeValues() {
        Vector vec = new Vector();
        vec.addElement(decodeText(""));
        vec.addElement(decodeText(""));
        return vec;
    }

    /**
     * Makes the four row text fields available to the user.
     */
    public void enableRowFields() {
        // Both flags are set because a field that is merely not editable still looks active and
        // takes focus, while one that is merely disabled would turn editable again as soon as it
        // was enabled.
        rowField1.setEnabled(true);
        rowField2.setEnabled(true);
        rowField3.setEnabled(true);
        rowField4.setEnabled(true);
        rowField1.setEditable(true);
        rowField2.setEditable(true);
        rowField3.setEditable(true);
        rowField4.setEditable(true);
    }

    /**
     * Makes the four grid text fields available to the user.
     */
    public void enableGridFields() {
        gridField1.setEnabled(true);
        gridField2.setEnabled(true);
        gridField3.setEnabled(true);
        gridField4.setEnabled(true);
        gridField1.setEditable(true);
        gridField2.setEditable(true);
        gridField3.setEditable(true);
        gridField4.setEditable(true);
    }

    /**
     * Makes the single text input field available to the user.
     */
    public void enableSingleField() {
        singleField.setEnabled(true);
        singleField.setEditable(true);
    }

    /**
     * Makes the list combo box and its value field available to the user.
     */
    public void enableListFields() {
        // The combo box only gets setEnabled; making it editable would let the user type a value
        // outside its list.
        listCombo.setEnabled(true);
        listValueField.setEnabled(true);
        listValueField.setEditable(true);
    }

    /**
     * Makes the text input field available to the user.
     */
    public void enableTextField() {
        textField.setEnabled(true);
        textField.setEditable(true);
    }

    /**
     * Makes the four row text fields unavailable to the user.
     */
    public void disableRowFields() {
        rowField1.setEnabled(false);
        rowField2.setEnabled(false);
        rowField3.setEnabled(false);
        rowField4.setEnabled(false);
        rowField1.setEditable(false);
        rowField2.setEditable(false);
        rowField3.setEditable(false);
        rowField4.setEditable(false);
    }

    /**
     * Makes the four grid text fields unavailable to the user.
     */
    public void disableGridFields() {
        gridField1.setEnabled(false);
        gridField2.setEnabled(false);
        gridField3.setEnabled(false);
        gridField4.setEnabled(false);
        gridField1.setEditable(false);
        gridField2.setEditable(false);
        gridField3.setEditable(false);
        gridField4.setEditable(false);
    }

    /**
     * Makes the single text input field unavailable to the user.
     */
    public void disableSingleField() {
        singleField.setEnabled(false);
        singleField.setEditable(false);
    }

    /**
     * Makes the list combo box and its value field unavailable to the user.
     */
    public void disableListFields() {
        listCombo.setEnabled(false);
        listValueField.setEnabled(false);
        listValueField.setEditable(false);
    }

    /**
     * Makes the text input field unavailable to the user.
     */
    public void disableTextField() {
        textField.setEnabled(false);
        textField.setEditable(false);
    }

    /**
     * <p>Creates a label of the given preferred size.</p>
     *
     * @param text      the input text
     * @param boxWidth  the desired width parameter
     * @param boxHeight the desired height parameter
     * @return Returns the resulting label object
     */
    public JLabel createSizedLabel(String text, int boxWidth, int boxHeight) {
        // Only the preferred size is set: Box and FlowLayout honour it, while GridLayout stretches
        // the label to fill its cell.
        JLabel label = new JLabel(text);
        label.setPreferredSize(new Dimension(boxWidth, boxHeight));
        return label;
    }

    /**
     * Removes each row of the profile table.
     */
    public void refreshRows() {
        // The index is never advanced, so every pass reads row 0 and the loop ends only when
        // getRowCount drops to zero; a pass that removes nothing repeats with the same row.
        for (int i = 0; i < profileTable.getRowCount();) {
            Vector vec = new Vector();
            vec.addElement(profileTable.getValueAt(i, 0));
            vec.addElement(profileTable.getValueAt(i, 1));
            profileTable.removeRow(vec);
            profileTable.validate();
            if (abortFlag) return;
        }
    }

    /**
     * Removes each profile row whose first cell starts with a fixed prefix followed by the trimmed
     * filter, and drops that name from cacheMap. The index grows only when a row is kept, because
     * a removal moves the next row into the same index: for rows pA, pB, q and prefix p, i stays 0
     * through two removals, then q is kept and i becomes 1.
     */
    public void removeRowsByPrefix(String filterBy) {
        int i = 0;
        while (i < profileTable.getRowCount()) {
            String key = profileTable.getValueAt(i, 0).toString();
            String val = profileTable.getValueAt(i, 1).toString();
            if (key.startsWith(decodeText("") + filterBy.trim())) {
                Vector vec = new Vector();
                vec.addElement(key);
                vec.addElement(val);
                cacheMap.remove(profileTable.getValueAt(i, 0));
                profileTable.removeRow(vec);
                profileTable.validate();
            } else
                i++;
            if (abortFlag) return;
        }
    }

    /**
     * Acts for one mode only. It drops the selected row's name from groupMap and cacheMap before
     * removing the row itself. With no selection getSelectedRow returns -1, which getValueAt does
     * not accept.
     */
    public void removeSelectedRow(String actionMode) {
        if (actionMode.equalsIgnoreCase(decodeText(""))) {
            Vector cells = new Vector();
            int row = profileTable.getSelectedRow();
            groupMap.remove(profileTable.getValueAt(row, 0));
            cacheMap.remove(profileTable.getValueAt(row, 0));
            cells.addElement(profileTable.getValueAt(row, 0));
            cells.addElement(profileTable.getValueAt(row, 1));
            profileTable.removeRow(cells);
            profileTable.validate();
        }
    }

    /**
     * Two caller cases. One removes the selected entry row and its entries key, built from the
     * first two cells joined by a fixed separator, the same form updateEntry and
     * replaceSelectedEntry build. The other detaches the selected tree node and passes that path's
     * settings to the data store with a fixed command. The catch turns an out-of-range index, such
     * as -1 with no row selected, into a printed message.
     */
    public void removeSelectedEntry(String caller) {
        try {
            if (caller.equalsIgnoreCase(decodeText(""))) {
                int tableRow = entryTable.getSelectedRow();
                String keyName = entryTable.getValueAt(tableRow, 0) + decodeText("") + entryTable.getValueAt(tableRow, 1);
                entries.remove(keyName);
                Vector cells = new Vector();
                cells.addElement(entryTable.getValueAt(tableRow, 0));
                cells.addElement(entryTable.getValueAt(tableRow, 1));
                cells.addElement(entryTable.getValueAt(tableRow, 2));
                entryTable.removeRow(cells);
                entryTable.validate();
                return;
            }
            if (caller.equalsIgnoreCase(decodeText(""))) {
                // The node is detached before the selection path is read, and nodeProperties is
                // given the objects along that path.
                controller.profileTree.selectedNode().removeFromParent();
                TreePath path = controller.profileTree.getSelectionPath();
                Object[] keys = path.getPath();
                Properties settings = controller.nodeProperties(keys);
                controller.dataStore.execute(decodeText(""), settings);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            System.out.println(decodeText("") + ex.getMessage());
        }
    }

    /**
     * Replaces the entries collection with a copy of the given properties.
     *
     * @param props the updated data collection
     */
    public void setEntries(Properties props) {
        // The new table is a shallow copy: adding or removing keys later does not change props,
        // but nested values are the same objects.
        entries = new Properties();
        entries.putAll(props);
    }

    /**
     * Builds and shows the entry edit dialog.
     *
     * @param caller the calling component
     * @return the dialog that was created
     */
    public JDialog showEditDialog(String caller) {
        // Prepares and shows the edit dialog. For matching callers selectedName comes from the
        // defaults, falling back to the selected profile row when that lookup fails. A snapshot of
        // entries is taken, the content and entry tabs are built, and the save button appears
        // unless the caller marks a new entry.
        try {
            if (caller.startsWith(decodeText("")) && caller.startsWith(decodeText(""))) {
                try {
                    selectedName = getDefaults().get(decodeText("")).toString();
                } catch (Exception missing) {
                    int selectedRow = profileTable.getSelectedRow();
                    selectedName = profileTable.getValueAt(selectedRow, 0).toString();
                }
            }
        } catch (Exception ex) {
            // Errors from both lookups, such as no row selected, are printed and the dialog is
            // built anyway.
            ex.printStackTrace();
        }
        // clone copies only the top-level table, so nested Properties are shared between entries
        // and the snapshot.
        backupEntries = (Properties) entries.clone();
        JPanel panel5 = new JPanel(new BorderLayout());
        JTabbedPane entryTabs = new JTabbedPane();
        // Order matters: buildContentPanel creates nameField, contentArea and styleGroup, and
        // buildEntryPanel creates valueField3, categoryCombo, entryTable and the spacing radios,
        // all of which applyEntry and buildEntryProps read later.
        JPanel contentPanel = buildContentPanel();
        JPanel listPanel = buildEntryPanel(caller);
        entryTabs.add(decodeText(""), contentPanel);
        entryTabs.add(decodeText(""), listPanel);
        JPanel buttonPanel = new JPanel();
        FlowLayout layout6 = new FlowLayout();
        layout6.setAlignment(FlowLayout.RIGHT);
        buttonPanel.setLayout(layout6);
        JButton saveButton = new JButton(decodeText(""));
        saveButton.addActionListener(new PauseActionListener(this, caller));
        JButton button = new JButton(decodeText(""));
        button.addActionListener(new CancelListener(this));
        // For the new-entry caller only the cancel button is added.
        boolean newEntry = caller.equalsIgnoreCase(decodeText(""));
        // When abortFlag is set no new dialog is built, and the lines below position the dialog
        // left in editDialog by an earlier call.
        if (!abortFlag) {
            if (!newEntry) buttonPanel.add(saveButton);
            buttonPanel.add(button);
            panel5.add(buttonPanel, BorderLayout.SOUTH);
            panel5.add(entryTabs, BorderLayout.CENTER);
            editDialog = createDialog(panel5, 750, 400);
        }
        int width = editDialog.getSize().width;
        int height = editDialog.getSize().height;
        // Same centering as the main dialog: 750 by 400 on 1920 by 1080 gives 585, 340.
        int xPoint = (screenSize.width - width) / 2;
        int yPoint = (screenSize.height - height) / 2;
        editDialog.setLocation(xPoint, yPoint);

        ActionMap m = editDialog.getRootPane().getActionMap();
        InputMap im = editDialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        Object identifier = new Object();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        EditDialogCloseAction action = new EditDialogCloseAction(this);
        im.put(stroke, identifier);
        m.put(identifier, action);
        return editDialog;
    }

    /**
     * Builds the profile list tab: a two-column profileTable with a click listener and two
     * buttons, reset and remove. fillRows, removeSelectedRow and the commit methods all work on
     * this table.
     */
    public JPanel buildListPanel(String caller) {
        JPanel panel4 = new JPanel(new BorderLayout());
        JPanel panel5 = new JPanel(new BorderLayout());
        panel5.setBorder(createPanelBorder(decodeText("")));
        panel5.add(new JLabel(decodeText("")), BorderLayout.WEST);
        panel5.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        // This local two-name array shadows the three-name columnNames field that entryTable uses.
        String columnNames[] = {decodeText(""), decodeText("")};
        JPanel basePanel = new JPanel(new BorderLayout());
        basePanel.setBorder(createPanelBorder(""));
        profileTable = createTable(null, columnNames);
        profileTable.addMouseListener(new RowClickListener2(this, caller));
        basePanel.add(new JScrollPane(profileTable), BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel();
        FlowLayout layout7 = new FlowLayout();
        layout7.setAlignment(FlowLayout.LEFT);
        buttonPanel.setLayout(layout7);
        JButton button3 = new JButton(decodeText(""));
        button3.addActionListener(new ResetListener(this));
        JButton button4 = new JButton(decodeText(""));
        // Removes the selected profile row for the current mode, read at click time.
        button4.addActionListener(new PlayActionListener(this));
        buttonPanel.add(button3);
        buttonPanel.add(button4);
        panel4.add(buttonPanel, BorderLayout.SOUTH);
        panel4.add(panel5, BorderLayout.NORTH);
        panel4.add(basePanel, BorderLayout.CENTER);
        return panel4;
    }

    /**
     * Builds the third tab with two check boxes, the first selected by default;
     * submitAdvancedDialog reads both and fillFields sets them from stored values.
     */
    public JPanel buildCheckPanel() {
        JPanel panel1 = new JPanel(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        panel2.setBorder(createPanelBorder(decodeText("")));
        JLabel whatLabel = new JLabel(decodeText(""));
        whatLabel.setUI(new TitleLabelUI());
        panel2.add(whatLabel, BorderLayout.WEST);
        panel2.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel cbPanel = new JPanel();
        firstCheck = new JCheckBox(decodeText(""));
        secondCheck = new JCheckBox(decodeText(""));
        firstCheck.setSelected(true);
        Box[] y = new Box[2];
        Box[] b = new Box[1];
        b[0] = Box.createVerticalBox();
        y[0] = Box.createHorizontalBox();
        y[0].add(firstCheck);
        y[0].add(Box.createVerticalStrut(15));
        b[0].add(y[0]);
        y[1] = Box.createHorizontalBox();
        y[1].add(secondCheck);
        y[1].add(Box.createVerticalStrut(15));
        b[0].add(y[1]);
        cbPanel.add(b[0]);
        FlowLayout layout2 = new FlowLayout();
        layout2.setAlignment(FlowLayout.LEFT);
        JPanel sizePanel2 = new JPanel(layout2);
        sizePanel2.add(cbPanel);
        sizePanel2.setBorder(createPanelBorder(""));
        panel1.add(panel2, BorderLayout.NORTH);
        panel1.add(sizePanel2, BorderLayout.CENTER);
        return panel1;
    }

    /**
     * Builds the fourth tab: the interval radio group on top and seven check boxes below, one per
     * row, all selected at start. submitAdvancedDialog joins the labels of the selected boxes and
     * fillFields selects a box when its label appears in the stored list.
     */
    public JPanel buildOptionPanel() {
        JPanel panel1 = new JPanel(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        panel2.setBorder(createPanelBorder(decodeText("")));
        JLabel whatLabel3 = new JLabel(decodeText(""));
        whatLabel3.setUI(new TitleLabelUI());
        panel2.add(whatLabel3, BorderLayout.WEST);
        panel2.add(
                new JLabel(loadIcon2(decodeText(""))),
                BorderLayout.EAST);
        JPanel rootPanel = new JPanel(new BorderLayout());
        JPanel leftPanel = new JPanel(new GridLayout(7, 1));
        String labels[] = {decodeText(""), decodeText(""), decodeText(""),
                decodeText(""), decodeText(""), decodeText(""),
                decodeText("")};
        checkBoxes = new JCheckBox[7];
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i] = new JCheckBox(labels[i]);
            checkBoxes[i].setSelected(true);
            leftPanel.add(checkBoxes[i]);
            // Breaking out early leaves the remaining array slots null.
            if (abortFlag) break;
        }
        leftPanel.setBorder(createPanelBorder(""));
        JPanel panel4 = new JPanel(new BorderLayout());
        panel4.add(buildRadioGroupPanel(), BorderLayout.NORTH);
        panel4.add(leftPanel, BorderLayout.CENTER);
        JPanel upperPanel = new JPanel(new BorderLayout());
        panel1.add(panel2, BorderLayout.NORTH);
        panel1.add(panel4, BorderLayout.CENTER);
        return panel1;
    }

    /**
     * Builds the interval choice: radios in sourceGroup, each with a number field and units label.
     * ModeActionListener enables only the field next to the clicked radio; submitAdvancedDialog
     * reads the field that matches the selected label.
     */
    private JPanel buildRadioGroupPanel() {
        JPanel panel = new JPanel();
        firstRadio = new JRadioButton(decodeText(""));
        firstRadio.addActionListener(new ModeActionListener(this, decodeText("")));
        secondRadio = new JRadioButton(decodeText(""));
        secondRadio.addActionListener(new ModeActionListener(this, decodeText("")));
        thirdRadio = new JRadioButton(decodeText(""));
        thirdRadio.addActionListener(new ModeActionListener(this, decodeText("")));
        firstRadio.setSelected(true);
        sourceGroup = new ButtonGroup();
        sourceGroup.add(firstRadio);
        sourceGroup.add(secondRadio);
        sourceGroup.add(thirdRadio);
        firstRadio.setPreferredSize(new Dimension(130, 20));
        secondRadio.setPreferredSize(new Dimension(130, 20));
        thirdRadio.setPreferredSize(new Dimension(130, 20));
        firstInput = new NumberField();
        secondInput = new NumberField();
        thirdInput = new NumberField();
        firstInput.setPreferredSize(new Dimension(150, 20));
        secondInput.setPreferredSize(new Dimension(150, 20));
        thirdInput.setPreferredSize(new Dimension(150, 20));
        // Only the first input starts enabled, matching firstRadio being selected.
        secondInput.setEnabled(false);
        thirdInput.setEnabled(false);
        JLabel unitsLabel_A = createLabel(decodeText(""));
        JLabel unitsLabel_B = createLabel(decodeText(""));
        JLabel unitsLabel_C = createLabel(decodeText(""));
        unitsLabel_A.setPreferredSize(new Dimension(150, 20));
        unitsLabel_B.setPreferredSize(new Dimension(150, 20));
        unitsLabel_C.setPreferredSize(new Dimension(150, 20));

        Box[] box = new Box[4];
        Box[] b = new Box[1];
        b[0] = Box.createVerticalBox();
        box[0] = Box.createHorizontalBox();
        box[0].add(firstRadio);
        box[0].add(firstInput);
        box[0].add(unitsLabel_A);
        // A blank 20 by 20 label adds fixed spacing at the end of each row.
        box[0].add(createSizedLabel("", 20, 20));
        box[0].add(Box.createVerticalStrut(15));
        b[0].add(box[0]);

        box[1] = Box.createHorizontalBox();
        box[1].add(secondRadio);
        box[1].add(secondInput);
        box[1].add(unitsLabel_B);
        box[1].add(createSizedLabel("", 20, 20));
        box[1].add(Box.createVerticalStrut(15));
        b[0].add(box[1]);
        b[0].add(Box.createVerticalStrut(15));
        panel.add(b[0]);
        FlowLayout layout3 = new FlowLayout();
        layout3.setAlignment(FlowLayout.LEFT);
        JPanel sizePanel3 = new JPanel(layout3);
        sizePanel3.add(panel);
        sizePanel3.setBorder(createPanelBorder(""));
        return sizePanel3;
    }

    /**
     * Exactly one of the three inputs is enabled after each of these three methods;
     * ModeActionListener and fillFields call them.
     */
    public void selectFirstInput() {
        firstInput.setEnabled(true);
        secondInput.setEnabled(false);
        thirdInput.setEnabled(false);
    }

    public void selectSecondInput() {
        firstInput.setEnabled(false);
        secondInput.setEnabled(true);
        thirdInput.setEnabled(false);
    }

    public void selectThirdInput() {
        firstInput.setEnabled(false);
        secondInput.setEnabled(false);
        thirdInput.setEnabled(true);
    }

    public JTextField getThirdInput() {
        return thirdInput;
    }

    /**
     * Builds a RecordTable with the given column names and optional rows, then installs a new
     * CellRenderer as the default for the cached renderer class.
     */
    public RecordTable createTable(Vector allDataEntries, String[] columnNames) {
        Class colorClass = null;
        RecordTable mapTable = new RecordTable();
        mapTable.setColumnNames(columnNames);
        if (allDataEntries != null) {
            Object[][] rowData = toRows(allDataEntries, columnNames);
            mapTable.setRowData(rowData);
        } else mapTable.setRowData((Object[][]) null);
        mapTable.reloadModel();
        // rendererClass is static, so the first table made by any editor stores Object.class and
        // later calls reuse it; the renderer therefore covers every column whose class resolves to
        // Object.
        if ((colorClass = ConfigEditor.rendererClass) == null) {
            colorClass =
                    Object.class;
            ConfigEditor.rendererClass = colorClass;
        } else colorClass = ConfigEditor.rendererClass;
        mapTable.setDefaultRenderer(colorClass, new CellRenderer());
        return mapTable;
    }

    /**
     * Same steps as createTable, for the editable entry table.
     */
    public EditableTable createEntryTable(Vector allDataEntries, String[] columnNames) {
        Class colorClass = null;
        EditableTable mapTable = new EditableTable();
        mapTable.setColumnNames(columnNames);
        if (allDataEntries != null) {
            Object[][] rowData = toRows(allDataEntries, columnNames);
            mapTable.setRowData(rowData);
        } else mapTable.setRowData((Object[][]) null);
        mapTable.reloadModel();
        if ((colorClass = ConfigEditor.rendererClass) == null) {
            colorClass =
                    Object.class;
            ConfigEditor.rendererClass = colorClass;
        } else colorClass = ConfigEditor.rendererClass;
        mapTable.setDefaultRenderer(colorClass, new CellRenderer());
        return mapTable;
    }

    /**
     * Turns a vector of row vectors into a 2D array, taking the width from the first row but
     * filling only columnNames.length cells per row. For three rows of two elements and two names
     * the result is 3 by 2. An empty vector yields null, which the tables accept as no rows; a row
     * shorter than the column count throws.
     */
    private Object[][] toRows(Vector allDataEntries, String[] columnNames) {
        int rowCount = allDataEntries.size();
        Object[][] rowData = (Object[][]) null;
        if (rowCount > 0) rowCount = allDataEntries.size();
        else return rowData;
        rowData = new Object[rowCount][((Vector) allDataEntries.elementAt(0)).size()];
        int i = 0;
        while (i < allDataEntries.size()) {
            for (int k = 0; k < columnNames.length; k++) {
                Vector rowEntry = ((Vector) allDataEntries.elementAt(i));
                rowData[i][k] = rowEntry.elementAt(k);
                // An abort here leaves the rest of the array null.
                if (abortFlag) break;
            }
            i++;
            if (abortFlag) break;
        }
        return rowData;
    }

    /**
     * A fresh four-item vector on each call; buildEntryPanel fills categoryCombo from it and, in
     * toolbar mode, appends one more item.
     */
    private Vector createSampleRow() {
        Vector dataRow = new Vector();
        dataRow.addElement("");
        dataRow.addElement("");
        dataRow.addElement("");
        dataRow.addElement(decodeText(""));
        return dataRow;
    }

    /**
     * Returns the label of the first selected button, or the initial value when none is selected.
     * Every element is cast to JRadioButton, so the group must hold only radio buttons, as all
     * groups in this class do.
     */
    public String getSelectedText(ButtonGroup buttonGroup) {
        Enumeration buttons = buttonGroup.getElements();
        String selectedText = "";
        while (buttons.hasMoreElements()) {
            JRadioButton button2 = (JRadioButton) buttons.nextElement();
            if (button2.isSelected() == true) {
                selectedText = button2.getText();
                return selectedText;
            }
        }
        return selectedText;
    }

    /**
     * Adds a new entry built from the advanced dialog to the entry table.
     */
    public void addEntry() {
        // buildEntryValues returns null only when its range check fails, and then the dialog stays
        // open with a message.
        Properties settings = buildEntryValues();
        if (settings == null) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        String name = settings.get(decodeText("")).toString();
        String value = settings.get(decodeText("")).toString();
        String styleValue = settings.get(decodeText("")).toString();
        // The key removed here is left out of the settings stored in entries.
        settings.remove(decodeText(""));
        Vector cells = new Vector();
        cells.addElement(name);
        cells.addElement(value);
        cells.addElement(styleValue);
        Properties defaults = getDefaults();
        String pathKey = settings.get(decodeText("")).toString();
        // On a duplicate key the dialog is closed without adding anything, so the user has to
        // reopen it to try again.
        if (entries.containsKey(pathKey)) {
            JOptionPane.showMessageDialog(null,
                    decodeText(""));
            editorDialog.setVisible(false);
            editorDialog.dispose();
            return;
        }
        // The row and the entries map are updated together, tied by the same path key that
        // removeSelectedEntry rebuilds from the row cells.
        entryTable.addRowFromVector(cells);
        entries.put(pathKey, settings);
        editorDialog.setVisible(false);
        editorDialog.dispose();
    }

    /**
     * Replaces the selected entry with the values from the advanced dialog.
     */
    public void updateEntry() {
        // Replaces the selected entry row and its stored settings. The new row holds value, style
        // and size, while addEntry stores name, value and style. The old key is rebuilt from the
        // selected row's first two cells in the form removeSelectedEntry uses.
        Properties settings = buildEntryValues();
        if (settings == null) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        String name = settings.get(decodeText("")).toString();
        String value = settings.get(decodeText("")).toString();
        String styleValue = settings.get(decodeText("")).toString();
        String sizeValue = settings.get(decodeText("")).toString();
        settings.remove(decodeText(""));
        Vector cells = new Vector();
        cells.addElement(value);
        cells.addElement(styleValue);
        cells.addElement(sizeValue);

        String selectedStr, editStr = null;
        int tableRow = entryTable.getSelectedRow();

        selectedStr = entryTable.getValueAt(tableRow, 0).toString() + decodeText("") +
                entryTable.getValueAt(tableRow, 1).toString();
        // Finds the owning group: the selected profile row normally; the defaults when
        // profileTable was never built and the lookup throws NullPointerException; none when no
        // profile row is selected, in which case entries is rekeyed under the new name and
        // replaceEntry below does nothing.
        try {
            tableRow = profileTable.getSelectedRow();
            editStr = profileTable.getValueAt(tableRow, 0).toString();
        } catch (NullPointerException npe) {
            editStr = getDefaults().get(decodeText("")).toString();
        } catch (ArrayIndexOutOfBoundsException ex) {
            editStr = null;
            entries.remove(selectedStr);
            entries.put(name, settings);
        }
        replaceSelectedEntry(cells);
        replaceEntry(editStr, selectedStr, settings);
        editorDialog.setVisible(false);
        editorDialog.dispose();
    }

    /**
     * Passes the advanced dialog values to the controller for checking.
     */
    public void applySettings() {
        // Sends the dialog values to controller.checkEntry; on false a message is shown and the
        // dialog stays open for correction.
        int selectedRow = 0;
        Properties settings = buildEntryValues();
        if (settings == null) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        } else settings.remove(decodeText(""));

        boolean status = false;
        status = controller.checkEntry(settings);
        if (status == false) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        editorDialog.setVisible(false);
        editorDialog.dispose();
    }

    /**
     * Updates the selected tree node's properties and renames the node.
     */
    public void copyEntry() {
        // Updates the selected tree node from the dialog values and gives it a new name. The tree
        // must have a selection; with none, getSelectionPath is null and getPath throws.
        int tableRow = 0;
        String editStr = null;
        Properties settings1, settings2, settings = buildEntryValues();
        if (settings == null) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        } else settings.remove(decodeText(""));
        TreePath path = controller.profileTree.getSelectionPath();
        Object[] keys = path.getPath();
        settings1 = controller.nodeProperties(keys);
        // This local settings2 shadows the field of the same name, so getSettings is not changed.
        // The copy hands the controller a separate top-level table alongside the new values.
        settings2 = new Properties();
        settings2.putAll(settings1);
        controller.updateEntry(settings2, settings);
        editStr = settings.get(decodeText("")).toString();
        renameTreeNode(editStr);
        editorDialog.setVisible(false);
        editorDialog.dispose();
    }

    /**
     * Replaces the selected profile table row.
     *
     * @param cells the new row values
     */
    public void replaceSelectedRow(Vector cells) {
        // Removes the selected row by its two cell values and adds the new cells with
        // addRowFromVector, instead of writing into the old position.
        int row = profileTable.getSelectedRow();
        Vector cells2 = new Vector();
        cells2.addElement(profileTable.getValueAt(row, 0));
        cells2.addElement(profileTable.getValueAt(row, 1));
        profileTable.removeRow(cells2);
        profileTable.validate();
        profileTable.addRowFromVector(cells);
    }

    /**
     * Replaces the selected entry table row.
     *
     * @param cells the new row values
     */
    public void replaceSelectedEntry(Vector cells) {
        // Three-cell version of replaceSelectedRow for the entry table; a row must be selected.
        int row = entryTable.getSelectedRow();
        String keyName = entryTable.getValueAt(row, 0).toString() + decodeText("") +
                entryTable.getValueAt(row, 1).toString();
        Vector cells2 = new Vector();
        cells2.addElement(entryTable.getValueAt(row, 0));
        cells2.addElement(entryTable.getValueAt(row, 1));
        cells2.addElement(entryTable.getValueAt(row, 2));
        entryTable.removeRow(cells2);
        entryTable.validate();
        entryTable.addRowFromVector(cells);
    }

    /**
     * Replaces the selected tree node with a new leaf node of the given name.
     *
     * @param newName the name of the new node
     */
    public void renameTreeNode(String newName) {
        // Removes the selected node through the tree model, which notifies the tree, and adds a
        // leaf with the new name under the same parent, so any children of the old node are
        // dropped. Selecting the root leaves no parent, and DefaultTreeModel.removeNodeFromParent
        // rejects a node without one.
        ProfileTree tree = controller.profileTree;
        DefaultMutableTreeNode node = null;
        node = tree.selectedNode();

        TreePath path = tree.getSelectionPath();
        Object[] keys = path.getPath();
        Properties profileProps = controller.nodeProperties(keys);
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
        String userObj = node.getUserObject().toString();
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        treeModel.removeNodeFromParent(node);
        DefaultMutableTreeNode cbNode =
                controller.profileTree.addNode(
                        parentNode,
                        newName,
                        false,
                        controller.profileTree.leafType);

        // validate, revalidate and repaint make the tree show the changed model at once.
        controller.profileTree.validate();
        controller.profileTree.revalidate();
        controller.profileTree.repaint();
    }

    /**
     * Replaces the selected node with a group node of the given name and adds
     * a leaf for each key of that name's mapping.
     *
     * @param newName        the name of the new group node
     * @param updatedMapping the mapping of group names to their entries
     */
    public void rebuildNodes(String newName, HashMap updatedMapping) {

        // Like renameTreeNode, but the new node is a group and gets one leaf per key of
        // updatedMapping.get(newName); a name missing from the map gives null, and the keys call
        // throws.
        ProfileTree tree = controller.profileTree;
        DefaultMutableTreeNode node = null;
        node = tree.selectedNode();

        TreePath path = tree.getSelectionPath();
        Object[] keys = path.getPath();
        Properties profileProps = controller.nodeProperties(keys);
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
        DefaultTreeModel treeModel = (DefaultTreeModel) tree.getModel();
        treeModel.removeNodeFromParent(node);
        DefaultMutableTreeNode cbNode =
                controller.profileTree.addNode(
                        parentNode,
                        newName,
                        false,
                        controller.profileTree.groupType);

        Properties entryProps = (Properties) updatedMapping.get(newName);
        Enumeration entryKeys = entryProps.keys();
        // A Properties table enumerates its keys in no fixed order, so leaves may appear in a
        // different order from insertion.
        while (entryKeys.hasMoreElements()) {
            Object entryKey = entryKeys.nextElement();
            DefaultMutableTreeNode dtmNode =
                    controller.profileTree.addNode(
                            cbNode,
                            entryKey,
                            false,
                            controller.profileTree.leafType);

            if (abortFlag) return;
        }
        controller.profileTree.validate();
        controller.profileTree.revalidate();
        controller.profileTree.repaint();
    }

    /**
     * Removes the children of the selected profile tree node and adds a group
     * node for each root name with a leaf for each of its entries.
     *
     * @param rootNodes the root names to add
     * @param groupMap  the mapping of root names to their entries
     */
    public void rebuildTree(HashMap rootNodes, HashMap groupMap) {
        // Clears the selected node's children and rebuilds them: a group for each key of
        // rootNodes, with leaves from the matching groupMap entry. submitAdvancedDialog passes
        // cacheMap as rootNodes, so its keys decide which groups appear.
        ProfileTree tree = controller.profileTree;
        DefaultMutableTreeNode node = null;
        node = tree.selectedNode();

        TreePath path = tree.getSelectionPath();
        Object[] keys = path.getPath();
        Properties profileProps = controller.nodeProperties(keys);
        int nodeCount = node.getChildCount();
        // Children are copied into an array first because removing them while reading by index
        // would shift the rest: with three children, removing index 0 and then reading index 1
        // would skip the original second child.
        DefaultMutableTreeNode sets[] = new DefaultMutableTreeNode[nodeCount];
        for (int h = 0; h < nodeCount; h++) {
            sets[h] = (DefaultMutableTreeNode) node.getChildAt(h);
            if (abortFlag) break;
        }
        for (int y = 0; y < sets.length; y++) {
            DefaultMutableTreeNode loadedNode = sets[y];
            DefaultTreeModel treeModel = (DefaultTreeModel) controller.profileTree.getModel();
            treeModel.removeNodeFromParent(loadedNode);
            if (abortFlag) break;
        }
        // HashMap keys come in no fixed order; each root must also be a key of groupMap, since a
        // null group throws at keys().
        Object[] allKeys = rootNodes.keySet().toArray();
        for (Object rootName : allKeys) {
            DefaultMutableTreeNode newNode =
                    controller.profileTree.addNode(
                            rootName,
                            controller.profileTree.groupType);

            Properties entryProps2 = (Properties) groupMap.get(rootName);
            if (abortFlag) return;
            Enumeration entryKeys = entryProps2.keys();
            while (entryKeys.hasMoreElements()) {
                Object entryKey = entryKeys.nextElement();
                DefaultMutableTreeNode dtmNode =
                        controller.profileTree.addNode(
                                newNode,
                                entryKey,
                                false,
                                controller.profileTree.leafType);

                if (abortFlag) return;
            }
            if (abortFlag) break;
        }
        controller.profileTree.validate();
        controller.profileTree.revalidate();
        controller.profileTree.repaint();
    }

    /**
     * Same as rebuildTree, applied to the entry tree.
     *
     * @param rootNodes the root names to add
     * @param groupMap  the mapping of root names to their entries
     */
    public void rebuildSecondTree(HashMap rootNodes, HashMap groupMap) {
        // Same rebuild as rebuildTree on the entry tree, starting from its selected branch and its
        // own properties lookup.
        DefaultMutableTreeNode node = controller.entryTree.selectedBranch();
        TreePath path = controller.entryTree.getSelectionPath();
        Object[] keys = path.getPath();
        Properties profileProps = controller.entryProperties(keys);
        int nodeCount = node.getChildCount();
        DefaultMutableTreeNode sets[] = new DefaultMutableTreeNode[nodeCount];
        for (int h = 0; h < nodeCount; h++) {
            sets[h] = (DefaultMutableTreeNode) node.getChildAt(h);
            if (abortFlag) break;
        }
        for (int y = 0; y < sets.length; y++) {
            DefaultMutableTreeNode loadedNode = sets[y];
            DefaultTreeModel treeModel = (DefaultTreeModel) controller.entryTree.getModel();
            treeModel.removeNodeFromParent(loadedNode);
            if (abortFlag) break;
        }
        Object[] allKeys = rootNodes.keySet().toArray();
        for (Object rootName : allKeys) {
            DefaultMutableTreeNode newNode =
                    controller.entryTree.addNode(
                            rootName,
                            controller.entryTree.groupType);

            Properties entryProps2 = (Properties) groupMap.get(rootName);
            if (abortFlag) return;
            Enumeration entryKeys = entryProps2.keys();
            while (entryKeys.hasMoreElements()) {
                Object entryKey = entryKeys.nextElement();
                DefaultMutableTreeNode dtmNode =
                        controller.entryTree.addNode(
                                newNode,
                                entryKey,
                                false,
                                controller.profileTree.leafType);

                if (abortFlag) return;
            }
            if (abortFlag) break;
        }
        controller.entryTree.validate();
        controller.entryTree.revalidate();
        controller.entryTree.repaint();
    }

    /**
     * Adds the current entry to the profile table.
     */
    public void commitNewRow() {
        // Adds the dialog entry as a new profile row when no controller is set. A name already in
        // cacheMap is refused with a message and the dialog stays open. Otherwise the row is
        // added, the collected entries go into groupMap when there are any, the settings go into
        // cacheMap, and entries is replaced so the next dialog starts empty.
        boolean leadB = false;
        Properties mapping = buildEntryProps();
        String composition = mapping.get(decodeText("")).toString();
        leadB = cacheMap.containsKey(composition);
        if (leadB == true) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        String style = mapping.get(decodeText("")).toString();
        Vector cells = new Vector();
        cells.addElement(composition);
        cells.addElement(style);
        profileTable.addRowFromVector(cells);

        if (entries.size() != 0) putGroup(composition, entries);
        putCacheEntry(composition, mapping);
        entries =
                new Properties();
        editDialog.setVisible(false);
        editDialog.dispose();
    }

    /**
     * Replaces the selected profile table row with the current entry.
     */
    public void commitEdit() {
        // Replaces the selected profile row with the dialog values. The collected entries are
        // stored under the old name first because renameEntry reads groupMap under that name; then
        // renameEntry moves both maps to the new name.
        Properties mapping = buildEntryProps();
        String composition = mapping.get(decodeText("")).toString();
        String style = mapping.get(decodeText("")).toString();
        int row = profileTable.getSelectedRow();
        String oldName = profileTable.getValueAt(row, 0).toString();
        Vector cells = new Vector();
        cells.addElement(composition);
        cells.addElement(style);
        replaceSelectedRow(cells);
        putGroup(oldName, entries);
        renameEntry(oldName, mapping);
        editDialog.setVisible(false);
        editDialog.dispose();
    }

    /**
     * Stores the current entry and passes it to the controller.
     */
    public void saveNewEntry() {
        // Controller version of commitNewRow. entries is replaced before the controller call, so
        // after a failed save the dialog stays open but its entries have already moved to
        // groupMap.
        Properties mapping = buildEntryProps();
        String composition = mapping.get(decodeText("")).toString();
        int size = entries.size();
        if (size != 0) putGroup(composition, entries);
        entries = new Properties();
        boolean status = controller.addNewEntry(mapping, groupMap, composition);
        if (status == false) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        editDialog.setVisible(false);
        editDialog.dispose();
    }

    /**
     * Renames the selected tree entry to the current entry's name and passes
     * the change to the controller.
     */
    public void duplicateEntry() {
        // Renames the selected tree entry. A copy of the node's properties is taken before
        // anything changes and passed to controller.moveEntry as the old state. renameEntry runs
        // before rebuildNodes so groupMap already holds the renamed group when the tree is rebuilt
        // from it.
        Properties mapping = buildEntryProps();
        String value = mapping.get(decodeText("")).toString();
        TreePath path = controller.profileTree.getSelectionPath();
        Object[] keys = path.getPath();
        Properties profileProps = controller.nodeProperties(keys);
        String oldKey = profileProps.get(decodeText("")).toString();
        Properties secondProps = new Properties();
        secondProps.putAll(profileProps);
        int size = entries.size();
        if (size != 0) putGroup(oldKey, entries);
        renameEntry(oldKey, mapping);
        rebuildNodes(value, groupMap);
        boolean status = controller.moveEntry(secondProps, mapping, groupMap);
        editDialog.setVisible(false);
        editDialog.dispose();
    }

    /**
     * Moves a group from oldKey to the name held in selection, in both maps: for oldKey A and new
     * name B, cacheMap goes from A to B with the new settings, and groupMap goes from A to B with
     * each entry's group field changed from A to B. A missing oldKey in groupMap gives null and
     * the clone call throws.
     */
    public void renameEntry(String oldKey, Properties selection) {
        String keyName = selection.get(decodeText("")).toString();
        cacheMap.remove(oldKey);
        putCacheEntry(keyName, selection);
        Properties properties = (Properties) groupMap.get(oldKey);
        // clone is shallow, so the inner entries changed below are the same objects the old group
        // held; every group value must be a Properties or the cast fails.
        Properties checkProps = (Properties) properties.clone();
        Enumeration keys = checkProps.keys();
        while (keys.hasMoreElements()) {
            Object obj = keys.nextElement();
            Properties styleProps = (Properties) checkProps.get(obj);
            if (abortFlag) break;
            if (styleProps.containsKey(decodeText(""))) {
                styleProps.put(decodeText(""), keyName);
            }
        }
        groupMap.remove(oldKey);
        putGroup(keyName, checkProps);
    }

    public void putGroup(String groupName, Properties props) {
        // Stores the reference itself, replacing any group of that name.
        groupMap.put(groupName, props);
    }

    public void putCacheEntry(String groupName, Properties selection) {
        cacheMap.put(groupName, selection);
    }

    /**
     * Replaces an entry inside the selected group.
     *
     * @param selectedEntry the selected group name
     * @param oldKey        the key to remove from the group
     * @param updatedEntry  the modified set of entry properties
     */
    public void replaceEntry(String selectedEntry, String oldKey, Properties updatedEntry) {
        // A null group name, as updateEntry passes when no profile row is selected, makes this a
        // no-op; a name missing from groupMap gives null, and the remove call throws.
        Properties props = null;
        if (selectedEntry == null) return;
        else props = (Properties) groupMap.get(selectedEntry);
        props.remove(oldKey);
        // The entry is stored under its own name field, so an entry whose name changed moves to
        // the new key.
        props.put(updatedEntry.get(decodeText("")).toString(), updatedEntry);
    }

    /**
     * Collects the edit dialog values into a properties object.
     *
     * @return the settings properties
     */
    public Properties buildEntryProps() {
        // Gathers the edit dialog into one settings table: the composed name, content text,
        // server, category, size value and spacing. The spacing starts at a fixed default and is
        // replaced by customValue when the custom radio is selected, falling back to the default
        // again if that field is empty.
        String strand = getSelectedText(styleGroup);
        String composed = "";
        String category = serverCombo.getSelectedItem().toString();
        String itemType = categoryCombo.getSelectedItem().toString();
        String sizeValue = valueField3.getText();
        String valueB = contentArea.getText();
        if (valueB.equalsIgnoreCase("")) valueB = "";
        String gapString = decodeText("");
        boolean badAct = getSelectedText(radioGroup).equalsIgnoreCase(decodeText(""));
        if (badAct) {
            gapString = customValue.getText();
            if ("".equals(gapString)) gapString = decodeText("");
        }
        // The composed name is built only for one of the two style choices: in toolbar mode from
        // the outputArea text with its trailing separator cut off, otherwise by joining server,
        // category and size with spaces, so A, B and 5 give "A B 5".
        if (strand.equalsIgnoreCase(decodeText("")) == false) {
            if (getCurrentMode().equalsIgnoreCase(decodeText(""))) {
                sizeValue = styleCombo.getSelectedItem().toString().replaceAll("", "");
                composed = outputArea.getText().replaceAll("", "").trim();
                // Of two possible endings, a three-character one cuts three characters and a
                // two-character one cuts two.
                if (composed.endsWith(decodeText(""))) {
                    composed = composed.substring(0, composed.length() - 3);
                } else if (composed.endsWith(decodeText(""))) {
                    composed = composed.substring(0, composed.length() - 2);
                }
            } else {
                composed = category + " " + itemType + " " + sizeValue;
            }
        }
        Properties settings = new Properties();
        settings.put(decodeText(""), composed);
        settings.put(decodeText(""), valueB);
        settings.put(decodeText(""), category);
        settings.put(decodeText(""), itemType);
        settings.put(decodeText(""), sizeValue);
        settings.put(decodeText(""), gapString);
        return settings;
    }

    /**
     * Collects the advanced dialog values into a properties object.
     *
     * @return the properties, or null when the range check fails
     */
    public Properties buildEntryValues() {
        // Gathers the advanced dialog into one settings table. The selected type radio decides
        // which fields are read; each type stores a fixed type tag, its field values and a
        // combined value made of a fixed prefix and its last field. When enableCheck2 is checked
        // the four size combos are added too.
        String strand = getSelectedText(typeGroup);
        String val = "";
        String specials = "";
        Properties props = new Properties();
        if (strand.equalsIgnoreCase(decodeText(""))) {
            props.put(decodeText(""), decodeText(""));
            props.put(decodeText(""), singleField.getText());
            specials = decodeText("") + singleField.getText();
            props.put(decodeText(""), specials);
        } else if (strand.equalsIgnoreCase(decodeText(""))) {
            props.put(decodeText(""), decodeText(""));
            props.put(decodeText(""), listCombo.getSelectedItem());
            props.put(decodeText(""), listValueField.getText());
            specials = decodeText("") + listCombo.getSelectedItem();
            props.put(decodeText(""), specials);
        } else if (strand.equalsIgnoreCase(decodeText(""))) {
            props.put(decodeText(""), decodeText(""));
            props.put(decodeText(""), textField.getText());
            specials = decodeText("") + textField.getText();
            props.put(decodeText(""), specials);
        } else if (strand.equalsIgnoreCase(decodeText(""))) {
            props.put(decodeText(""), decodeText(""));
            props.put(decodeText(""), gridField1.getText());
            props.put(decodeText(""), gridField2.getText());
            props.put(decodeText(""), gridField3.getText());
            props.put(decodeText(""), gridField4.getText());
            specials = decodeText("") + gridField4.getText();
            props.put(decodeText(""), specials);
        } else if (strand.equalsIgnoreCase(decodeText(""))) {
            props.put(decodeText(""), decodeText(""));
            props.put(decodeText(""), rowField1.getText());
            props.put(decodeText(""), rowField2.getText());
            props.put(decodeText(""), rowField3.getText());
            props.put(decodeText(""), rowField4.getText());
            specials = decodeText("") + rowField4.getText();
            props.put(decodeText(""), specials);
        }
        String valB = "";
        String valC = "";
        String valD = "";
        String valx = "";
        // The mapping is crossed: valx comes from comboB, valB from comboC, valC from comboA and
        // valD from comboD, and the joined text runs comboD, comboA, comboB, comboC.
        if (enableCheck2.isSelected()) {
            valx = comboB.getSelectedItem().toString();
            valB = comboC.getSelectedItem().toString();
            valC = comboA.getSelectedItem().toString();
            valD = comboD.getSelectedItem().toString();
            val = valD + " " + valC + "" +
                    valx + " " + valB;
            props.put(decodeText(""), valD);
            props.put(decodeText(""), valC);
            props.put(decodeText(""), valx);
            props.put(decodeText(""), valB);
        } else {
            val = "";
        }
        props.put(decodeText(""), val);

        // Range check: returns null only when comboD and comboB both parse as integers, comboC and
        // comboA show the same text, and the comboD number is larger. For 30 and 10 with the same
        // text in both short combos the result is null. If either parse fails its number stays -1;
        // the second parse is skipped when the first throws.
        int listItem2 = -1;
        int textValue = -1;
        try {
            listItem2 = Integer.parseInt(valD.trim());
            textValue = Integer.parseInt(valx.trim());
        } catch (Exception ex) {
        }
        // A -1 for comboD ends the check, and a -1 for comboB skips the comparison.
        if (listItem2 == -1) return props;
        if (textValue != -1) {
            if (valB == null) return props;
            if (valC == null) return props;
            if (valB.equals(valC) && listItem2 > textValue) return null;
        }
        return props;
    }

    /**
     * Replaces the three stores with new empty ones; anyone still holding the old maps from
     * getGroupMap or getCacheMap keeps the old contents.
     */
    public void resetFields() {
        entries = new Properties();
        groupMap = new HashMap();
        cacheMap = new HashMap();
    }

    /**
     * The dialog is non-modal and shown before returning, so callers position it afterwards.
     */
    public JDialog createDialog(JPanel panel, int width, int height) {
        JDialog rootDialog = new JDialog();
        rootDialog.getContentPane().add(panel);
        rootDialog.setSize(width, height);
        rootDialog.setVisible(true);
        return rootDialog;
    }

    private String getDialogTitle() {
        return title;
    }

    public void setDialogTitle(String str) {
        title = str;
    }

    public void setGroupMap(HashMap map) {
        groupMap = map;
    }

    public HashMap getGroupMap() {
        return groupMap;
    }

    public void setCacheMap(HashMap grpMap) {
        cacheMap = grpMap;
    }

    public HashMap getCacheMap() {
        return cacheMap;
    }

    public void setExtraProps(Properties props) {
        extraProps = props;
    }

    /**
     * submitAdvancedDialog calls refreshTable on the owner and reads its settings, so an owner
     * must be set before OK is pressed there.
     */
    public void setOwner(AppConfig ownerPanel) {
        owner = ownerPanel;
    }

    public AppConfig getOwner() {
        return owner;
    }

    /**
     * Must be called before showMainDialog, whose first tab wraps this panel.
     */
    public void setContentPanel(JPanel panel) {
        contentPanel = panel;
    }

    private JPanel getContentPanel() {
        return contentPanel;
    }

    void refreshView() {
    }

    /**
     * Only one caller saves through controller.saveNamed; for any other caller status stays false
     * and the dialog remains open.
     */
    public void submitTextDialog(String caller) {
        Properties props = null;
        props = new Properties();
        props.put(decodeText(""), keyField.getText());
        props.put(decodeText(""), valueArea.getText());
        boolean status = false;
        if (caller.equalsIgnoreCase(decodeText(""))) {
            status = controller.saveNamed(props);
        }
        if (status == true) {
            textDialog.setVisible(false);
            textDialog.dispose();
        }
    }

    /**
     * Collects the main dialog and hands it to the controller by caller. An empty name is refused
     * with a message. The selected check box labels are joined in box order, the interval value is
     * taken from the input matching the selected radio, and both go into props with the two checks
     * and the name. Four caller strings lead to copy, change, move or update calls, and the dialog
     * closes only when the controller returns true.
     */
    public void submitAdvancedDialog(String caller) {
        boolean check1 = false;
        boolean check2 = false;
        Properties props = null;
        String list = "";
        String mode = "";
        String value = "";

        boolean nullChk = nameInputField.getText().equalsIgnoreCase("");
        if (nullChk) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        check1 = firstCheck.isSelected();
        check2 = secondCheck.isSelected();
        Vector buff = new Vector();
        for (int m = 0; m < checkBoxes.length; m++) {
            if (abortFlag) return;
            boolean selected = checkBoxes[m].isSelected();
            if (selected) buff.addElement(checkBoxes[m].getText());
            if (abortFlag) break;
        }

        for (int j = 0; j < buff.size(); j++) {
            if (abortFlag) return;
            // The first label is appended bare; each later one is appended with a prefix.
            if (j != buff.size() && j != 0) {
                list += "" + buff.elementAt(j);
                continue;
            }
            list += buff.elementAt(j);
        }
        mode = getSelectedText(sourceGroup);
        if (mode.equalsIgnoreCase(decodeText("")))
            value = firstInput.getText();
        else if (mode.equalsIgnoreCase(decodeText("")))
            value = secondInput.getText();
        else if (mode.equalsIgnoreCase(decodeText("")))
            value = thirdInput.getText();
        // Returns without saving when showMainDialog has never run.
        if (mainDialog == null) return;
        getOwner().refreshTable();
        // This is the owner's own settings object, so the put below changes the owner's data
        // directly.
        Properties settings = getOwner().settings;
        props = new Properties();
        // Booleans are stored as objects; fillFields reads them back through their text, where
        // only "true" in any case gives true.
        props.put(decodeText(""), new Boolean(check1));
        props.put(decodeText(""), new Boolean(check2));
        props.put(decodeText(""), mode.trim());
        props.put(decodeText(""), nameInputField.getText().trim());
        props.put(decodeText(""), list.trim());
        if (value.equalsIgnoreCase("")) value = "";
        props.put(decodeText(""), value.trim());
        if (currentMode.equalsIgnoreCase(decodeText("")))
            settings.put(decodeText(""), value);
        boolean status = false;
        if (caller.equalsIgnoreCase(decodeText(""))) {
            status = controller.copyNode(settings, props, groupMap, cacheMap);
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            Properties oldNodes = getDefaults();
            Properties updatedNodes = (Properties) oldNodes.clone();
            updatedNodes.put(decodeText(""), nameInputField.getText());
            rebuildSecondTree(cacheMap, groupMap);
            status = controller.applyChange(oldNodes,
                    updatedNodes,
                    settings,
                    props,
                    groupMap,
                    cacheMap);
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            status = controller.moveNode(settings,
                    props,
                    groupMap,
                    cacheMap);
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            Properties oldNodes = getDefaults();
            Properties updatedNodes = (Properties) oldNodes.clone();
            updatedNodes.put(decodeText(""), nameInputField.getText());
            rebuildTree(cacheMap, groupMap);
            status = controller.applyUpdate(oldNodes,
                    updatedNodes,
                    settings,
                    props,
                    groupMap,
                    cacheMap);
        }

        if (status == true) {
            mainDialog.setVisible(false);
            mainDialog.dispose();
        }
    }

    void refreshTable() {
    }

    /**
     * Sets the type radios directly as well as switching fields, because fillEditFields calls this
     * without any click; exactly one set of fields ends up enabled. A name matching none of the
     * branches changes nothing.
     */
    public void selectMode(String fieldName) {
        if (fieldName.equalsIgnoreCase(decodeText(""))) {
            textRadio.setSelected(false);
            gridRadio.setSelected(false);
            rowRadio.setSelected(false);
            listRadio.setSelected(false);
            singleRadio.setSelected(true);
            enableSingleField();
            disableGridFields();
            disableListFields();
            disableRowFields();
            disableTextField();
            return;
        } else if (fieldName.equalsIgnoreCase(decodeText(""))) {
            textRadio.setSelected(false);
            gridRadio.setSelected(false);
            rowRadio.setSelected(false);
            listRadio.setSelected(true);
            singleRadio.setSelected(false);
            enableListFields();
            disableSingleField();
            disableGridFields();
            disableRowFields();
            disableTextField();
            return;
        } else if (fieldName.equalsIgnoreCase(decodeText(""))) {
            textRadio.setSelected(true);
            gridRadio.setSelected(false);
            rowRadio.setSelected(false);
            listRadio.setSelected(false);
            singleRadio.setSelected(false);
            enableTextField();
            disableSingleField();
            disableGridFields();
            disableListFields();
            disableRowFields();
            return;
        } else if (fieldName.equalsIgnoreCase(decodeText(""))) {
            gridRadio.setSelected(true);
            rowRadio.setSelected(false);
            textRadio.setSelected(false);
            listRadio.setSelected(false);
            singleRadio.setSelected(false);
            enableGridFields();
            disableSingleField();
            disableListFields();
            disableRowFields();
            disableTextField();
            return;
        } else if (fieldName.equalsIgnoreCase(decodeText(""))) {
            gridRadio.setSelected(false);
            rowRadio.setSelected(true);
            textRadio.setSelected(false);
            listRadio.setSelected(false);
            singleRadio.setSelected(false);
            enableRowFields();
            disableSingleField();
            disableGridFields();
            disableListFields();
            disableTextField();
        }
    }

    public void selectDefaultMode() {
        // Appends the toolbar selections to the free text. Each combo must have a selected item,
        // since a null selection throws at its toString call. textBuffer, not outputArea, is the
        // source of the new text, so text put into outputArea elsewhere is replaced on the next
        // call.
        String category = serverCombo.getSelectedItem().toString();
        String itemType = categoryCombo.getSelectedItem().toString();
        String styleName = styleCombo.getSelectedItem().toString();
        String sizeName = sizeCombo.getSelectedItem().toString();
        String valBuff = outputArea.getText();
        if (!valBuff.equalsIgnoreCase("")) {
            if (!(outputArea.getText().endsWith(decodeText("")) &&
                    outputArea.getText().endsWith(decodeText("")))) {
                JOptionPane.showMessageDialog(null, decodeText(""));
                textBuffer += decodeText("");
            }
        }
        if (styleName == "" ||
                styleName == null) {
            JOptionPane.showMessageDialog(null, decodeText(""));
            return;
        }
        // Server, category and style are joined without spaces between them and followed by a
        // single space.
        textBuffer = textBuffer +
                category +
                itemType +
                styleName +
                " ";
        if (!sizeName.equalsIgnoreCase("") || sizeName != null)
            textBuffer = textBuffer +
                    sizeName +
                    " ";
        // The size combo and value field are cleared afterwards, ready for the next piece.
        outputArea.setText("");
        outputArea.setText(textBuffer);
        sizeCombo.setSelectedIndex(0);
        valueField3.setText("");
    }

    /**
     * Text of at most size characters is returned as it is; buildFontLines passes 100, so its
     * shorter lines skip the rest. lineCount is an instance field that keeps growing across calls.
     */
    public String wrapText(String str, int size) {
        String retStr = "";
        String insertStr = "";
        if (str.length() == size ||
                str.length() < size) return str;
        FontMetrics metrics =
                getFontMetrics(new Font(str, Font.PLAIN, 12));
        int width = metrics.stringWidth(str);
        try {
            for (int k = 0; k < width; k++) {
                if (abortFlag) return retStr;
                int rMd = k % size;
                if (rMd == 0) {
                    insertStr = str.substring(k - size, size);
                    retStr += " " + insertStr + '\n';
                    lineCount++;
                }
            }
        } catch (StringIndexOutOfBoundsException ex) {
            int state = (lineCount * size);
            if (lineCount * size != str.length()) {
                insertStr = str.substring(state, str.length());
                retStr += insertStr;
            }
        }

        return retStr;
    }

    /**
     * Fills the main dialog from stored settings, the reverse of submitAdvancedDialog: name, both
     * checks, the interval input and its value, and the option boxes whose labels appear in the
     * stored list. A null argument leaves every widget unchanged. showMainDialog must have built
     * the widgets first.
     */
    public void fillFields(Properties selection) {
        if (selection == null) return;
        System.out.println(decodeText("") +
                selection);
        String caller = selection.get(decodeText("")).toString();
        String styleValue = selection.get(decodeText("")).toString();
        String sizeValue = selection.getProperty(decodeText("")).toString();
        boolean check1 = new Boolean(selection.get(decodeText("")).toString()).booleanValue();
        boolean check2 = new Boolean(selection.get(decodeText("")).toString()).booleanValue();

        System.out.println(decodeText("") + nameInputField);
        nameInputField.setText(styleValue);
        firstCheck.setSelected(check1);
        secondCheck.setSelected(check2);

        if (caller.equalsIgnoreCase(decodeText(""))) {
            selectFirstInput();
            String val = selection.getProperty(decodeText("")).toString();
            firstInput.setText(val);
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            selectSecondInput();
            String val = selection.getProperty(decodeText("")).toString();
            secondInput.setText(val);
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            selectThirdInput();
            String val = selection.getProperty(decodeText("")).toString();
            thirdInput.setText(val);
        }
        if (caller.equalsIgnoreCase(decodeText(""))) {
            selectFirstInput();
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            selectSecondInput();
        } else if (caller.equalsIgnoreCase(decodeText(""))) {
            selectThirdInput();
        }

        // The stored list is split into tokens; each option box is then selected exactly when its
        // label is among them, so boxes missing from the list are cleared.
        StringTokenizer st = new StringTokenizer(sizeValue, "");
        Vector buff = new Vector();
        while (st.hasMoreTokens()) {
            buff.addElement(st.nextElement());
            if (abortFlag) break;
        }
        for (int z = 0; z < checkBoxes.length; z++) {
            if (buff.contains(checkBoxes[z].getText())) {
                checkBoxes[z].setSelected(true);
            } else {
                checkBoxes[z].setSelected(false);
            }
            if (abortFlag) break;
        }
    }

    /**
     * showTextDialog must have run first, since it creates keyField and valueArea.
     */
    public void fillTextDialog(Properties selection) {
        keyField.setText(selection.get(decodeText("")).toString());
        valueArea.setText(selection.get(decodeText("")).toString());
    }

    /**
     * Only the first element of checkProps fills the main dialog; an empty vector leaves its
     * widgets as they are. The profile rows are then appended.
     */
    public void refreshAfterLoad(Properties selection,
                                 Vector rootNodes,
                                 Vector checkProps, Vector entryProps,
                                 Object groupMap) {
        if (checkProps.size() != 0) {
            fillFields((Properties) (checkProps.elementAt(0)));
            if (abortFlag) fillFields((Properties) null);
        } else fillFields((Properties) null);
        fillRows(entryProps);
    }

    /**
     * Appends one two-cell row per item without clearing the table, so refreshRows should run
     * first to avoid duplicate rows.
     */
    public void fillRows(Vector entryProps) {
        for (int q = 0; q < entryProps.size(); q++) {
            Properties item = (Properties) entryProps.elementAt(q);
            Vector vec = new Vector();
            vec.addElement(item.get(decodeText("")));
            vec.addElement(item.get(decodeText("")));
            profileTable.addRowFromVector(vec);
            if (abortFlag) break;
        }
    }

    /**
     * Fills the edit dialog from the first settings in selection and then adds the old entries as
     * rows. setSelectedItem on a non-editable combo ignores an item that is not in its list, so
     * unknown server or category values keep the previous selection.
     */
    public void applyEntry(Vector selection, Vector oldEntries) {
        if (abortFlag) return;
        Properties checkProps;
        if (selection.size() != 0) {
            checkProps = (Properties) (selection.elementAt(0));
            System.out.println(decodeText("") + checkProps);
            String name = checkProps.get(decodeText("")).toString();
            String value = checkProps.get(decodeText("")).toString();
            String select = checkProps.get(decodeText("")).toString();
            String groupE = checkProps.get(decodeText("")).toString();
            String groupB = checkProps.get(decodeText("")).toString();
            checkProps.get(decodeText("")).toString();
            String groupD = checkProps.get(decodeText("")).toString();
            nameField.setText(name);
            serverCombo.setSelectedItem(select);
            categoryCombo.setSelectedItem(groupE);
            valueField3.setText(groupB);
            selectedName = name;
            // In marker modes the font lines are appended, not set, so text already in contentArea
            // stays ahead of them.
            if (resolveChoice(getCurrentMode()).equalsIgnoreCase(decodeText(""))) {
                Vector fontList = buildFontLines();
                for (int k = 0; k < fontList.size(); k++) {
                    String str = fontList.elementAt(k).toString();
                    contentArea.append(str);
                    if (abortFlag) break;
                }
                if (abortFlag) contentArea.setText(value);
            } else contentArea.setText(value);

            String optionValue = groupD;
            // A value equal to the fixed default selects the default radio and clears customValue;
            // any other value selects the custom radio and shows the value.
            if (optionValue.trim().equalsIgnoreCase(decodeText(""))) {
                customValue.setText("");
                defaultRadio.setSelected(true);
                customRadio.setSelected(false);
                if (abortFlag) {
                    customValue.setText(optionValue);
                    customRadio.setSelected(true);
                    defaultRadio.setSelected(false);
                }
            } else {
                customValue.setText(optionValue);
                customRadio.setSelected(true);
                defaultRadio.setSelected(false);
            }
            // In one mode the name is also put in outputArea, though textBuffer keeps its own text
            // for selectDefaultMode.
            if (currentMode.equalsIgnoreCase(decodeText(""))) {
                outputArea.setText(name);
            }
        }
        fillEntryRows(oldEntries);
    }

    /**
     * Fills the advanced dialog from entry settings. For each item the type decides which fields
     * are filled and selectMode enables them; the four size values then decide enableCheck2 and
     * the combos. Every item overwrites the same widgets, so the last item wins.
     */
    public void fillEditFields(Vector entryProps) {
        for (int q = 0; q < entryProps.size(); q++) {
            Properties item = (Properties) entryProps.elementAt(q);
            String caller = item.get(decodeText("")).toString();
            if (caller.equalsIgnoreCase(decodeText(""))) {
                String val = item.getProperty(decodeText("")).toString();
                singleField.setText(val);
            } else if (caller.equalsIgnoreCase(decodeText(""))) {
                listCombo.setSelectedItem(item.getProperty(decodeText("")));
                listValueField.setText(item.getProperty(decodeText("")));
            } else if (caller.equalsIgnoreCase(decodeText("")))
                textField.setText(item.getProperty(decodeText("")));
            else if (caller.equalsIgnoreCase(decodeText(""))) {
                gridField1.setText(item.getProperty(decodeText("")));
                gridField2.setText(item.getProperty(decodeText("")));
                gridField3.setText(item.getProperty(decodeText("")));
                gridField4.setText(item.getProperty(decodeText("")));
            } else if (caller.equalsIgnoreCase(decodeText(""))) {
                rowField1.setText(item.getProperty(decodeText("")));
                rowField2.setText(item.getProperty(decodeText("")));
                rowField3.setText(item.getProperty(decodeText("")));
                rowField4.setText(item.getProperty(decodeText("")));
            }
            selectMode(caller);

            String valD = item.getProperty(decodeText(""));
            String valB = item.getProperty(decodeText(""));
            String valA = item.getProperty(decodeText(""));
            String valx = item.getProperty(decodeText(""));
            // Any size value that is missing clears the check box; selecting it instead fires
            // SizeCheckListener, which enables the combos before they are set.
            if (valD == "" ||
                    valB == "" ||
                    valA == "" ||
                    valx == "" ||
                    valD == null ||
                    valB == null ||
                    valA == null ||
                    valx == null) enableCheck2.setSelected(false);
            else {
                enableCheck2.setSelected(true);
                comboB.setSelectedItem(valB);
                comboD.setSelectedItem(valD);
                comboC.setSelectedItem(valx);
                comboA.setSelectedItem(valA);
            }
            if (abortFlag) return;
        }
    }

    /**
     * Appends one three-cell row per item; the third cell joins two stored values with a separator
     * when both exist and holds a fixed filler otherwise.
     */
    public void fillEntryRows(Vector entryProps) {
        for (int q = 0; q < entryProps.size(); q++) {
            Properties item = (Properties) entryProps.elementAt(q);
            System.out.println(decodeText("") + item);
            Object valE = item.get(decodeText(""));
            Object valC = item.get(decodeText(""));
            Vector vec = new Vector();
            vec.addElement(item.get(decodeText("")));
            vec.addElement(item.get(decodeText("")));
            if (valE != null && valC != null) vec.addElement(valE + decodeText("") + valC);
            else vec.addElement("");
            entryTable.addRowFromVector(vec);
            if (abortFlag) break;
        }
    }

    /**
     * Null until setCurrentMode runs; many methods call equalsIgnoreCase on this value, so a mode
     * must be set before any dialog is built.
     */
    public String getCurrentMode() {
        return currentMode;
    }

    public void setCurrentMode(String newMode) {
        currentMode = newMode;
    }

    /**
     * These getters read fixed keys from settings2, which stays null until setSettings runs; a
     * missing key throws at toString.
     */
    public String getNameSetting() {
        return settings2.get(decodeText("")).toString();
    }

    public String getPathSetting() {
        return settings2.get(decodeText("")).toString();
    }

    public String getKindSetting() {
        return settings2.get(decodeText("")).toString();
    }

    public Properties getSettings() {
        return settings2;
    }

    public String getTagSetting() {
        return settings2.get(decodeText("")).toString();
    }

    public void setGroupName(String name) {
        groupName = name;
    }

    public void setRootName(String name) {
        rootName = name;
    }

    public void setNodeName(String name) {
        nodeName = name;
    }

    public void setSettings(Properties props) {
        settings2 = props;
    }

    public void setTypeName(String name) {
        typeName = name;
    }

    /**
     * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so callers
     * need no try block.
     */
    static Class findClassByName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Set only through setSettings and read by the getters above; separate from the owner's
     * settings used in submitAdvancedDialog.
     */
    Properties settings2 = null;
    String rootName = null;
    String currentMode = null;
    String nodeName = null;
    String typeName = null;
    String groupName = null;
    Properties defaults2 = null;
    /**
     * Set by showEditDialog and applyEntry to the name of the entry being edited.
     */
    public String selectedName = null;
    ButtonGroup radioGroup;
    public JRadioButton defaultRadio;
    public JRadioButton customRadio;
    public JTextField customValue;
    /**
     * Read once when the editor is created and used to center every dialog; a later change of the
     * display is not picked up.
     */
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    /**
     * Text that selectDefaultMode builds up and copies into outputArea.
     */
    String textBuffer = "";
    JComboBox sizeCombo;
    JComboBox styleCombo;
    Properties extraProps = null;
    Properties pendingProps = new Properties();
    /**
     * Entries of the dialog being edited, keyed as removeSelectedEntry builds keys; the commit
     * methods move them into groupMap.
     */
    Properties entries = new Properties();
    Properties backupEntries = null;
    /**
     * groupMap maps a group name to a Properties of its entries; cacheMap maps the same names to
     * the settings from buildEntryProps. renameEntry and the remove methods keep their keys in
     * step.
     */
    HashMap groupMap = new HashMap();
    HashMap cacheMap = new HashMap();
    JCheckBox firstCheck;
    JCheckBox secondCheck;
    /**
     * Built by buildOptionPanel; their labels are what submitAdvancedDialog stores and fillFields
     * matches.
     */
    JCheckBox checkBoxes[];
    ButtonGroup styleGroup;
    JTextField nameField;
    JTextArea contentArea;
    /**
     * Made once per editor, unlike the other widgets, so its text survives rebuilding the toolbar.
     */
    public JTextArea outputArea = new JTextArea("");
    /**
     * Null until showAdvancedDialog runs, and buildEntryValues reads it.
     */
    ButtonGroup typeGroup = null;
    ButtonGroup sourceGroup;
    /**
     * Each dialog field holds the last dialog of its kind; the Escape actions hide it and submit
     * methods dispose it.
     */
    JDialog mainDialog = null;
    JDialog textDialog = null;
    JDialog editDialog = null;
    JLabel captionLabel = null;
    JTextField spareField = null;
    RecordTable profileTable = null;
    EditableTable entryTable = null;
    JTextField keyField = null;
    JTextArea valueArea = null;
    public JLabel rowLabel1;
    public JLabel rowLabel2;
    public JLabel rowLabel3;
    public JLabel rowLabel4;
    public JTextField rowField1;
    public JTextField rowField2;
    public JTextField rowField3;
    public JTextField rowField4;
    public JTextField gridField1;
    public JTextField gridField2;
    public JTextField gridField3;
    public JTextField gridField4;
    public JTextField textField;
    public JTextField singleField;
    public JComboBox listCombo;
    public JLabel gridLabel1;
    public JLabel gridLabel2;
    public JLabel gridLabel3;
    public JLabel gridLabel4;
    public JLabel singleLabel;
    public JLabel listLabel;
    public JLabel listValueLabel;
    public JTextField listValueField;
    public JLabel textLabel;
    public JComboBox comboB;
    public JComboBox comboC;
    public JComboBox comboA;
    public JComboBox comboD;
    public JCheckBox enableCheck2;
    public JDialog editorDialog = null;
    JPanel contentPanel = null;
    JTabbedPane tabs = null;
    private String title = null;
    private Vector dataVector = null;
    HashMap cacheIndex = null;
    /**
     * Three column names for entryTable; an instance initializer fills it through the static
     * decodeText when the editor is created.
     */
    String columnNames[] = {decodeText(""), decodeText(""), decodeText("")};
    AppConfig owner = null;
    JTextField nameInputField = null;
    JRadioButton singleRadio;
    JRadioButton listRadio;
    JRadioButton textRadio;
    JRadioButton gridRadio;
    JRadioButton rowRadio;
    Properties sharedProps = new Properties();
    public JTextField thirdInput;
    public JTextField secondInput;
    public JTextField firstInput;
    public JRadioButton firstRadio;
    public JRadioButton secondRadio;
    public JRadioButton thirdRadio;
    public JComboBox categoryCombo;
    public JTextField valueField3 = null;
    /**
     * Null when the no-argument constructor is used; PauseActionListener branches on that.
     */
    public MainWindow controller;
    String pendingKey = null;
    String summary = "";
    /**
     * The loader instance is taken once, when the editor is created.
     */
    public ConfigLoader resources = ConfigLoader.getInstance();
    final static char newline = 0x0A;
    /**
     * Counts lines across wrapText calls; nothing in this class resets it.
     */
    int lineCount = 0;
    /**
     * Shared by all editors: createTable and createEntryTable set it on first use and reuse it
     * after.
     */
    static Class rendererClass;

    /**
     * Decodes a string by XOR-ing each character with a repeating five-value key.
     */
    private static String decodeText(String string) {
        // toCharArray returns a new array, so the argument string is left untouched; applying the
        // function twice restores the input, since XOR with the same key undoes itself.
        char[] charArray = string.toCharArray();
        int charArrayLength = charArray.length;
        int index = 0;
        while (index < charArrayLength) {
            int key;
            // The key depends only on position modulo 5, so the sixth character uses the same key
            // as the first.
            switch (index % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 120;
                    break;
                default:
                    key = 113;
                    break;
            }
            charArray[index] = (char) (charArray[index] ^ key);
            index++;
        }
        return new String(charArray);
    }

}

// Adapters handing the editor's events to its handlers.

class MainOkListener implements java.awt.event.ActionListener {
    /**
     * Keeps the caller given when the main dialog was built, so OK submits with it even if the
     * mode changes later.
     */
    ConfigEditor owner;
    String caller;

    MainOkListener(ConfigEditor owner, String caller) {
        this.owner = owner;
        this.caller = caller;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.submitAdvancedDialog(caller);
    }
}

/**
 * Same pattern as MainOkListener, for the key and value dialog.
 */
class TextOkListener implements java.awt.event.ActionListener {
    ConfigEditor owner;
    String caller;

    TextOkListener(ConfigEditor owner, String caller) {
        this.owner = owner;
        this.caller = caller;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.submitTextDialog(caller);
    }
}

// Closes the dialog that holds the button.
class CancelListener implements java.awt.event.ActionListener {
    ConfigEditor owner;

    CancelListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // getWindowAncestor finds the window holding the button, so one class serves every dialog;
        // unlike the Escape actions, it also disposes the window.
        java.awt.Window dialog = javax.swing.SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource());
        dialog.setVisible(false);
        dialog.dispose();
    }
}

// Escape closes the main dialog.
class DialogCloseAction extends javax.swing.AbstractAction {
    ConfigEditor owner;

    DialogCloseAction(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Only hides; mainDialog keeps its reference, so submitAdvancedDialog does not treat the
        // dialog as never built.
        owner.mainDialog.setVisible(false);
    }
}

// Escape closes the name dialog.
class TextDialogCloseAction extends javax.swing.AbstractAction {
    ConfigEditor owner;

    TextDialogCloseAction(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Hides without disposing, like the other Escape actions.
        owner.textDialog.setVisible(false);
    }
}

// Escape closes the alarm dialog.
class AdvancedDialogCloseAction extends javax.swing.AbstractAction {
    ConfigEditor owner;

    AdvancedDialogCloseAction(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Hides the nested dialog; editorDialog keeps its reference, as addEntry and the other
        // users expect.
        owner.editorDialog.setVisible(false);
    }
}

// Escape closes the threshold dialog.
class EditDialogCloseAction extends javax.swing.AbstractAction {
    ConfigEditor owner;

    EditDialogCloseAction(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Hides the edit dialog; editDialog keeps its reference until showEditDialog replaces it.
        owner.editDialog.setVisible(false);
    }
}

class ListPickListener implements java.awt.event.ActionListener {
    ConfigEditor owner;

    ListPickListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The toolbar button appends the current combo selections to the free text.
        owner.selectDefaultMode();
    }
}

// Opens the alarm dialog for a new alarm.
class BrowseListener implements java.awt.event.ActionListener {
    ConfigEditor owner;
    String caller;

    BrowseListener(ConfigEditor owner, String caller) {
        this.owner = owner;
        this.caller = caller;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Each click builds a new advanced dialog and replaces editorDialog, using the caller
        // fixed in buildEntryPanel.
        owner.showAdvancedDialog(caller);
    }
}

// Removes the selected alarm row.
class StopActionListener implements java.awt.event.ActionListener {
    ConfigEditor owner;

    StopActionListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // The mode is read when the button is pressed, not when it was built.
        owner.removeSelectedEntry(owner.getCurrentMode());
    }
}

// Removes the selected threshold row.
class PlayActionListener implements java.awt.event.ActionListener {
    ConfigEditor owner;

    PlayActionListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Like StopActionListener, it reads the mode when pressed; removeSelectedRow acts only for
        // one mode.
        owner.removeSelectedRow(owner.getCurrentMode());
    }
}

// Saves the threshold dialog: in the table while the test is new, else through the main window.
class PauseActionListener implements java.awt.event.ActionListener {
    ConfigEditor owner;
    String caller;

    PauseActionListener(ConfigEditor owner, String caller) {
        this.owner = owner;
        this.caller = caller;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // A selected profile row means editing, none means new: with no controller that gives
        // commitEdit or commitNewRow, with a controller duplicateEntry or saveNewEntry.
        // profileTable must exist, so the main dialog has to be built first.
        boolean edit = owner.profileTable.getSelectedRow() >= 0;
        if (owner.controller == null) {
            if (edit) {
                owner.commitEdit();
            } else {
                owner.commitNewRow();
            }
        } else if (edit) {
            owner.duplicateEntry();
        } else {
            owner.saveNewEntry();
        }
    }
}

// The custom value field is open while its radio button is selected.
class RadioChangeListener implements javax.swing.event.ChangeListener {
    ConfigEditor owner;

    RadioChangeListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Runs on every change of the button model, rollover and press included, not only on
        // selection.
        owner.customValue.setEnabled(owner.customRadio.isSelected());
    }
}

// The alarm period combos are open while their check box is selected.
class SizeCheckListener implements javax.swing.event.ChangeListener {
    ConfigEditor owner;

    SizeCheckListener(ConfigEditor owner) {
        this.owner = owner;
    }

    public void stateChanged(javax.swing.event.ChangeEvent e) {
        // Also fires when fillEditFields sets the box in code, so the combos follow the stored
        // state.
        if (owner.enableCheck2.isSelected()) {
            owner.enableComboBoxes();
        } else {
            owner.disableComboBoxes();
        }
    }
}

class ModeRadioListener implements java.awt.event.ActionListener {
    ConfigEditor owner;
    String fieldName;

    ModeRadioListener(ConfigEditor owner, String fieldName) {
        this.owner = owner;
        this.fieldName = fieldName;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Each radio carries its own name, which must match one of the names selectMode tests.
        owner.selectMode(fieldName);
    }
}

// Opens the input of the interval radio button that was chosen.
class ModeActionListener implements java.awt.event.ActionListener {
    ConfigEditor owner;
    String inputName;

    ModeActionListener(ConfigEditor owner, String inputName) {
        this.owner = owner;
        this.inputName = inputName;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        // Picks the input by which radio fired, compared by reference; the stored name is not
        // consulted.
        Object source = e.getSource();
        if (source == owner.firstRadio) {
            owner.selectFirstInput();
        } else if (source == owner.secondRadio) {
            owner.selectSecondInput();
        } else if (source == owner.thirdRadio) {
            owner.selectThirdInput();
        }
    }
}

// The heading labels of the threshold dialog: bold.
class TitleLabelUI extends javax.swing.plaf.basic.BasicLabelUI {
    public void installUI(javax.swing.JComponent c) {
        super.installUI(c);
        // deriveFont keeps the family and size and changes only the style. A later updateUI, as on
        // a look-and-feel switch, installs the standard label UI again and drops the bold.
        c.setFont(c.getFont().deriveFont(java.awt.Font.BOLD));
    }
}
