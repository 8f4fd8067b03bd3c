/*
 * Settings window with five tabs of text fields, an OK button and a logging checkbox. Tab changes
 * record the chosen index in selectedTab. OK builds a SyncJob from the field texts, chooses which
 * field becomes the job's target by that index, hands the job to JobScheduler with a 0 argument,
 * and closes the window. Three small adapter classes route button, tab and checkbox events to the
 * frame's handlers. The static flipped flag is shared by every frame and flips on each tab change
 * while Settings.u is set. Layout, window closing, field clearing and saving all branch on it.
 */
package com.ixravik.ui;

import com.ixravik.monitor.test.Settings;

import app.scheduling.JobScheduler;
import app.task.SyncJob;

import options.LoggingOptions;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

public class SettingsFrame extends JFrame {
    public static void main(String[] s) {
        new SettingsFrame().setVisible(true);

    }

    /**
     * Index of the tab last reported by a change event. It stays 0 until the user first switches
     * tabs, and saveSettings reads it to pick the target field.
     */
    int selectedTab = 0;
    BorderLayout jPanel2GridLayout = new BorderLayout();
    BorderLayout gridLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    JPanel jPanel2 = new JPanel();
    Border border3;
    TitledBorder titledBorder1;
    Border oIDBorder;
    Border hostBorder;
    TitledBorder portTitledBorder;
    Border communityBorder;
    TitledBorder communityTitledBorder;
    Border oidBorder;
    TitledBorder oidTitledBorder;
    Border valueBorder;
    TitledBorder valueTitledBorder;
    Border extraBorder;
    TitledBorder extraTitledBorder;
    String joinHint = "";
    BorderLayout jPanel3GridLayout = new BorderLayout();
    FlowLayout flowLayout = new FlowLayout();
    JButton jOKButton = new JButton();
    Border headerBorder;
    TitledBorder headerTitledBorder;
    TitledBorder footerTitledBorder;
    Border footerBorder;
    TitledBorder targetTitledBorder;
    Border targetBorder;
    TitledBorder elementTitledBorder;
    Border elementBorder;
    TitledBorder attributeTitledBorder;
    JTabbedPane tabbedPane = new JTabbedPane();
    JTextField hostField = new JTextField();
    JPanel hostPanel = new JPanel();
    JLabel hostLabel = new JLabel();
    JPanel portPanel = new JPanel();
    JTextField portField = new JTextField();
    JLabel portLabel = new JLabel();
    BorderLayout portLayout = new BorderLayout();
    JLabel communityLabel = new JLabel();
    JTextField communityField = new JTextField();
    BorderLayout communityLayout = new BorderLayout();
    JLabel oidLabel = new JLabel();
    JLabel oidHelpLabel = new JLabel();
    JPanel oidPanel = new JPanel();
    JTextField oidField = new JTextField();
    JLabel valueLabel = new JLabel();
    JTextField valueField = new JTextField();
    JPanel valuePanel = new JPanel();
    JTextField valueTextField = new JTextField();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JPanel fieldsPanel = new JPanel();
    BorderLayout fieldsLayout = new BorderLayout();
    JPanel topPanel = new JPanel();
    JTextField addressField = new JTextField();
    BorderLayout middleLayout = new BorderLayout();
    JPanel middlePanel = new JPanel();
    JTextField timeoutField = new JTextField();
    JLabel timeoutLabel = new JLabel();
    JLabel retryLabel = new JLabel();
    JPanel addressPanel = new JPanel();
    JPanel retryPanel = new JPanel();
    BorderLayout retryLayout = new BorderLayout();
    JLabel retryCountLabel = new JLabel();
    JTextField retryCountField = new JTextField();
    JPanel bottomPanel = new JPanel();
    JPanel checkPanel = new JPanel();
    JCheckBox enableCheckBox = new JCheckBox();
    BorderLayout borderLayout1 = new BorderLayout();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    /**
     * Etched border in white and a mid-grey; the same colour pair is reused for most titled
     * borders built in buildUi.
     */
    Border border1 = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
    Border border2 = new TitledBorder(border1, decodeString(""));
    Border oIDBorder1 = BorderFactory.createEmptyBorder();
    /**
     * Titled border over an empty border, applied only to the fifth tab's panel.
     */
    Border sNMPBorder1 = new TitledBorder(oIDBorder1, decodeString(""));
    /**
     * Static, so a value left by one frame carries into the next frame's construction and event
     * handling.
     */
    public static boolean flipped;

