/*
 * Builds an abstract Swing form for entering connection settings and a list of monitored targets;
 * concrete subclasses supply refreshView and refreshTable. The constructor creates the labels,
 * fields, combos and buttons in buildComponents and wires them to the listener classes at the end,
 * each of which forwards its event to one package-private handler. The build*Panel methods then
 * place those shared components into bordered panels, so they must run after construction.
 * Handlers switch which inputs are enabled and swap the south child of mainPanel or detailPanel
 * when a type combo changes. They also collect entered values into allRows, configRows and
 * settings, while the static abortFlag makes loops and handlers stop early when set.
 */
package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.TestConfig;

public abstract class AppConfig
extends JPanel
{
/**
 * Filled by loadKeyValueFile in file order; a key that repeats in the file appears here once per
 * line.
 */
public Vector keys = null;
/**
 * Maps each trimmed key to the Vector of trimmed values from its line; for a repeated key only the
 * last line's values remain.
 */
public HashMap valueMap = null;
/**
 * Written by onSave: the top-level inputs plus the configRows and allRows vectors themselves.
 */
public Properties settings = new Properties();
public JButton addButton;
public JButton removeButton;
/**
 * Rebuilt by onTypeChanged as a tag followed by the values the newly shown fields held at the
 * moment of the change.
 */
public Vector firstRow = new Vector();
/**
 * Rebuilt by onPanelChanged the same way, for the fields of the panel shown in detailPanel.
 */
public Vector secondRow = new Vector();
public JPanel modePanel = null;
/**
 * Gets modePanel at index 0 and a swappable placeholder at index 1 in buildUpperPanel.
 */
public JPanel mainPanel = null;
/**
 * Gets the body form at index 0 and a swappable placeholder at index 1 in buildBodyPanel.
 */
public JPanel detailPanel = null;
/**
 * Stored by onSave in place of the extra field's text when that text is blank.
 */
public String defaultValue = decrypt("");
private JLabel hostLabel;
private JLabel portLabel;
private JLabel userLabel;
private JLabel timeoutLabel;

private JLabel passLabel;
private JLabel serviceLabel;
public JTextField hostField;
public JTextField portField;
public JTextField userField;
public JTextField timeoutField;
public JTextField passField;
public JTextField serviceField;
private JLabel ipLabel;
private JLabel userNameLabel;
private JLabel passwordLabel;
private JLabel testNameLabel;
private JLabel serviceNameLabel;
private JLabel processNameLabel;
public JTextField ipField;
public JTextField usernameField;
public JTextField passwordField;
public JTextField testNameField;
public JTextField serviceNameField;
public JTextField processNameField;

public JLabel modeLabel;
public JLabel targetLabel;
public JLabel optionLabel;
public JTextField extraField;
public JTextField paramField;
public JComboBox unitCombo;
public DefaultComboBoxModel unitModel;
public JPanel upperPanel;
public JLabel valueLabel;
public JLabel detailLabel;
public JTextField valueField;
public JTextField customValueField;
public JCheckBox customValueCheck;
public JPanel valuePanel;
public JComboBox choiceCombo;
public DefaultComboBoxModel choiceModel;
public JPanel choicePanel;
public JRadioButton modeOneRadio;
public JRadioButton modeTwoRadio;
public ButtonGroup modeGroup;
public JPanel extraPanel;
/**
 * Set by the constructor, so it refers to the most recently created form.
 */
public static AppConfig instance = null;
public JTextField hostInputField = null;
public JLabel hostInputLabel = null;
public JCheckBox rememberCheck = new JCheckBox(decrypt(""));
public JCheckBox autoStartCheck = new JCheckBox(decrypt(""));
public JCheckBox enableCheck = new JCheckBox(decrypt(""));
public JLabel portInputLabel = null;
public JTextField portInputField = null;
protected Properties defaults = null;
JPanel bodyPanel;
public JComboBox serverCombo;
public JComboBox targetCombo;
public JComboBox protocolCombo;
public JComboBox methodCombo;
public JComboBox localModeCombo;
public JComboBox remoteModeCombo;
public DefaultComboBoxModel serverModel;
public DefaultComboBoxModel targetModel;
public DefaultComboBoxModel protocolModel;
public DefaultComboBoxModel methodModel;
public DefaultComboBoxModel localModeModel;
public DefaultComboBoxModel remoteModeModel;
public JCheckBox localCheck;
public JCheckBox remoteCheck;
public JButton addServerButton;
public JButton browseButton;
public JButton removeServerButton;
public JTextField protocolValueField;
public JTextField localValueField;
public JTextField remoteValueField;
public JLabel methodLabel;
public JLabel protocolLabel;
/**
 * Holds one Properties per stored entry; onSave inserts at the front and onSaveEntry appends at
 * the end.
 */
public Vector configRows;
/**
 * Holds one Vector per stored entry; containsRow scans it to reject a target that is already
 * saved.
 */
public Vector allRows;
/**
 * Replaced with a fresh Vector at the start of each onSaveEntry call, so rows added earlier are
 * not changed.
 */
Vector currentRow;
Vector serverNames = new Vector();
/**
 * Rows shaped as name at 0, stored value at 2, mode at 3 and a TestConfig at 4, as
 * onServerSelected reads them.
 */
Vector serverRows;
Vector pendingRows = new Vector();
String statusText = "";

    /**
     * Static, so one value is shared by all instances; when true, the loops in this class stop at
     * their next check and the toggle handlers skip to their final disabling step.
     */
    public static boolean abortFlag;

    /**
     * Copies each option into a fresh model, so the combo keeps no reference to the options
     * vector; a set abortFlag stops copying after the current element. Example: options [a, b, c]
     * with width 150 and height 25 give a three-item combo that prefers 150 by 25 pixels.
     */
    public JComboBox createComboBox(Vector options, int width, int height)
    {
        DefaultComboBoxModel dcbmodel = new DefaultComboBoxModel();
        int i = 0;
        while (i < options.size())
        {
            Object aoption = options.elementAt(i);

            dcbmodel.addElement(aoption);
            i++;
            if (abortFlag)
            {
                break;
            }
        }

        JComboBox combo = new JComboBox(dcbmodel);

        combo.setPreferredSize(new Dimension(width, height));

        return combo;
    }

    // Each line holds a key followed by its values, separated by the delimiter.
    public void loadKeyValueFile(String url, String delimiter)
    {
        File file1 = new File(url);

        String key = null;
        Vector vvalues = new Vector();
        // keys and valueMap are replaced on every call, so earlier contents are dropped even if
        // reading fails on the first line.
        this.valueMap = new HashMap();

        this.keys = new Vector();
        try
        {
            FileReader fReader = null;
            BufferedReader bReader = null;

            fReader = new FileReader(file1);
            bReader = new BufferedReader(fReader);

            String values = null;
            while ((values = bReader.readLine()) != null)
            {
                // The tokenizer starts with whitespace delimiters, but each nextToken(delimiter)
                // call switches it to the given set. Example: with delimiter "," the line "alpha,
                // b , c" gives key alpha and, after trimming, values [b, c].
                StringTokenizer stringtokenizer =
                        new StringTokenizer(values);
                if (abortFlag)
                {
                    // Returning here leaves keys and valueMap holding only the lines finished so
                    // far.
                    return;
                }

                // A blank line, or one made only of delimiters, has no token, so nextToken throws
                // and the catch below ends the reading.
                key = stringtokenizer.nextToken(delimiter);
                while (stringtokenizer.hasMoreTokens())
                {
                    vvalues.addElement(stringtokenizer.nextToken(delimiter).trim());
                    if (abortFlag)
                    {
                        return;
                    }
                }
                this.keys.addElement(key.trim());
                this.valueMap.put(key.trim(), vvalues);
                // Each line needs its own vector because valueMap keeps a reference to the one
                // just stored.
                vvalues = new Vector();
            }
        } catch (Exception exception) {
            // Prints whatever was loaded before the failure, then the trace; nothing is rethrown,
            // so callers only see the partial result.
            System.out.println(this.valueMap);

            exception.printStackTrace();
        }
    }

    public AppConfig()
    {
        // The row vectors exist before buildComponents wires any listener that reads or appends to
        // them.
        this.allRows = new Vector();
        this.configRows = new Vector();
        this.serverRows = new Vector();
        // Assigned before the components are built, so instance already points at this form while
        // they are being created.
        instance = this;
        buildComponents();
    }

    public JButton createIconButton(Icon icon)
    {
        JButton labelButton = new JButton(icon);
        // Turning off focus painting keeps the button from drawing a focus rectangle around its
        // icon or text.
        labelButton.setFocusPainted(false);
        return labelButton;
    }

    public JButton createButton(String text)
    {
        JButton button = new JButton(text);
        button.setFocusPainted(false);
        return button;
    }

    public Icon loadIcon(String iconFile)
    {
        // The path is the working directory, a separator, a folder name from decrypt, another
        // separator, then iconFile.
        String home = System.getProperty("user.dir");
        String fname = File.separator;
        StringBuffer path = new StringBuffer();
        path.append(home);
        path.append(fname);
        path.append(decrypt(""));
        path.append(fname);
        path.append(iconFile);
        return new ImageIcon(path.toString());
    }

    public void clearInputs()
    {
        // Empties only the six detail-panel fields; onSaveEntry calls it after storing an entry,
        // and the local and remote value fields are left as they are.
        this.ipField.setText("");
        this.usernameField.setText("");
        this.passwordField.setText("");
        this.testNameField.setText("");
        this.serviceNameField.setText("");
        this.processNameField.setText("");
    }

    public void fillServerModel(Properties properties)
    {
        // Takes the values, not the keys, in the hash table's own order, which need not match
        // insertion order; serverModel is not cleared first, so repeated calls add the same names
        // again.
        Object values[] = properties.values().toArray();
        int i = 0;
        // Looping up to properties.size() matches the length of the array taken just above.
        while (i < properties.size())
        {
            this.serverModel.addElement(values[i]);
            i++;
            if (abortFlag)
            {
                break;
            }
        }
    }

    /**
     * Creates and wires every shared component once, from the constructor; the build*Panel methods
     * only place what it made.
     */
    private void buildComponents()
    {
        this.addButton = createIconButton(loadIcon(decrypt("")));

        this.removeButton = createIconButton(loadIcon(decrypt("")));

        // addButton runs onSave; removeButton runs onCancel, which does nothing.
        this.addButton.addActionListener(new AddButtonListener(this));

        this.removeButton.addActionListener(new RemoveButtonListener(this));

        this.mainPanel = new JPanel(new BorderLayout());

        this.detailPanel = new JPanel(new BorderLayout());

        this.modeLabel = createLabel(decrypt(""));

        this.targetLabel = createLabel(decrypt(""));

        this.optionLabel = createLabel(decrypt(""));

        this.extraField = new NumberField();
        this.paramField = createDefaultField();

        this.unitCombo = new JComboBox();
        this.unitCombo.setPreferredSize(new Dimension(150, 25));

        // onTypeChanged, which this listener calls, removes mainPanel's child at index 1, so a
        // selection change before buildUpperPanel has filled mainPanel would fail.
        this.unitCombo.addItemListener(new UnitComboListener(this));

        this.unitModel = new DefaultComboBoxModel();
        this.unitModel.addElement(decrypt(""));
        this.unitModel.addElement(decrypt(""));
        this.unitModel.addElement(decrypt(""));
        this.unitModel.addElement(decrypt(""));
        this.unitModel.addElement(decrypt(""));
        this.unitModel.addElement(decrypt(""));
        // Six entries; updatePanelForType expects a position from 0 to 5.
        this.unitCombo.setModel(this.unitModel);

        this.hostLabel = createLabel(decrypt(""));
        this.portLabel = createLabel(decrypt(""));
        this.userLabel = createLabel(decrypt(""));
        this.passLabel = createLabel(decrypt(""));
        this.serviceLabel = createLabel(decrypt(""));
        this.timeoutLabel = createLabel(decrypt(""));

        // These six fields are shared by buildAddressPanel, buildCredentialPanel and
        // buildExtendedPanel, and onSave stores their text.
        this.hostField = createSizedField(160, 20);
        this.portField = createSizedField(160, 20);
        this.userField = createSizedField(160, 20);
        this.timeoutField = createSizedField(160, 20);
        this.passField = createSizedField(160, 20);
        this.serviceField = createSizedField(160, 20);

        this.ipLabel = createLabel(decrypt(""));
        this.userNameLabel = createLabel(decrypt(""));
        this.passwordLabel = createLabel(decrypt(""));
        this.serviceNameLabel = createLabel(decrypt(""));
        this.processNameLabel = createLabel(decrypt(""));
        this.testNameLabel = createLabel(decrypt(""));

        // These six fields are shared by buildTimeoutPanel, buildTargetPanel and buildAuthPanel,
        // saved by onSaveEntry and filled by onServerSelected.
        this.ipField = createSizedField(220, 20);
        this.usernameField = createSizedField(220, 20);
        this.passwordField = createSizedField(220, 20);
        this.testNameField = createSizedField(220, 20);
        this.serviceNameField = createSizedField(220, 20);
        this.processNameField = createSizedField(220, 20);

        this.valueLabel = createLabel(decrypt(""));

        this.detailLabel = createLabel(decrypt(""));

        this.valueField = createDefaultField();

        this.customValueField = new NumberField();

        this.customValueCheck = new JCheckBox(decrypt(""));

        // Ticking customValueCheck makes customValueField editable through onCustomValueToggled.
        this.customValueCheck.addActionListener(new CustomValueToggleListener(this));

        this.choiceModel = new DefaultComboBoxModel();
        this.choiceModel.addElement(decrypt(""));
        this.choiceModel.addElement(decrypt(""));
        this.choiceModel.addElement(decrypt(""));
        this.choiceModel.addElement(decrypt(""));

        this.choiceCombo = new JComboBox(this.choiceModel);

        this.modeOneRadio = new JRadioButton(decrypt(""));
        // modeOneRadio switches to choice mode and modeTwoRadio back to value mode; the
        // ButtonGroup below keeps only one of them selected.
        this.modeOneRadio.addActionListener(new ModeEnableListener(this));

        this.modeTwoRadio = new JRadioButton(decrypt(""));
        this.modeTwoRadio.addActionListener(new ModeDisableListener(this));

        // Value mode is the starting selection, which matches the enable states set just below.
        this.modeTwoRadio.setSelected(true);

        this.modeGroup = new ButtonGroup();
        this.modeGroup.add(this.modeOneRadio);
        this.modeGroup.add(this.modeTwoRadio);

        // Net start state: the value field and its check are enabled, the choice combo is
        // disabled, and the custom value field is disabled and read-only until its check is
        // ticked; the later setEnabled(false) overrides the earlier true.
        this.valueField.setEnabled(true);
        this.customValueCheck.setEnabled(true);
        this.customValueField.setEnabled(true);
        this.choiceCombo.setEnabled(false);
        this.customValueField.setEnabled(false);
        this.customValueField.setEditable(false);

        this.hostInputField = createDefaultField();
        this.hostInputLabel = createLabel(decrypt(""));
        this.portInputLabel = createLabel(decrypt(""));
        this.portInputField = new NumberField();

        // serverModel and targetModel start empty; fillServerModel, setServerNames and onAddServer
        // fill them.
        this.serverModel = new DefaultComboBoxModel();

        this.targetModel = new DefaultComboBoxModel();

        this.protocolModel = new DefaultComboBoxModel();

        this.protocolModel.addElement(decrypt(""));
        this.protocolModel.addElement(decrypt(""));
        this.protocolModel.addElement(decrypt(""));
        this.protocolModel.addElement(decrypt(""));
        this.protocolModel.addElement(decrypt(""));
        this.protocolModel.addElement(decrypt(""));

        this.protocolCombo = new JComboBox(this.protocolModel);
        // Changing the protocol runs onPanelChanged, which replaces detailPanel's child at index
        // 1, so buildBodyPanel must run before the first change.
        this.protocolCombo.addItemListener(new ProtocolComboListener(this));

        this.serverCombo = new JComboBox(this.serverModel);

        this.targetCombo = new JComboBox(this.targetModel);

        // Selecting a target runs onServerSelected, which loads that target's stored row into the
        // form.
        this.targetCombo.addItemListener(new TargetComboListener(this));
        this.serverCombo.setPreferredSize(new Dimension(150, 20));
        this.targetCombo.setPreferredSize(new Dimension(150, 20));
        this.protocolCombo.setPreferredSize(new Dimension(225, 25));

        this.methodModel = new DefaultComboBoxModel();
        // Three entries are empty strings and the fourth comes from decrypt; the first added entry
        // becomes the selection, so onSave's toString call on it has an item to work with.
        this.methodModel.addElement("");
        this.methodModel.addElement("");
        this.methodModel.addElement("");
        this.methodModel.addElement(decrypt(""));

        this.localModeModel = new DefaultComboBoxModel();
        this.localModeModel.addElement("");
        this.localModeModel.addElement("");
        this.localModeModel.addElement("");
        this.localModeModel.addElement(decrypt(""));

        this.remoteModeModel = new DefaultComboBoxModel();
        this.remoteModeModel.addElement("");
        this.remoteModeModel.addElement("");
        this.remoteModeModel.addElement("");
        this.remoteModeModel.addElement(decrypt(""));

        this.methodCombo = new JComboBox(this.methodModel);
        this.localModeCombo = new JComboBox(this.localModeModel);
        this.remoteModeCombo = new JComboBox(this.remoteModeModel);
        this.localCheck = new JCheckBox(decrypt(""));
        // The local and remote checks each toggle their own value field and mode combo through
        // onLocalToggled and onRemoteToggled.
        this.localCheck.addActionListener(new LocalCheckListener(this));
        this.localCheck.setPreferredSize(new Dimension(150, 20));
        this.remoteCheck = new JCheckBox(decrypt(""));
        this.remoteCheck.addActionListener(new RemoteCheckListener(this));
        this.remoteCheck.setPreferredSize(new Dimension(150, 20));

        // Both mode combos start disabled and are enabled only by ticking the matching check.
        this.remoteModeCombo.setEnabled(false);
        this.localModeCombo.setEnabled(false);

        this.addServerButton = new JButton(decrypt(""));
        // addServerButton runs onAddServer; browseButton runs onIdle, which does nothing;
        // removeServerButton runs onSaveEntry, which stores the current entry.
        this.addServerButton.addActionListener(new AddServerActionListener(this));
        this.browseButton = new JButton(decrypt(""));
        this.browseButton.addActionListener(new DeleteButtonListener(this));
        this.removeServerButton = new JButton(decrypt(""));
        this.removeServerButton.addActionListener(new RemoveServerListener(this));

        this.protocolValueField = createDefaultField();
        this.localValueField = createDefaultField();
        // onSaveEntry parses this field's text as a Long.
        this.remoteValueField = new NumberField();

        // The local and remote value fields start disabled and read-only until their checks are
        // ticked.
        this.localValueField.setEditable(false);
        this.localValueField.setEnabled(false);
        this.remoteValueField.setEditable(false);
        this.remoteValueField.setEnabled(false);
        this.methodLabel = createLabel(decrypt(""));
        this.protocolLabel = createLabel(decrypt(""));

        // These four stay disabled until enableCheck is ticked, which onExtraToggled handles.
        this.methodCombo.setEnabled(false);
        this.extraField.setEnabled(false);
        this.unitCombo.setEnabled(false);
        this.paramField.setEnabled(false);
    }

    /**
     * Stacks host, port and the remember and auto-start checks in a left-aligned, titled panel
     * that prefers 500 by 170 pixels.
     */
    public JPanel buildFirstPanel()
    {
        JPanel outer = new JPanel();

        Box array[] = new Box[4];

        Box box1 = Box.createVerticalBox();

        array[0] = Box.createHorizontalBox();
        array[0].add(this.hostInputLabel);
        array[0].add(this.hostInputField);
        // A vertical strut inside a horizontal box has no width but gives the row a minimum height
        // of 15 pixels, which keeps the rows apart.
        array[0].add(Box.createVerticalStrut(15));

        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.portInputLabel);
        array[1].add(this.portInputField);
        array[1].add(Box.createVerticalStrut(15));

        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(getRememberCheck());
        array[2].add(Box.createVerticalStrut(15));

        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.autoStartCheck);
        array[3].add(Box.createVerticalStrut(15));

        box1.add(array[3]);
        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        // Alignment 0 is FlowLayout.LEFT, so the boxed content sits at the left edge.
        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);
        panel.setBorder(createPanelBorder(decrypt("")));

        panel.setPreferredSize(new Dimension(500, 170));
        panel.add(outer);
        return panel;
    }

    public DefaultComboBoxModel getUnitModel()
    {
        return this.unitModel;
    }

    /**
     * Returns true for an empty string and false for any other text, and false whatever the input
     * when abortFlag is set. The argument must not be null, since the first check calls equals on
     * it. Example: "" gives true and "80" gives false.
     */
    public boolean isBlank(String value)
    {
        boolean flag = value.equals(null);
        if (!abortFlag)
        {
            if (!flag)
            {
                boolean flag1 = value.equals("");
                if (!flag1)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void resetFields()
    {
        // Clears the detail and value fields and puts the protocol combo back to its first entry;
        // resetAllFields does the same plus paramField and two checks.
        this.hostField.setText("");
        this.portField.setText("");
        this.userField.setText("");
        this.timeoutField.setText("");
        this.passField.setText("");
        this.serviceField.setText("");
        this.protocolValueField.setText("");
        this.localValueField.setText("");
        this.remoteValueField.setText("");
        // setSelectedIndex fires ProtocolComboListener when the selection actually changes, so
        // detailPanel's south panel is swapped as well.
        this.protocolCombo.setSelectedIndex(0);
    }

    public void resetAllFields()
    {
        this.hostField.setText("");
        this.portField.setText("");
        this.userField.setText("");
        this.timeoutField.setText("");
        this.passField.setText("");
        this.serviceField.setText("");
        this.protocolValueField.setText("");
        this.localValueField.setText("");
        this.remoteValueField.setText("");
        this.protocolCombo.setSelectedIndex(0);

        this.paramField.setText("");

        // setSelected changes only the box and fires no ActionListener, so the remote value field
        // and mode combo keep their current enabled state.
        this.remoteCheck.setSelected(false);
        this.autoStartCheck.setSelected(false);
    }

    public JPanel buildMainPanel()
    {
        // buildBodyPanel fills detailPanel and returns it, so this is where detailPanel gets its
        // two children.
        JPanel panel = new JPanel(new BorderLayout());

        panel.add(buildBodyPanel(), BorderLayout.CENTER);
        panel.add(buildSecondPanel(), BorderLayout.SOUTH);
        panel.setBorder(createPanelBorder(decrypt("")));
        return panel;
    }

    public JPanel buildBodyPanel()
    {
        this.bodyPanel = new JPanel();

        Box array[] = new Box[6];

        Box box1 = Box.createVerticalBox();

        array[0] = Box.createHorizontalBox();
        // The top row holds the server combo, the add button and the target combo.
        array[0].add(buildTopPanel());
        array[0].add(Box.createVerticalStrut(15));

        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.localCheck);
        array[1].add(this.localModeCombo);
        array[1].add(this.localValueField);
        array[1].add(Box.createVerticalStrut(15));

        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.remoteCheck);
        array[2].add(this.remoteModeCombo);
        array[2].add(this.remoteValueField);
        array[2].add(Box.createVerticalStrut(15));

        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.methodLabel);
        array[3].add(this.protocolCombo);
        array[3].add(Box.createVerticalStrut(15));

        box1.add(array[3]);

        array[4] = Box.createHorizontalBox();
        array[4].add(this.protocolLabel);
        array[4].add(this.protocolValueField);
        array[4].add(Box.createVerticalStrut(15));

        box1.add(array[4]);
        box1.add(Box.createVerticalStrut(15));


        this.bodyPanel.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);
        panel.add(this.bodyPanel);

        // detailPanel gets the form at index 0 and an empty placeholder at index 1; onPanelChanged
        // always replaces the component at index 1, so this order must stay.
        this.detailPanel.setPreferredSize(new Dimension(500, 170));
        this.detailPanel.add(panel, BorderLayout.CENTER, 0);
        this.detailPanel.add(new JPanel(), BorderLayout.SOUTH, 1);
        return this.detailPanel;
    }

    private JPanel buildSecondPanel()
    {
        JPanel outer = new JPanel();
        Box array[] = new Box[1];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        JLabel blabel = new JLabel();
        // The empty 310-pixel label pushes removeServerButton to the right of its row.
        blabel.setPreferredSize(new Dimension(310, 20));

        array[0].add(blabel);
        array[0].add(this.removeServerButton);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);
        panel.setPreferredSize(new Dimension(500, 80));
        panel.add(outer);
        return panel;
    }

    public JPanel buildTopPanel()
    {
        // Builds one row holding the server combo, the add button and the target combo,
        // left-aligned.
        JPanel outer = new JPanel();

        Box array[] = new Box[1];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.serverCombo);
        array[0].add(this.addServerButton);
        array[0].add(this.targetCombo);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);
        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();
        flLayout.setAlignment(0);

        JPanel panel = new JPanel(flLayout);
        panel.add(outer);
        return panel;
    }

    public JPanel buildUpperPanel()
    {
        this.upperPanel = new JPanel();

        Box array[] = new Box[4];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        // getEnableCheck also attaches a listener, so this row is where enableCheck gets wired to
        // onExtraToggled.
        array[0].add(getEnableCheck());
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.modeLabel);
        array[1].add(this.methodCombo);
        array[1].add(this.extraField);
        array[1].add(Box.createVerticalStrut(15));
        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.targetLabel);
        array[2].add(this.unitCombo);
        array[2].add(Box.createVerticalStrut(15));
        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.optionLabel);
        array[3].add(this.paramField);
        array[3].add(Box.createVerticalStrut(15));
        box1.add(array[3]);

        box1.add(Box.createVerticalStrut(15));
        this.upperPanel.add(box1);

        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);

        this.modePanel = new JPanel(flLayout);

        this.modePanel.add(this.upperPanel);
        this.modePanel.add(new JPanel());

        // mainPanel ends up with modePanel at index 0 and a placeholder at index 1; later swaps
        // remove index 1 and add at the south, which appends the new panel back at index 1.
        this.mainPanel.setPreferredSize(new Dimension(500, 180));
        this.mainPanel.setBorder(createPanelBorder(decrypt("")));
        this.mainPanel.add(this.modePanel, BorderLayout.CENTER);
        this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);

        return this.mainPanel;
    }

    public JPanel buildAddressPanel()
    {
        // Holds only the timeout label and field; each call builds a fresh panel, and adding
        // timeoutField here moves it out of any panel it sat in before, as a Swing component has a
        // single parent.
        JPanel outer = new JPanel();
        Box array[] = new Box[1];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.timeoutLabel);
        array[0].add(this.timeoutField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);
        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);

        panel.setPreferredSize(new Dimension(500, 70));

        panel.add(outer);
        return panel;
    }

    public JPanel buildTimeoutPanel()
    {
        // Holds only the test name label and field; a fresh panel is built on each call.
        JPanel outer = new JPanel();
        Box array[] = new Box[1];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.testNameLabel);
        array[0].add(this.testNameField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);

        JPanel panel = new JPanel(flLayout);
        panel.setPreferredSize(new Dimension(500, 70));
        panel.add(outer);
        return panel;
    }

    public JPanel buildExtendedPanel()
    {
        // Holds host, port, user and password rows; it takes these components away from any panel
        // built earlier by buildCredentialPanel, since both use the same fields.
        JPanel outer = new JPanel();

        Box array[] = new Box[4];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.hostLabel);
        array[0].add(this.hostField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.portLabel);
        array[1].add(this.portField);
        array[1].add(Box.createVerticalStrut(15));
        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.userLabel);
        array[2].add(this.userField);
        array[2].add(Box.createVerticalStrut(15));
        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.passLabel);
        array[3].add(this.passField);
        array[3].add(Box.createVerticalStrut(15));
        box1.add(array[3]);

        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();
        flLayout.setAlignment(0);

        JPanel panel = new JPanel(flLayout);


        panel.setPreferredSize(new Dimension(500, 150));
        panel.add(outer);
        return panel;
    }

    public JPanel buildAuthPanel()
    {
        // Holds IP, user name, password and service name rows; it shares the first three fields
        // with buildTargetPanel.
        JPanel outer = new JPanel();

        Box array[] = new Box[4];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.ipLabel);
        array[0].add(this.ipField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.userNameLabel);
        array[1].add(this.usernameField);
        array[1].add(Box.createVerticalStrut(15));
        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.passwordLabel);
        array[2].add(this.passwordField);
        array[2].add(Box.createVerticalStrut(15));
        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.serviceNameLabel);
        array[3].add(this.serviceNameField);
        array[3].add(Box.createVerticalStrut(15));
        box1.add(array[3]);
        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);
        panel.setPreferredSize(new Dimension(500, 150));
        panel.add(outer);
        return panel;
    }

    public JPanel buildCredentialPanel()
    {
        // Holds host, port, user and service rows; host, port and user are the same components
        // that buildExtendedPanel uses.
        JPanel outer = new JPanel();
        Box array[] = new Box[4];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();
        array[0].add(this.hostLabel);
        array[0].add(this.hostField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.portLabel);
        array[1].add(this.portField);
        array[1].add(Box.createVerticalStrut(15));
        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.userLabel);
        array[2].add(this.userField);
        array[2].add(Box.createVerticalStrut(15));
        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.serviceLabel);
        array[3].add(this.serviceField);
        array[3].add(Box.createVerticalStrut(15));
        box1.add(array[3]);

        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();
        flLayout.setAlignment(0);

        JPanel panel = new JPanel(flLayout);


        panel.setPreferredSize(new Dimension(500, 150));
        panel.add(outer);

        return panel;
    }

    public JPanel buildTargetPanel()
    {
        // Holds IP, user name, password and process name rows; the first three fields are the ones
        // buildAuthPanel also uses.
        JPanel outer = new JPanel();
        Box array[] = new Box[4];

        Box box1 = Box.createVerticalBox();

        array[0] = Box.createHorizontalBox();
        array[0].add(this.ipLabel);
        array[0].add(this.ipField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        array[1] = Box.createHorizontalBox();
        array[1].add(this.userNameLabel);
        array[1].add(this.usernameField);
        array[1].add(Box.createVerticalStrut(15));
        box1.add(array[1]);

        array[2] = Box.createHorizontalBox();
        array[2].add(this.passwordLabel);
        array[2].add(this.passwordField);
        array[2].add(Box.createVerticalStrut(15));
        box1.add(array[2]);

        array[3] = Box.createHorizontalBox();
        array[3].add(this.processNameLabel);
        array[3].add(this.processNameField);
        array[3].add(Box.createVerticalStrut(15));
        box1.add(array[3]);
        box1.add(Box.createVerticalStrut(15));
        outer.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);

        panel.setPreferredSize(new Dimension(500, 150));
        panel.add(outer);
        return panel;
    }

    public JCheckBox getRememberCheck()
    {
        return this.rememberCheck;
    }

    public JCheckBox getAutoStartCheck()
    {
        return this.autoStartCheck;
    }

    public JCheckBox getEnableCheck()
    {
        // Each call attaches another EnableCheckListener, and each one runs onExtraToggled on a
        // click; buildUpperPanel is the caller shown here.
        this.enableCheck.addActionListener(new EnableCheckListener(this));

        return this.enableCheck;
    }

    public JPanel buildValuePanel()
    {
        // Sets valuePanel, which both mode-switch handlers use, so it must be built before either
        // radio button is clicked.
        this.valuePanel = new JPanel();

        Box array[] = new Box[2];
        Box box1 = Box.createVerticalBox();
        array[0] = Box.createHorizontalBox();

        array[0].add(this.valueLabel);
        array[0].add(this.valueField);
        array[0].add(Box.createVerticalStrut(15));
        box1.add(array[0]);

        box1.add(Box.createVerticalStrut(15));
        this.valuePanel.add(box1);
        FlowLayout flLayout = new FlowLayout();

        flLayout.setAlignment(0);
        JPanel panel = new JPanel(flLayout);
        final Border border = createPanelBorder(decrypt(""));
        panel.setBorder(border);
        panel.setPreferredSize(new Dimension(500, 100));
        panel.add(this.valuePanel);
        return panel;
    }

    public JPanel buildChoicePanel()
    {
        // Sets choicePanel, which both mode-switch handlers enable and disable, so it must exist
        // before either radio button is used.
        this.choicePanel = new JPanel();

        return this.choicePanel;
    }

    public void ignoreText(String text)
    {
    }

    public JPanel buildExtraPanel()
    {
        // Replaces extraPanel with a new empty panel on each call.
        this.extraPanel = new JPanel();

        return this.extraPanel;
    }

    public Border createTitledBorder(String title)
    {
        Color color =
                new Color(0, 0, 255); //Blue

        Color colorBefore =
                new Color(0, 0, 255); //Blue

        // The 5-pixel empty border forms an outer margin around the blue titled line.
        Border compound =
                BorderFactory.createEmptyBorder(5, 5, 5, 5);

        Border border = BorderFactory.createLineBorder(color);

        // A null font leaves the title in the look and feel's default font, drawn in the blue
        // colour.
        Border titledBorder =
                BorderFactory.createTitledBorder(border,
                        title,
                        TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.DEFAULT_POSITION,
                        null,
                        colorBefore);

        return BorderFactory.createCompoundBorder(compound, titledBorder);
    }

    public Border createPanelBorder(String title)
    {
        Color color =
                new Color(118, 177, 235); //Blue

        Color colorBefore =
                new Color(118, 177, 235); //Blue

        Border bevel1 = BorderFactory.createLoweredBevelBorder();
        Border bevel2 = BorderFactory.createRaisedBevelBorder();

        // A lowered bevel outside a raised one gives a grooved edge inside the light blue line.
        Border bevels = BorderFactory.createCompoundBorder(bevel1, bevel2);

        Border border = BorderFactory.createLineBorder(color);

        Border bevelBorders = BorderFactory.createCompoundBorder(border,
                bevels);

        Border compound2 =
                BorderFactory.createEmptyBorder(5, 5, 5, 5);

        Border compound =
                BorderFactory.createEmptyBorder(5, 5, 5, 5);

        // This padded variant is built but not used.
        BorderFactory.createCompoundBorder(compound,
                BorderFactory.createCompoundBorder(bevelBorders, compound2));

        // Unlike createTitledBorder, the returned border adds no outer empty margin.
        Border titledBorder =
                BorderFactory.createTitledBorder(bevelBorders,
                        title,
                        TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.DEFAULT_POSITION,
                        null,
                        colorBefore);

        return titledBorder;
    }

    public JLabel createLabel(String text)
    {
        JLabel labelVal = new JLabel();

        labelVal.setText(text);

        // A fixed 150 by 20 preferred size makes the labels line up as a column in each boxed row.
        labelVal.setPreferredSize(new Dimension(150, 20));

        return labelVal;
    }

    public JTextField createField()
    {
        JTextField field = new JTextField();

        // Prefers 230 by 20 pixels; createDefaultField and createTextFieldWithText use 120 by 20.
        field.setPreferredSize(new Dimension(230, 20));

        return field;
    }

    public JTextField createTextField(int length,
                                      int depth,
                                      String initialValue)
    {
        // length and depth become the preferred width and height, and the field starts showing
        // initialValue.
        JTextField textField1 = new JTextField(initialValue);

        textField1.setPreferredSize(new Dimension(length, depth));

        return textField1;
    }

    public JTextField createDefaultField()
    {
        JTextField field = new JTextField();

        field.setPreferredSize(new Dimension(120, 20));

        return field;
    }

    public JTextField createSizedField(int xField, int yField)
    {
        JTextField field = new JTextField();
        // Lets callers pick the preferred size; buildComponents uses 160 by 20 and 220 by 20 for
        // the detail fields.
        field.setPreferredSize(new Dimension(xField, yField));

        return field;
    }

    public JTextField createTextFieldWithText(String text)
    {
        JTextField field = new JTextField(text);

        field.setPreferredSize(new Dimension(120, 20));

        return field;
    }

    public JPasswordField createPasswordField()
    {
        // JPasswordField masks typed characters and otherwise sizes like createDefaultField.
        JPasswordField passwordField = new JPasswordField();
        passwordField.setPreferredSize(new Dimension(120, 20));

        return passwordField;
    }

    void switchToChoiceMode(ActionEvent evt)
    {
        // Disables the value inputs and enables the choice combo; switchToValueMode flips the same
        // components back.
        this.valuePanel.setEnabled(false);
        this.valueField.setEnabled(false);
        this.customValueCheck.setEnabled(false);
        this.customValueField.setEnabled(false);
        this.choicePanel.setEnabled(true);
        this.choiceCombo.setEnabled(true);
    }

    void switchToValueMode(ActionEvent evt)
    {
        this.valuePanel.setEnabled(true);
        this.valueField.setEnabled(true);
        this.customValueCheck.setEnabled(true);
        // Enables customValueField whatever customValueCheck shows; its editable flag stays as
        // onCustomValueToggled last set it.
        this.customValueField.setEnabled(true);
        this.choicePanel.setEnabled(false);
        this.choiceCombo.setEnabled(false);
    }

    void onCustomValueToggled(ActionEvent evt)
    {
        // Ticked makes the field editable and enabled; unticked makes it read-only, then falls
        // through to disable it; with abortFlag set only the final disable runs.
        if (!abortFlag)
        {
            if (this.customValueCheck.isSelected())
            {
                this.customValueField.setEditable(true);
                this.customValueField.setEnabled(true);
                return;
            }
            this.customValueField.setEditable(false);
        }
        this.customValueField.setEnabled(false);
    }

    void onExtraToggled(ActionEvent evt)
    {
        // Ticked enables all four inputs and returns; unticked disables three here and paramField
        // through the shared last line, which also runs alone when abortFlag is set.
        if (!abortFlag)
        {
            if (this.enableCheck.isSelected())
            {
                this.methodCombo.setEnabled(true);
                this.extraField.setEnabled(true);
                this.unitCombo.setEnabled(true);
                this.paramField.setEnabled(true);
                return;
            }
            this.methodCombo.setEnabled(false);
            this.extraField.setEnabled(false);
            this.unitCombo.setEnabled(false);
        }
        this.paramField.setEnabled(false);
    }

    void onRemoteToggled(ActionEvent evt)
    {
        // The local and remote checks are independent, so both can be ticked at once; onSaveEntry
        // then uses the local side.
        if (!abortFlag)
        {
            if (this.remoteCheck.isSelected())
            {
                this.remoteValueField.setEditable(true);
                this.remoteValueField.setEnabled(true);
                this.remoteModeCombo.setEnabled(true);
                return;
            }
            this.remoteValueField.setEditable(false);
            this.remoteValueField.setEnabled(false);
        }
        this.remoteModeCombo.setEnabled(false);
    }

    void onLocalToggled(ActionEvent evt)
    {
        // Ticked enables and unlocks the local value field and mode combo; unticked locks the
        // field, then falls through to disable the combo.
        if (!abortFlag)
        {
            if (this.localCheck.isSelected())
            {
                this.localValueField.setEditable(true);
                this.localValueField.setEnabled(true);
                this.localModeCombo.setEnabled(true);
                return;
            }
            this.localValueField.setEditable(false);
            this.localValueField.setEnabled(false);
        }
        this.localModeCombo.setEnabled(false);
    }

    // Adds the selected server to the target list unless it is already there.
    void onAddServer(ActionEvent evt)
    {
        Vector targetVector = new Vector();
        // An empty target list, or a set abortFlag, skips the duplicate check and adds the
        // selected server directly; adding to an empty model also makes it the selection.
        if (!abortFlag)
        {
            if (this.targetCombo.getItemCount() != 0)
            {
                // Items are copied out so Vector.contains can test the selected server by equals.
                // Example: with targets [a, b], selecting b leaves the list unchanged, while
                // selecting c appends c and selects it.
                for (int i = 0; i < this.targetCombo.getItemCount(); i++)
                {
                    targetVector.addElement(this.targetCombo.getItemAt(i));
                }

                // Prints the selected server and whether it is already in the target list.
                System.out.println(this.serverModel.getSelectedItem() +
                        decrypt("") +
                        targetVector.contains(this.serverModel.getSelectedItem()));
                if (!targetVector.contains(this.serverModel.getSelectedItem()))
                {
                    System.out.println(decrypt(""));
                    this.targetModel.addElement(this.serverModel.getSelectedItem());
                    // Selecting the new item fires TargetComboListener, so onServerSelected runs
                    // for it.
                    this.targetModel.setSelectedItem(this.serverModel.getSelectedItem());
                    return;
                }
                System.out.println(decrypt(""));
                return;
            }
        }

        this.targetModel.addElement(this.serverModel.getSelectedItem());
    }

    void onIdle(ActionEvent evt)
    {
    }

    void onSaveEntry(ActionEvent evt)
    {
        // Stores the selected target as an entry: a row [target, value, mode] goes into allRows
        // and a Properties of protocol and detail-field values into configRows. Only one side is
        // used, local first; if neither check is ticked nothing is stored and no message is shown.
        Properties hostProps = new Properties();
        this.currentRow = new Vector();
        int count = this.targetCombo.getItemCount();

        // With no targets there is nothing to save, so a message is shown instead.
        if (count == 0)
        {
            JOptionPane.showMessageDialog(null,
                    decrypt(""),
                    decrypt(""),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // containsRow matches against every element of every stored row, so a target equal to any
        // stored value counts as already saved.
        if (containsRow(this.targetCombo.getSelectedItem()))
        {
            JOptionPane.showMessageDialog(null,
                    decrypt(""),
                    decrypt(""),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        this.currentRow.addElement(this.targetCombo.getSelectedItem());
        if (this.localCheck.isSelected())
        {
            String localValue = this.localValueField.getText();
            if (localValue != null)
            {
                localValue = this.localValueField.getText();
                if (localValue != "")
                {
                    localValue = this.localValueField.getText();
                    // The length test is what rejects an empty value; a failed test falls through
                    // to the message dialog below.
                    if (localValue.length() != 0)
                    {
                        this.currentRow.addElement(this.localValueField.getText());
                        this.currentRow.addElement(this.localModeCombo.getSelectedItem().toString());
                        // The row goes into allRows before the Properties are built, so each
                        // successful save adds exactly one entry to each vector.
                        this.allRows.addElement(this.currentRow);
                        hostProps.put(decrypt(""),
                                this.protocolCombo.getSelectedItem());
                        hostProps.put(decrypt(""),
                                this.protocolValueField.getText());
                        hostProps.put(decrypt(""),
                                this.ipField.getText());
                        hostProps.put(decrypt(""),
                                this.usernameField.getText());
                        hostProps.put(decrypt(""),
                                this.passwordField.getText());
                        hostProps.put(decrypt(""),
                                this.serviceNameField.getText());
                        hostProps.put(decrypt(""),
                                this.processNameField.getText());
                        hostProps.put(decrypt(""),
                                this.testNameField.getText());
                        hostProps.put(decrypt(""),
                                this.targetCombo.getSelectedItem());
                        System.out.println(decrypt("") +
                                hostProps.keySet());
                        this.configRows.addElement(hostProps);
                        // Clearing after the save empties the detail fields but leaves the target,
                        // the local value and the mode as they were.
                        clearInputs();
                        return;
                    }
                }
            }
            JOptionPane.showMessageDialog(null,
                    decrypt(""),
                    decrypt(""),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (!this.remoteCheck.isSelected())
        {
            return;
        }
        String remoteValue = this.remoteValueField.getText();
        if (remoteValue != null)
        {
            remoteValue = this.remoteValueField.getText();
            if (remoteValue != "")
            {
                remoteValue = this.remoteValueField.getText();
                if (remoteValue.length() != 0)
                {
                    // The remote value is stored as a Long, while the local value stays a String;
                    // text that is not a whole number makes the Long constructor throw
                    // NumberFormatException, which this method does not catch.
                    this.currentRow.addElement(new Long(this.remoteValueField.getText()));
                    this.currentRow.addElement(this.remoteModeCombo.getSelectedItem().toString());
                    this.allRows.addElement(this.currentRow);
                    hostProps.put(decrypt(""),
                            this.protocolCombo.getSelectedItem());
                    hostProps.put(decrypt(""),
                            this.protocolValueField.getText());
                    hostProps.put(decrypt(""),
                            this.ipField.getText());
                    hostProps.put(decrypt(""),
                            this.usernameField.getText());
                    hostProps.put(decrypt(""),
                            this.passwordField.getText());
                    hostProps.put(decrypt(""),
                            this.serviceNameField.getText());
                    hostProps.put(decrypt(""),
                            this.processNameField.getText());
                    hostProps.put(decrypt(""),
                            this.testNameField.getText());
                    hostProps.put(decrypt(""),
                            this.targetCombo.getSelectedItem());
                    System.out.println(decrypt("") +
                            hostProps.keySet());
                    this.configRows.addElement(hostProps);
                    clearInputs();
                    return;
                }
            }
        }
        // Reached when the remote check is ticked but its field is empty.
        JOptionPane.showMessageDialog(null,
                decrypt(""),
                decrypt(""),
                JOptionPane.INFORMATION_MESSAGE);
    }

    boolean containsRow(Object item)
    {
        // Returns true at the first row whose elements include item by equals; an empty allRows
        // gives false. With abortFlag set it returns the result for the first row only.
        boolean flag = false;
        int i = 0;
        while (i < this.allRows.size())
        {
            Vector row = (Vector) this.allRows.elementAt(i);
            flag = row.contains(item);
            if (abortFlag || flag)
            {
                return flag;
            }
            i++;
        }
        return flag;
    }

    public void updatePanelForType(int selected)
    {
        // Swaps mainPanel's south child by combo position: 3 gives the timeout panel at height
        // 230, 4 the host, port, user and service panel at 310, 5 the host, port, user and
        // password panel at 310, and 0 to 2 an empty placeholder at 180. Any other value changes
        // nothing but still revalidates.
        if (selected == 3)
        {
            // Index 1 is the south child because buildUpperPanel added modePanel first; removing
            // it and adding again appends the new panel at index 1 for the next call.
            this.mainPanel.remove(1);
            this.mainPanel.add(buildAddressPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 230));
        }
        else if (selected == 4)
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(buildCredentialPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 310));
        }
        else if (selected == 5)
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(buildExtendedPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 310));
        }
        else if (selected == 0)
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
        }
        else if (selected == 1)
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
        }
        else if (selected == 2)
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
        }

        // revalidate queues a new layout for the changed children, and repaint redraws the area
        // the old panel covered.
        this.mainPanel.revalidate();
        this.mainPanel.validate();
        this.mainPanel.repaint();
    }

    void onTypeChanged(ItemEvent evt)
    {
        // A JComboBox fires one item event for the deselected entry and one for the selected
        // entry; both read getSelectedItem, which already names the new entry, so the swap runs
        // twice per change.
        JComboBox combo = (JComboBox) evt.getSource();

        String selected = combo.getSelectedItem().toString();

        // Does the same swap as updatePanelForType but picks the branch by the selected text,
        // taking the first match; text that matches no branch leaves mainPanel and firstRow
        // unchanged.
        if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(buildAddressPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 230));
            // firstRow takes the field values as they are when the type changes, not when the form
            // is saved. Example: the second branch gives [tag, host, port, user, service].
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
            this.firstRow.addElement(this.timeoutField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(buildCredentialPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 310));
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
            this.firstRow.addElement(this.hostField.getText());
            this.firstRow.addElement(this.portField.getText());
            this.firstRow.addElement(this.userField.getText());
            this.firstRow.addElement(this.serviceField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(buildExtendedPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 310));
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
            this.firstRow.addElement(this.hostField.getText());
            this.firstRow.addElement(this.portField.getText());
            this.firstRow.addElement(this.userField.getText());
            this.firstRow.addElement(this.passField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
        }
        else if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
        }
        else if (selected.equals(decrypt("")))
        {
            this.mainPanel.remove(1);
            this.mainPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.mainPanel.setPreferredSize(new Dimension(500, 180));
            this.firstRow = new Vector();
            this.firstRow.addElement(decrypt(""));
        }
        this.mainPanel.revalidate();
        this.mainPanel.validate();
        this.mainPanel.repaint();
    }

    void onPanelChanged(ItemEvent evt)
    {
        // Swaps detailPanel's child at index 1 by the selected protocol text: a test-name panel at
        // height 220, an IP, user, password and process or service panel at 280, or an empty
        // placeholder at 170. It rebuilds secondRow from the shown fields and, like onTypeChanged,
        // runs once for the deselect event and once for the select event.
        JComboBox panelCombo = (JComboBox) evt.getSource();

        String selected = panelCombo.getSelectedItem().toString();

        if (selected.equals(decrypt("")))
        {
            // getComponent(1) is the placeholder or panel that buildBodyPanel or an earlier swap
            // left there; the replacement is appended back at index 1.
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(buildTimeoutPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 220));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
            this.secondRow.addElement(this.testNameField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(buildTargetPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 280));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
            this.secondRow.addElement(this.ipField.getText());
            this.secondRow.addElement(this.usernameField.getText());
            this.secondRow.addElement(this.passwordField.getText());
            this.secondRow.addElement(this.processNameField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(buildAuthPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 280));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
            this.secondRow.addElement(this.ipField.getText());
            this.secondRow.addElement(this.usernameField.getText());
            this.secondRow.addElement(this.passwordField.getText());
            this.secondRow.addElement(this.serviceNameField.getText());
        }
        else if (selected.equals(decrypt("")))
        {
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 170));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
        }
        else if (selected.equals(decrypt("")))
        {
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 170));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
        }
        else if (selected.equals(decrypt("")))
        {
            this.detailPanel.remove(this.detailPanel.getComponent(1));
            this.detailPanel.add(new JPanel(), BorderLayout.SOUTH);
            this.detailPanel.setPreferredSize(new Dimension(500, 170));
            this.secondRow = new Vector();
            this.secondRow.addElement(decrypt(""));
        }
        this.mainPanel.revalidate();
        this.mainPanel.validate();
        this.mainPanel.repaint();
    }

    // Fills the form from the stored row of the selected server.
    void onServerSelected(ItemEvent evt)
    {
        // Relies on the combo's positions following the row order of serverRows, as setServerNames
        // adds names in that order.
        JComboBox combo = (JComboBox) evt.getSource();
        // With no targets the value fields are cleared; the next check then returns, since this
        // listener is attached only to targetCombo, which is also empty.
        if (this.targetCombo.getItemCount() == 0)
        {
            remoteValueField.setText("");
            localValueField.setText("");
        }
        if (combo.getItemCount() == 0)
        {
            return;
        }
        combo.getSelectedItem().toString();


        int index = combo.getSelectedIndex();
        Vector row = this.serverRows;

        // If the combo holds more items than there are stored rows, for example after onAddServer
        // appended a server, nothing is loaded: with 3 rows and 4 items the method returns before
        // indexing.
        if (row.size() < this.targetCombo.getItemCount())
        {
            return;
        }
        row = (Vector) this.serverRows.elementAt(index);

        row.elementAt(0);
        String serverIp = row.elementAt(2).toString();

        TestConfig config = (TestConfig) row.elementAt(4);


        String type = config.getType() + "";
        String value = config.getMessage();
        String mode = row.elementAt(3).toString();

        // getType is turned into text and parsed back to an int; it must be a valid position among
        // protocolModel's six entries or setSelectedIndex throws. The change fires onPanelChanged,
        // so the detail panel is swapped before the fields below are filled.
        this.protocolCombo.setSelectedIndex(new Integer(type).intValue());

        this.protocolValueField.setText(value);

        this.ipField.setText(config.getIp());

        this.usernameField.setText(config.getUsername());

        this.passwordField.setText(config.getPass());

        this.testNameField.setText(config.getTestname());

        this.serviceNameField.setText(config.getServicename());

        this.processNameField.setText(config.getProcessname());

        if (hasNoLetters(serverIp))
        {
            this.remoteCheck.setSelected(true);
            this.localCheck.setSelected(false);
            this.remoteValueField.setEditable(true);
            this.remoteValueField.setEnabled(true);
            this.localValueField.setEditable(false);
            this.localValueField.setEnabled(false);
            this.remoteValueField.setText(serverIp.toString());
            this.remoteModeCombo.setSelectedItem(mode);
            return;
        }
        this.localCheck.setSelected(true);
        this.remoteCheck.setSelected(false);
        this.localValueField.setEditable(true);
        this.localValueField.setEnabled(true);
        this.remoteValueField.setEditable(false);
        this.remoteValueField.setEnabled(false);
        this.localValueField.setText(serverIp.toString());
        this.localModeCombo.setSelectedItem(mode);
    }

    public boolean hasNoLetters(String longValue)
    {
        // Returns false at the first letter found by Character.isLetter, which also counts
        // non-Latin letters, and true if there is none, including for an empty string. With
        // abortFlag set it returns the letter test of the first character.
        char[] characters = longValue.toCharArray();
        for (int i = 0; i < characters.length; i++)
        {
            boolean letter = Character.isLetter(characters[i]);
            if (abortFlag)
            {
                return letter;
            }
            if (letter)
            {
                return false;
            }
        }
        return true;
    }

    public Vector getConfigRows()
    {
        // Returns the live vector, not a copy, so callers share the entries that onSave and
        // onSaveEntry add later.
        return this.configRows;
    }

    public Vector getAllRows()
    {
        return this.allRows;
    }

    public void setServerRows(Vector data)
    {
        // serverRows is assigned before the names are added, because adding the first name to an
        // empty targetModel selects it and fires onServerSelected, which reads serverRows. Each
        // row's element 0 becomes its name.
        this.serverRows = data;
        Vector names = new Vector();
        int i = 0;
        while (i < data.size())
        {
            Vector row = (Vector) data.elementAt(i);
            names.addElement(row.elementAt(0));
            i++;
            if (abortFlag)
            {
                // Returning here leaves serverRows set but adds no names to the combo.
                return;
            }
        }
        setServerNames(names);
    }

    public void setServerNames(Vector names)
    {
        this.serverNames = new Vector();
        this.serverNames = names;

        int i = 0;
        while (i < this.serverNames.size())
        {
            // Names are appended without clearing targetModel, so combo positions line up with
            // serverRows only when the model started empty.
            this.targetModel.addElement(this.serverNames.elementAt(i));
            i++;
            if (abortFlag)
            {
                return;
            }
        }
        // Asks the combo to redraw and lay itself out again after the new items.
        this.targetCombo.repaint();
        this.targetCombo.validate();
    }

    void onCancel(ActionEvent evt)
    {
    }

    void onSave(ActionEvent evt)
    {
        try
        {
            // Gathers the top-level inputs into settings, prepends one entry to configRows and
            // allRows, then calls refreshView. Any exception, such as a non-numeric port, is
            // printed and skips refreshView, while the puts made before it stay.
            String result = this.hostInputField.getText().trim();


            String message = this.valueField.getText().trim();

            this.customValueField.getText().trim();

            String st = this.portInputField.getText().trim();

            String proxy = this.extraField.getText().trim();

            if (!isBlank(result))
            {
                this.settings.put(decrypt(""), result);
            }
            else
            {
                this.settings.put(decrypt(""), result);
            }
            if (!isBlank(message))
            {
                this.settings.put(decrypt(""), message);
            }
            else
            {
                this.settings.put(decrypt(""), "");
            }
            // The port text is parsed as an Integer, and blank gives 1. Example: "8080" stores
            // 8080, "" stores 1, and "80a" throws and ends the save.
            if (!isBlank(st))
            {
                this.settings.put(decrypt(""), new Integer(st));
            }
            else
            {
                this.settings.put(decrypt(""), new Integer(1));
            }
            this.settings.put(decrypt(""),
                    new Boolean(this.rememberCheck.isSelected()));

            // A blank extra value falls back to defaultValue.
            if (!isBlank(proxy))
            {
                this.settings.put(decrypt(""), proxy);
            }
            else
            {
                this.settings.put(decrypt(""),
                        this.defaultValue);
            }
            this.settings.put(decrypt(""),
                    new Boolean(this.getAutoStartCheck().isSelected()));
            // The row holds the host text, the extra text and the chosen method, the same three
            // values allRows entries from onSave always carry.
            Vector formerRow = new Vector();
            formerRow.addElement(result);
            formerRow.addElement(proxy);
            formerRow.addElement(this.methodCombo.getSelectedItem().toString());
            Properties rowProperties = new Properties();
            rowProperties.put(decrypt(""),
                    this.unitCombo.getSelectedItem());

            rowProperties.put(decrypt(""),
                    this.paramField.getText());
            rowProperties.put(decrypt(""),
                    this.hostField.getText());
            rowProperties.put(decrypt(""),
                    this.portField.getText());
            rowProperties.put(decrypt(""),
                    this.userField.getText());
            rowProperties.put(decrypt(""),
                    this.passField.getText());
            rowProperties.put(decrypt(""),
                    this.serviceField.getText());
            rowProperties.put(decrypt(""),
                    this.timeoutField.getText());
            rowProperties.put(decrypt(""), decrypt(""));
            // Inserting at index 0 puts the newest entry first, ahead of entries that onSaveEntry
            // appends.
            getConfigRows().insertElementAt(rowProperties, 0);
            // settings holds the vectors themselves, so later changes to configRows and allRows
            // also show up there.
            this.settings.put(decrypt(""),
                    getConfigRows());
            getAllRows().insertElementAt(formerRow, 0);
            this.settings.put(decrypt(""),
                    getAllRows());

            // Reached only after every put above has succeeded.
            refreshView();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Called at the end of a successful onSave; each subclass decides what to redraw.
     */
    abstract void refreshView();

    abstract void refreshTable();

    public String getStatusText()
    {
        return this.statusText;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    private static String decrypt(String str)
    {
        // The output has the same length as the input, and running the method on its own output
        // returns the original, since XOR with the same key undoes itself.
        char[] ch = str.toCharArray();
        int len = ch.length;
        int j = 0;

        // Each character is XORed with a key that repeats every five positions.
        while (j < len)
        {
            int key;
            // Example: the character at index 7 takes 7 % 5 = 2 and so key 74, and the one at
            // index 9 takes 4, the default case, and so key 20.
            switch (j % 5)
            {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 74;
                    break;
                default:
                    key = 20;
            }

            // Every key is below 128, so only a character's low seven bits can change and its
            // higher bits pass through.
            ch[j] = (char) (ch[j] ^ key);
            j++;
        }

        return new String(ch);
    }
}

// Adapters handing the form's events to its handlers.

class AddButtonListener implements java.awt.event.ActionListener {
    AppConfig owner;

    AddButtonListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to addButton in buildComponents, so clicking that button runs onSave.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onSave(e);
    }
}

class RemoveButtonListener implements java.awt.event.ActionListener {
    AppConfig owner;

    RemoveButtonListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to removeButton; onCancel has an empty body, so the click has no effect.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}

class CustomValueToggleListener implements java.awt.event.ActionListener {
    AppConfig owner;

    CustomValueToggleListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to customValueCheck, so each tick or untick updates customValueField.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onCustomValueToggled(e);
    }
}

