/*
 * Presents a Swing dialog for viewing and editing colour entries, each a ChartWidget with an
 * integer key, a foreground and a background colour, held in LevelRegistry. refreshList copies the
 * registry's entries into a single-selection JList, and the rest of the dialog works on that
 * list's model. Button handlers are private, so listener objects call them through the static
 * dispatch methods, passing this dialog. Colour edits change the selected ChartWidget in place,
 * then rebuild the list and reselect the same row; adding and removing entries go through
 * LevelRegistry, and one handler writes the registry to file. Several handlers read Config.enabled
 * first, and the paths described below are the ones taken when it is false.
 */
package comz.cbr.gui.dialogs;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class PaletteDialog extends JDialog {
    private JPanel mainPanel;
    private JScrollPane listScroll;
    /**
     * Holds ChartWidget items placed by refreshList; each handler below reads the selected row
     * through this list's model rather than from LevelRegistry directly.
     */
    private JList colorList;
    private JPanel detailPanel;
    private JLabel nameLabel;
    private JLabel valueLabel;
    /**
     * This field and backgroundField are made read-only and borderless in initComponents, and
     * showEntry sets their background, so they act as colour swatches rather than text inputs.
     */
    private JTextField foregroundField;
    private JTextField backgroundField;
    private JPanel buttonPanel;
    private JButton foregroundButton;
    private JButton backgroundButton;
    private JButton addButton;
    private JButton showButton;
    private JButton removeButton;
    private JButton closeButton;
    private JLabel titleLabel;

    /**
     * The swatch fields start with the panel's own background, so nothing looks coloured until
     * showEntry fills them. The list is filled only after initComponents has created it, and the
     * first row is then selected so that a row is selected when the dialog opens.
     */
    public PaletteDialog(Frame owner, boolean modal) {
        super(owner, decodeString(""), modal);
        initComponents();
        foregroundField.setBackground(detailPanel.getBackground());
        backgroundField.setBackground(detailPanel.getBackground());
        colorList.setCellRenderer(new StatusCellRenderer(this));
        colorList.addListSelectionListener(new SelectionHandler(this));
        refreshList();
        colorList.setSelectionInterval(0, 0);
    }

    /**
     * Builds a new DefaultListModel on each call instead of editing the current one, so the
     * JList's old selection is lost and callers that want to keep a row must reselect it. Entries
     * appear in the order LevelRegistry.getKeys returns them, each key being looked up in
     * LevelRegistry.levels as an Integer. With Config.enabled false, the loop adds every entry and
     * then installs the model; with it true, the method returns after the first entry without
     * installing the model.
     */
    private void refreshList() {
        boolean __cfDisabled = Config.enabled;
        DefaultListModel model = new DefaultListModel();
        Object[] keys = LevelRegistry.getKeys();
        for (int i = 0; i < keys.length; i++) {
            model.addElement((ChartWidget) LevelRegistry.levels.get((Integer) keys[i]));
            if (__cfDisabled) {
                return;
            }
        }
        colorList.setModel(model);
    }

    /**
     * Lays out mainPanel as a GridBagLayout grid: the title at row 0, the list at row 1 taking all
     * extra width and height, the detail panel at row 2, and the button column at column 1
     * spanning rows 1 and 2. In these constraints, fill 1 is BOTH, fill 2 is HORIZONTAL, anchor 18
     * is NORTHWEST, 17 is WEST, 11 is NORTH and 15 is SOUTH.
     */
    private void initComponents() {
        mainPanel = new JPanel();
        listScroll = new JScrollPane();
        colorList = new JList();
        detailPanel = new JPanel();
        nameLabel = new JLabel();
        valueLabel = new JLabel();
        foregroundField = new JTextField();
        backgroundField = new JTextField();
        buttonPanel = new JPanel();
        foregroundButton = new JButton();
        backgroundButton = new JButton();
        addButton = new JButton();
        showButton = new JButton();
        removeButton = new JButton();
        closeButton = new JButton();
        titleLabel = new JLabel();
        addWindowListener(new PaletteWindowListener(this));
        mainPanel.setLayout(new GridBagLayout());
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION; the handlers read one index with
        // getSelectedIndex and assume one row.
        colorList.setSelectionMode(0);
        listScroll.setViewportView(colorList);
        GridBagConstraints gridconstraints = new GridBagConstraints();
        gridconstraints.gridx = 0;
        gridconstraints.gridy = 1;
        gridconstraints.fill = 1;
        gridconstraints.insets = new Insets(0, 10, 0, 0);
        gridconstraints.anchor = 18;
        gridconstraints.weightx = 1.0D;
        gridconstraints.weighty = 1.0D;
        mainPanel.add(listScroll, gridconstraints);
        detailPanel.setLayout(new GridBagLayout());
        detailPanel.setBorder(new TitledBorder(decodeString("")));
        nameLabel.setText(decodeString(""));
        GridBagConstraints gridconstraints1 = new GridBagConstraints();
        gridconstraints1.insets = new Insets(0, 7, 3, 0);
        gridconstraints1.anchor = 18;
        detailPanel.add(nameLabel, gridconstraints1);
        valueLabel.setText(decodeString(""));
        GridBagConstraints gridconstraints2 = new GridBagConstraints();
        gridconstraints2.gridx = 0;
        gridconstraints2.gridy = 1;
        gridconstraints2.fill = 2;
        gridconstraints2.insets = new Insets(0, 7, 0, 0);
        gridconstraints2.anchor = 18;
        gridconstraints2.weighty = 1.0D;
        detailPanel.add(valueLabel, gridconstraints2);
        foregroundField.setEditable(false);
        foregroundField.setBorder(null);
        GridBagConstraints gridconstraints3 = new GridBagConstraints();
        gridconstraints3.fill = 2;
        gridconstraints3.insets = new Insets(0, 4, 4, 7);
        gridconstraints3.anchor = 18;
        gridconstraints3.weightx = 1.0D;
        detailPanel.add(foregroundField, gridconstraints3);
        backgroundField.setEditable(false);
        backgroundField.setBorder(null);
        GridBagConstraints gridconstraints4 = new GridBagConstraints();
        gridconstraints4.gridx = 1;
        gridconstraints4.gridy = 1;
        gridconstraints4.fill = 2;
        gridconstraints4.insets = new Insets(0, 4, 0, 7);
        gridconstraints4.anchor = 17;
        gridconstraints4.weightx = 1.0D;
        detailPanel.add(backgroundField, gridconstraints4);
        GridBagConstraints gridconstraints5 = new GridBagConstraints();
        gridconstraints5.gridx = 0;
        gridconstraints5.gridy = 2;
        gridconstraints5.fill = 1;
        gridconstraints5.insets = new Insets(5, 10, 5, 0);
        gridconstraints5.anchor = 18;
        gridconstraints5.weightx = 1.0D;
        mainPanel.add(detailPanel, gridconstraints5);
        // Buttons are stacked in rows 0 to 5 of column 0. showButton has weighty 1 and anchor
        // NORTH, so it takes the spare height and sits at its top, while the last two are anchored
        // SOUTH at the bottom.
        buttonPanel.setLayout(new GridBagLayout());
        foregroundButton.setText(decodeString(""));
        foregroundButton.setMnemonic('1');
        foregroundButton.setToolTipText(decodeString(""));
        foregroundButton.addActionListener(new PaletteFirstButtonListener(this));
        GridBagConstraints gridconstraints6 = new GridBagConstraints();
        gridconstraints6.fill = 2;
        gridconstraints6.insets = new Insets(0, 2, 2, 2);
        buttonPanel.add(foregroundButton, gridconstraints6);
        backgroundButton.setText(decodeString(""));
        backgroundButton.setToolTipText(decodeString(""));
        backgroundButton.setMnemonic('2');
        backgroundButton.addActionListener(new PaletteSecondButtonListener(this));
        GridBagConstraints gridconstraints7 = new GridBagConstraints();
        gridconstraints7.gridx = 0;
        gridconstraints7.gridy = 1;
        gridconstraints7.fill = 2;
        gridconstraints7.insets = new Insets(2, 2, 2, 2);
        buttonPanel.add(backgroundButton, gridconstraints7);
        addButton.setText(decodeString(""));
        addButton.setMnemonic('E');
        addButton.setToolTipText(decodeString(""));
        addButton.addActionListener(new PaletteEditButtonListener(this));
        GridBagConstraints gridconstraints8 = new GridBagConstraints();
        gridconstraints8.gridx = 0;
        gridconstraints8.gridy = 2;
        gridconstraints8.fill = 2;
        gridconstraints8.insets = new Insets(5, 2, 2, 2);
        buttonPanel.add(addButton, gridconstraints8);
        showButton.setText(decodeString(""));
        showButton.setMnemonic('S');
        showButton.setToolTipText(decodeString(""));
        showButton.addActionListener(new PaletteShowButtonListener(this));
        GridBagConstraints gridconstraints9 = new GridBagConstraints();
        gridconstraints9.gridx = 0;
        gridconstraints9.gridy = 3;
        gridconstraints9.fill = 2;
        gridconstraints9.insets = new Insets(10, 2, 2, 2);
        gridconstraints9.anchor = 11;
        gridconstraints9.weighty = 1.0D;
        buttonPanel.add(showButton, gridconstraints9);
        removeButton.setText(decodeString(""));
        removeButton.setMnemonic('U');
        removeButton.setToolTipText(decodeString(""));
        removeButton.addActionListener(new PaletteRemoveButtonListener(this));
        GridBagConstraints gridconstraints10 = new GridBagConstraints();
        gridconstraints10.gridx = 0;
        gridconstraints10.gridy = 4;
        gridconstraints10.fill = 2;
        gridconstraints10.insets = new Insets(3, 2, 7, 2);
        gridconstraints10.anchor = 15;
        buttonPanel.add(removeButton, gridconstraints10);
        closeButton.setText(decodeString(""));
        closeButton.setMnemonic('K');
        closeButton.setToolTipText(decodeString(""));
        closeButton.addActionListener(new PaletteCloseButtonListener(this));
        GridBagConstraints gridconstraints11 = new GridBagConstraints();
        gridconstraints11.gridx = 0;
        gridconstraints11.gridy = 5;
        gridconstraints11.fill = 2;
        gridconstraints11.insets = new Insets(7, 2, 0, 2);
        gridconstraints11.anchor = 15;
        buttonPanel.add(closeButton, gridconstraints11);
        GridBagConstraints gridconstraints12 = new GridBagConstraints();
        gridconstraints12.gridx = 1;
        gridconstraints12.gridy = 1;
        gridconstraints12.gridheight = 2;
        gridconstraints12.fill = 1;
        gridconstraints12.insets = new Insets(1, 3, 5, 6);
        mainPanel.add(buttonPanel, gridconstraints12);
        titleLabel.setText(decodeString(""));
        GridBagConstraints gridconstraints13 = new GridBagConstraints();
        gridconstraints13.gridx = 0;
        gridconstraints13.gridy = 0;
        gridconstraints13.insets = new Insets(5, 10, 0, 0);
        gridconstraints13.anchor = 18;
        mainPanel.add(titleLabel, gridconstraints13);
        getContentPane().add(mainPanel, decodeString(""));
        // pack sizes the dialog to the preferred sizes of the components just added, so it must
        // come after every add call.
        pack();
    }

    /**
     * Asks LevelRegistry to save itself and prints one of two console messages depending on
     * whether saveToFile returned true; the dialog itself shows nothing for either outcome.
     */
    private void printStatus(ActionEvent evt) {
        boolean __cfDisabled = Config.enabled;
        boolean saved = LevelRegistry.saveToFile();
        if (!__cfDisabled) {
            if (!saved) {
                System.out.println(decodeString(""));
                return;
            }
            System.out.println(decodeString(""));
        }
        if (!__cfDisabled) {
            return;
        }
        System.out.println(decodeString(""));
    }

    /**
     * Hides the dialog, then disposes it to release its native window resources; onWindowClosing
     * does the same for the window's close button.
     */
    private void closeDialog(ActionEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * The int index first serves as a flag: 1 means no row is selected, which shows an error
     * dialog and returns. Otherwise it is replaced by the selected row. For example, with row 3
     * selected, the entry at model index 3 is edited, and row 3 is selected again after the
     * rebuild.
     */
    private void editForeground(ActionEvent evt) {
        boolean __cfDisabled = Config.enabled;
        int index = colorList.isSelectionEmpty() ? 1 : 0;
        if (!__cfDisabled) {
            if (index != 0) {
                JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""), JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                index = colorList.getSelectedIndex();
            }
        }
        ChartWidget str = (ChartWidget) colorList.getModel().getElementAt(index);
        // JColorChooser.showDialog returns null when the user cancels, so a null colour leaves the
        // entry unchanged. The list is still rebuilt so the renderer redraws the edited entry.
        Color col = pickColor(new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), str.foreground);
        if (!__cfDisabled) {
            if (col != null) {
                str.foreground = col;
            }
            refreshList();
            colorList.setSelectionInterval(index, index);
        }
    }

    /**
     * Works like editForeground but changes the entry's background colour, using the same
     * empty-selection check and the same reselection of the row after refreshList.
     */
    private void editBackground(ActionEvent evt) {
        boolean __cfDisabled = Config.enabled;
        int index = colorList.isSelectionEmpty() ? 1 : 0;
        if (!__cfDisabled) {
            if (index != 0) {
                JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""), JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                index = colorList.getSelectedIndex();
            }
        }
        ChartWidget str = (ChartWidget) colorList.getModel().getElementAt(index);
        Color col = pickColor(new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), str.background);
        if (!__cfDisabled) {
            if (col != null) {
                str.background = col;
            }
            refreshList();
            colorList.setSelectionInterval(index, index);
        }
    }

    /**
     * Takes the next key from LevelRegistry and asks for two colours, offering green as the first
     * default and red as the second. A cancelled chooser falls back to that default. For example,
     * if the user cancels the first chooser and picks blue in the second, the new entry gets green
     * and blue.
     */
    private void addEntry(ActionEvent evt) {
        boolean __cfDisabled = Config.enabled;
        int key = LevelRegistry.nextKey();
        Color fg = pickColor(new StringBuffer().append(decodeString("")).append(key).append(decodeString("")).toString(), Color.green);
        Color col = pickColor(new StringBuffer().append(decodeString("")).append(key).append(decodeString("")).toString(), Color.red);
        Color back = fg;
        if (!__cfDisabled) {
            if (back == null) {
                fg = Color.green;
            }
            back = col;
        }
        if (!__cfDisabled) {
            if (back == null) {
                col = Color.red;
            }
        } else {
            col = back;
        }
        ChartWidget str = new ChartWidget(key, fg, col);
        if (!__cfDisabled) {
            // addLevel returning false means the registry refused the entry; the error dialog then
            // names the key and the list is left unchanged.
            if (!LevelRegistry.addLevel(str)) {
                JOptionPane.showMessageDialog(this, new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), JOptionPane.ERROR_MESSAGE);
            } else {
                refreshList();
            }
        }
    }

    /**
     * Despite its name, this handler removes the selected entry from LevelRegistry. After the same
     * empty-selection check as the edit handlers, entries with key 5 or lower are refused with an
     * error. For higher keys, key is reused to hold 1 if removeLevel succeeded and 0 if not.
     */
    private void showEntryInfo(ActionEvent evt) {
        boolean __cfDisabled = Config.enabled;
        int index = colorList.isSelectionEmpty() ? 1 : 0;
        if (!__cfDisabled) {
            if (index != 0) {
                JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""), JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                index = colorList.getSelectedIndex();
            }
        }
        ChartWidget str = (ChartWidget) colorList.getModel().getElementAt(index);
        int key = str.key;
        if (!__cfDisabled) {
            if (key <= 5) {
                JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""), JOptionPane.ERROR_MESSAGE);
                return;
            } else {
                key = LevelRegistry.removeLevel(str.key) ? 1 : 0;
            }
        }
        // On success the list is rebuilt from the registry; on failure the error dialog below
        // names the entry's key. For example, removing key 7 shows the error only if
        // removeLevel(7) returns false.
        if (key != 0) {
            refreshList();
            if (!__cfDisabled) {
                return;
            }
        }
        JOptionPane.showMessageDialog(this, new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), new StringBuffer().append(decodeString("")).append(str.key).append(decodeString("")).toString(), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens a modal colour chooser owned by this dialog with the given title and starting colour,
     * and returns the choice, or null if the user cancels.
     */
    private Color pickColor(String title, Color default_) {
        return JColorChooser.showDialog(this, title, default_);
    }

    private void onWindowClosing(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Sets only the two swatch colours, leaving the labels' text unchanged; the entry must be
     * non-null because its fields are read directly.
     */
    public void showEntry(ChartWidget entry) {
        foregroundField.setBackground(entry.foreground);
        backgroundField.setBackground(entry.background);
    }

    /**
     * Each dialog is modal with its own new JFrame owner, so show() blocks until the first dialog
     * is closed before the second one opens.
     */
    public static void main(String[] args) {
        new PaletteDialog(new JFrame(), true).show();
        new PaletteDialog(new JFrame(), true).show();
    }

    /**
     * These static methods give listener classes access to the dialog's private handlers; each
     * passes its event straight to the instance method of the dialog given.
     */
    static void dispatchWindowClosing(PaletteDialog dialog, WindowEvent evt) {
        dialog.onWindowClosing(evt);
    }

    static void dispatchEditForeground(PaletteDialog dialog, ActionEvent evt) {
        dialog.editForeground(evt);
    }

    static void dispatchEditBackground(PaletteDialog dialog, ActionEvent evt) {
        dialog.editBackground(evt);
    }

    static void dispatchAddEntry(PaletteDialog dialog, ActionEvent evt) {
        dialog.addEntry(evt);
    }

    static void dispatchShowEntryInfo(PaletteDialog dialog, ActionEvent evt) {
        dialog.showEntryInfo(evt);
    }

    static void dispatchPrintStatus(PaletteDialog dialog, ActionEvent evt) {
        dialog.printStatus(evt);
    }

    static void dispatchCloseDialog(PaletteDialog dialog, ActionEvent evt) {
        dialog.closeDialog(evt);
    }

    // Reverses the XOR applied to this class's string constants.
    private static String decodeString(String encoded) {
        // An empty input is returned as is, so the loops below can read chars[0] without a bounds
        // check.
        if (encoded.length() == 0) return encoded;
        int keyIdx = 0;
        char[] chars = encoded.toCharArray();
        int index = 0;
        int length = chars.length;
        // Both branches run the same loop, XOR-ing each char with XOR_KEY[keyIdx % 5] so the five
        // key values repeat along the string. For example, a char of value 65 at position 0
        // becomes 65 ^ 118 = 55, and applying the same key to 55 gives 65 again.
        boolean more = length > 1;
        if (more) {

            while (true) {
                char ch = chars[index];
                chars[index] = (char)(ch ^ XOR_KEY[keyIdx % XOR_KEY.length]);
                index++; keyIdx++;
                more = index < length;
                if (!more) break;
            }

            return new String(chars);
        }

        while (true) {
            char ch = chars[index];
            chars[index] = (char)(ch ^ XOR_KEY[keyIdx % XOR_KEY.length]);
            index++; keyIdx++;
            more = index < length;
            if (!more) break;
        }

        return new String(chars);
    }

    /**
     * Five key values, applied in turn by decodeString starting at index 0 for every string.
     */
    private static final char[] XOR_KEY = {118,66,102,53,124};
}