    public SettingsFrame() {
        // Needed so processWindowEvent below receives window events even though no WindowListener
        // is registered.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            // If buildUi throws, the stack trace is printed and setSize is skipped, leaving the
            // frame at its default size.
            buildUi();
            setSize(500, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildUi() throws Exception {
        border3 = BorderFactory.createEmptyBorder();
        portTitledBorder = new TitledBorder(BorderFactory.createEmptyBorder(), "");
        communityBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        communityTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decodeString(""));
        oidBorder = BorderFactory.createEmptyBorder();
        oidTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decodeString(""));
        valueBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        valueTitledBorder = new TitledBorder(valueBorder, decodeString(""));
        extraBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        extraTitledBorder = new TitledBorder(extraBorder, decodeString(""));
        headerBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        headerTitledBorder = new TitledBorder(headerBorder, decodeString(""));
        footerTitledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)), decodeString(""));
        footerBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        targetTitledBorder = new TitledBorder(footerBorder, decodeString(""));
        targetBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        elementTitledBorder = new TitledBorder(targetBorder, decodeString(""));
        elementBorder = BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140));
        attributeTitledBorder = new TitledBorder(elementBorder, decodeString(""));
        setTitle(decodeString(""));
        getContentPane().setLayout(borderLayout1);
        jPanel1.setLayout(jPanel3GridLayout);
        jPanel2.setLayout(flowLayout);
        jOKButton.setText(decodeString(""));
        jOKButton.addActionListener(new OkButtonListener(this));
        hostField.setText("");
        hostField.setText("");
        hostPanel.setLayout(gridBagLayout5);
        hostLabel.setText(decodeString(""));
        portPanel.setLayout(portLayout);
        // portPanel and valuePanel share this single border instance, so changing its title
        // affects both tabs.
        portPanel.setBorder(attributeTitledBorder);
        portField.setText("");
        portLabel.setText(decodeString(""));
        communityLabel.setToolTipText("");
        communityLabel.setText(decodeString(""));
        communityField.setText("");
        oidLabel.setText(decodeString(""));
        oidHelpLabel.setToolTipText("");
        oidHelpLabel.setText(decodeString(""));
        oidPanel.setLayout(gridBagLayout1);
        oidField.setText("");
        oidField.setText("");
        valueLabel.setText(decodeString(""));
        valueField.setText("");
        valuePanel.setLayout(communityLayout);
        valuePanel.setBorder(attributeTitledBorder);
        valueTextField.setText("");
        nameLabel.setText(decodeString(""));
        nameField.setText("");
        fieldsPanel.setLayout(gridBagLayout2);
        topPanel.setLayout(fieldsLayout);
        topPanel.setBorder(communityTitledBorder);
        addressField.setText("");
        addressField.setText("");
        middlePanel.setLayout(middleLayout);
        middlePanel.setBorder(oidTitledBorder);
        timeoutField.setText("");
        timeoutLabel.setText(decodeString(""));
        retryLabel.setText(decodeString(""));
        addressPanel.setLayout(gridBagLayout3);
        retryPanel.setLayout(gridBagLayout4);
        retryCountLabel.setText(decodeString(""));
        retryCountField.setText("");
        bottomPanel.setLayout(retryLayout);
        // From here on, tab switches update selectedTab through the DispatcherBuilder adapter.
        tabbedPane.addChangeListener(new DispatcherBuilder(this));
        enableCheckBox.setText(decodeString(""));
        // Components are attached only when flipped is false at construction. Otherwise the
        // content pane stays empty and the checkbox listener is never added.
        if (!flipped) {
            // The checkbox starts out matching the current LoggingOptions state. It is left
            // unselected when logging is off.
            if ((LoggingOptions.isLoggingEnabled())) {
                enableCheckBox.setSelected(true);
            }
            enableCheckBox.addActionListener(new IntegerValue(this));
            bottomPanel.setBorder(sNMPBorder1);
            jPanel1.add(jPanel2, BorderLayout.SOUTH);
            jPanel2.add(jOKButton, null);
            jPanel1.add(tabbedPane, BorderLayout.CENTER);
            // Tabs are added in this order, which fixes the indices saveSettings tests: 0 for
            // portPanel, 1 for valuePanel, 2 for topPanel, 3 for middlePanel and 4 for
            // bottomPanel.
            tabbedPane.add(portPanel, decodeString(""));
            portPanel.add(hostPanel, BorderLayout.CENTER);
            tabbedPane.add(valuePanel, decodeString(""));
            valuePanel.add(oidPanel, BorderLayout.CENTER);
            tabbedPane.add(topPanel, decodeString(""));
            topPanel.add(fieldsPanel, BorderLayout.CENTER);
            tabbedPane.add(middlePanel, decodeString(""));
            middlePanel.add(addressPanel, BorderLayout.CENTER);
            tabbedPane.add(bottomPanel, decodeString(""));
            bottomPanel.add(retryPanel, BorderLayout.CENTER);
            checkPanel.add(enableCheckBox);
            getContentPane().add(jPanel1, BorderLayout.CENTER);
            getContentPane().add(checkPanel, BorderLayout.SOUTH);
            // GridBagConstraints arguments are gridx, gridy, width, height, weightx, weighty,
            // anchor, fill, insets, ipadx, ipady. Here valueField sits in column 1, row 2. Its
            // weightx of 1.0 gives it all the extra width, HORIZONTAL fill stretches it, and ipadx
            // 108 widens its minimum by 108 pixels.
            oidPanel.add(valueField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(13, 30, 12, 90), 108, 0));
            oidPanel.add(valueTextField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 30, 0, 90), 108, 0));
            oidPanel.add(oidField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(13, 30, 0, 90), 108, 0));
            // Spans two columns from column 0, with a 229-pixel right inset that keeps the label
            // clear of the text field in column 1.
            oidPanel.add(oidHelpLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 113, 0, 229), 0, 0));
            oidPanel.add(oidLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(7, 113, 0, 0), 0, 0));
            oidPanel.add(valueLabel, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(16, 113, 12, 228), 0, 0));
            fieldsPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(45, 113, 42, 0), 0, 0));
            fieldsPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(45, 11, 42, 37), 162, 0));
            addressPanel.add(timeoutLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 113, 0, 0), 0, 0));
            addressPanel.add(retryLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(27, 113, 0, 0), 0, 0));
            addressPanel.add(addressField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(25, 9, 0, 109), 106, 0));
            addressPanel.add(timeoutField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(24, 9, 0, 109), 106, 0));
            retryPanel.add(retryCountLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(45, 113, 0, 0), 0, 0));
            retryPanel.add(retryCountField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(45, 8, 0, 77), 144, 0));
            // Column 1 holds the three text fields, and column 0 holds the labels added below with
            // zero weight so they keep their natural width. The label texts are set independently
            // of the fields they sit beside.
            hostPanel.add(communityField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(9, 28, 0, 83), 123, 0));
            hostPanel.add(hostField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(8, 28, 0, 83), 123, 0));
            hostPanel.add(portField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(7, 28, 21, 83), 123, 0));
            hostPanel.add(portLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 108, 0, 0), 0, 3));
            hostPanel.add(communityLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(11, 108, 0, 0), 0, 0));
            hostPanel.add(hostLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 108, 21, 6), 0, 0));

        }
    }

    public void exitApplication(ActionEvent e) {
        // Ends the whole JVM, not just this window.
        System.exit(0);
    }

    public void ignoreAction(ActionEvent e) {}

    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        // When flipped is false, only WINDOW_CLOSING hides and disposes the frame, and every other
        // window event returns after default processing. When flipped is true, any window event,
        // even an opening or focus event, disposes the frame.
        if (!flipped) {
            if (e.getID() != WindowEvent.WINDOW_CLOSING) {
                return;
            }
            setVisible(false);
        }
        dispose();
    }

    void clearBottomFields() {
        // Only direct children of bottomPanel are examined; nested panels are not descended into.
        for (int i = 0; i < bottomPanel.getComponents().length; i++) {
            Component comp = bottomPanel.getComponents()[i];
            // When flipped is false, each direct JTextField child is disabled, made read-only and
            // emptied. Other components are skipped.
            if (!flipped) {
                if (comp instanceof JTextField) {
                    ((JTextField) bottomPanel.getComponents()[i]).setEnabled(false);
                    ((JTextField) bottomPanel.getComponents()[i]).setEditable(false);
                    ((JTextField) bottomPanel.getComponents()[i]).setText("");
                }
            } else {
                ((JTextField) comp).setText("");
            }
            if (flipped) {
                break;
            }
        }
    }

    void clearTopFields() {
        // Same pattern as clearBottomFields, applied to portPanel's direct children.
        for (int i = 0; i < portPanel.getComponents().length; i++) {
            Component c = portPanel.getComponents()[i];
            if (!flipped) {
                if (c instanceof JTextField) {
                    ((JTextField) portPanel.getComponents()[i]).
                            setEnabled(false);
                    ((JTextField) portPanel.getComponents()[i]).
                            setEditable(false);
                    ((JTextField) portPanel.getComponents()[i]).setText("");
                }
            } else {
                ((JTextField) c).setText("");
            }
            if (flipped) {
                break;
            }
        }
    }

    void clearAddressFields() {
        // Same pattern as clearBottomFields, applied to addressPanel's direct children.
        for (int i = 0; i < addressPanel.getComponents().length; i++) {
            Component c = addressPanel.getComponents()[i];
            if (!flipped) {
                if (c instanceof JTextField) {
                    ((JTextField) addressPanel.getComponents()[i]).
                            setEnabled(false);
                    ((JTextField) addressPanel.getComponents()[i]).
                            setEditable(false);
                    ((JTextField) addressPanel.getComponents()[i]).setText("");
                }
            } else {
                ((JTextField) c).setText("");
            }
            if (flipped) {
                break;
            }
        }
    }

    /**
     * Opposite of the clear methods: direct JTextField children of hostPanel are enabled and made
     * editable, but their text is still emptied.
     */
    void enableFields() {
        for (int i = 0; i < hostPanel.getComponents().length; i++) {
            Component c = hostPanel.getComponents()[i];
            if (!flipped) {
                if (c instanceof JTextField) {
                    ((JTextField) hostPanel.getComponents()[i]).setEnabled(true);
                    ((JTextField) hostPanel.getComponents()[i]).setEditable(true);
                    ((JTextField) hostPanel.getComponents()[i]).setText("");
                }
            } else {
                ((JTextField) c).setText("");
            }
            if (flipped) {
                break;
            }
        }
    }

    void saveSettings(ActionEvent e) {
        SyncJob job = new SyncJob();
        // The host comes from a decoded constant, not from hostField. hostField's text goes into
        // the path instead.
        job.setHost(SettingsFrame.decodeString(""));
        // Mode records which tab was active, using the same 0 to 4 indices as the tab order in
        // buildUi.
        job.setMode(selectedTab);
        job.setPath(hostField.getText());
        // Port, OID, value, timeout and name are trimmed. The path and every target text are
        // passed as typed.
        String port2 = portField.getText().trim();
        job.setSource(port2);
        String oid = oidField.getText().trim();
        job.setBase(oid);
        String value = valueField.getText().trim();
        job.setUserName(value);
        String timeout = timeoutField.getText().trim();
        job.setOwner(timeout);
        String name = nameField.getText().trim();
        job.setLabel2(name);
        int index = selectedTab;
        // With flipped false, tab 0 takes communityField as the target, tab 1 takes valueTextField
        // and tab 3 takes addressField, each scheduling and closing at once. Tabs 2 and 4 fall
        // through to the final block with expected = 4.
        if (!flipped) {
            if ((index == 0)) {
                job.setTarget(communityField.getText());
                if (!flipped) {
                    JobScheduler.getInstance().scheduleJob(job, 0);
                    setVisible(false);
                    dispose();
                    return;
                } else {
                    Settings.u = !Settings.u;
                }
            }
            index = selectedTab;
        }
        // If flipped is true on entry, expected stays 1 and every guarded block is skipped. Tab 1
        // then receives retryCountField as its target at the end, and every other tab is scheduled
        // with no target set.
        int expected = 1;
        if (!flipped) {
            if ((index == expected)) {
                job.setTarget(valueTextField.getText());
                if (!flipped) {
                    JobScheduler.getInstance().scheduleJob(job, 0);
                    setVisible(false);
                    dispose();
                    return;
                }
            }
            index = selectedTab;
            expected = 3;
        }
        if (!flipped) {
            if ((index == expected)) {
                job.setTarget(addressField.getText());
                if (!flipped) {
                    JobScheduler.getInstance().scheduleJob(job, 0);
                    setVisible(false);
                    dispose();
                    return;
                }
            }
            index = selectedTab;
            if (flipped) {
                setVisible(false);
                dispose();
                return;
            }
            expected = 4;
        }
        // Worked case: with flipped false and selectedTab 2, index 2 does not equal 4. The job is
        // scheduled with no target, but still carries mode 2 and the trimmed fields.
        if (((index == expected) ? 1 : 0) != 0) {
            job.setTarget(retryCountField.getText());
        }
        // Each path that reaches here schedules exactly one job and then closes the frame.
        JobScheduler.getInstance().scheduleJob(job, 0);
        setVisible(false);
        dispose();
    }

    void cancel(ActionEvent e) {
        // Closes without building or scheduling a job.
        setVisible(false);
        dispose();
    }

    void onTabChanged(ChangeEvent e) {
        // Prints every new index to standard output. JTabbedPane reports -1 when no tab is
        // selected.
        System.out.println(((JTabbedPane) (e.getSource())).getSelectedIndex());

        selectedTab = ((JTabbedPane) (e.getSource())).getSelectedIndex();
        // Every tab switch while Settings.u is true toggles the shared flag. An even number of
        // switches leaves it unchanged, and an odd number inverts it for later saves and window
        // events.
        if (Settings.u) {
            flipped = !flipped;
        }
    }

    public void onCheckboxToggled(ActionEvent e) {
        // Both branches write the checkbox state to LoggingOptions exactly once. The flag only
        // decides which statement performs the write.
        if (!flipped) {
            LoggingOptions.setLoggingEnabled((enableCheckBox.isSelected()));
            if (!flipped) {
                return;
            }
        }
        LoggingOptions.setLoggingEnabled((enableCheckBox.isSelected()));
    }

    // XOR-decodes an embedded string with a repeating five-key cycle
    private static String decodeString(String s) {
        char[] customBuffer = s.toCharArray();
        int i2 = 0;
        while (i2 < customBuffer.length) {
            // Index 6 gives 6 % 5 = 1, so that character is XORed with 0x2e. Applying the routine
            // twice returns the original text.
            switch (i2 % 5) {
            case 0:
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x60);
                break;
            case 1:
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x2e);
                break;
            case 2:
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x32);
                break;
            case 3:
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x18);
                break;
            default:
                customBuffer[i2] = (char) (customBuffer[i2] ^ 0x5d);
                break;
            }
            i2++;
        }
        return new String(customBuffer);
    }
}