class ModeEnableListener implements java.awt.event.ActionListener {
    AppConfig owner;

    ModeEnableListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to modeOneRadio, so selecting it enables the choice combo and disables the value
     * inputs.
     */
    public void actionPerformed(ActionEvent e) {
        owner.switchToChoiceMode(e);
    }
}

class ModeDisableListener implements java.awt.event.ActionListener {
    AppConfig owner;

    ModeDisableListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to modeTwoRadio, so selecting it restores the value inputs.
     */
    public void actionPerformed(ActionEvent e) {
        owner.switchToValueMode(e);
    }
}

class LocalCheckListener implements java.awt.event.ActionListener {
    AppConfig owner;

    LocalCheckListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to localCheck; setSelected calls from onServerSelected do not reach it.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onLocalToggled(e);
    }
}

class RemoteCheckListener implements java.awt.event.ActionListener {
    AppConfig owner;

    RemoteCheckListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to remoteCheck; setSelected calls from onServerSelected and resetAllFields do not
     * reach it.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onRemoteToggled(e);
    }
}

class AddServerActionListener implements java.awt.event.ActionListener {
    AppConfig owner;

    AddServerActionListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to addServerButton, so a click copies the selected server into the target list.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onAddServer(e);
    }
}

class DeleteButtonListener implements java.awt.event.ActionListener {
    AppConfig owner;

    DeleteButtonListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to browseButton; onIdle has an empty body.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onIdle(e);
    }
}

class RemoveServerListener implements java.awt.event.ActionListener {
    AppConfig owner;

    RemoveServerListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to removeServerButton, so a click stores the current target entry through
     * onSaveEntry.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onSaveEntry(e);
    }
}

class EnableCheckListener implements java.awt.event.ActionListener {
    AppConfig owner;

    EnableCheckListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * One of these is added by every getEnableCheck call, and each one runs onExtraToggled on a
     * click.
     */
    public void actionPerformed(ActionEvent e) {
        owner.onExtraToggled(e);
    }
}

class UnitComboListener implements java.awt.event.ItemListener {
    AppConfig owner;

    UnitComboListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to unitCombo; it runs for both the deselect and the select event of one change.
     */
    public void itemStateChanged(ItemEvent e) {
        owner.onTypeChanged(e);
    }
}

class ProtocolComboListener implements java.awt.event.ItemListener {
    AppConfig owner;

    ProtocolComboListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to protocolCombo; the selection changes in onServerSelected and resetFields also
     * reach it.
     */
    public void itemStateChanged(ItemEvent e) {
        owner.onPanelChanged(e);
    }
}

class TargetComboListener implements java.awt.event.ItemListener {
    AppConfig owner;

    TargetComboListener(AppConfig owner) {
        this.owner = owner;
    }

    /**
     * Attached to targetCombo; selections made in code by onAddServer and setServerNames also
     * reach it.
     */
    public void itemStateChanged(ItemEvent e) {
        owner.onServerSelected(e);
    }
}