// Adapters handing the events to their handlers.

class OkButtonListener implements java.awt.event.ActionListener {
    /**
     * Frame whose saveSettings receives every OK click.
     */
    SettingsFrame owner;

    OkButtonListener(SettingsFrame owner) {
        this.owner = owner;
    }

    /**
     * Called by Swing on the event dispatch thread, so saveSettings and the scheduling it does run
     * there too.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.saveSettings(e);
    }
}

/**
 * Forwards tab-change events so onTabChanged can update selectedTab and possibly the flipped flag.
 */
class DispatcherBuilder implements javax.swing.event.ChangeListener {
    SettingsFrame owner;

    DispatcherBuilder(SettingsFrame owner) {
        this.owner = owner;
    }

    /**
     * Fires on each selection change of the tabbed pane, including programmatic ones.
     */
    public void stateChanged(javax.swing.event.ChangeEvent e) {
        owner.onTabChanged(e);
    }
}

/**
 * Forwards checkbox clicks to onCheckboxToggled, which writes the checkbox state to
 * LoggingOptions.
 */
class IntegerValue implements java.awt.event.ActionListener {
    SettingsFrame owner;

    IntegerValue(SettingsFrame owner) {
        this.owner = owner;
    }

    /**
     * Receives only the checkbox's action events, since buildUi registers it nowhere else.
     */
    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onCheckboxToggled(e);
    }
}
