/*
 * Abstract Swing frame that builds a settings-style layout once in its constructor; subclasses
 * then change only the tree, the info text and the window state. Three panels nest: centerPanel
 * stacks a titled grid of row and column text fields and combo boxes above a titled grid of two
 * checkboxes with two text fields. contentPanel places centerPanel, a scrolling info text area and
 * a row of apply and cancel buttons in three grid rows. Unlike BaseDialog it has no initExtra
 * hook, form or delete button, and it exposes the four row and column inputs as public fields. A
 * static combo model is offered to all instances through getSharedModel.
 */
package comz.cbr.gui.browse;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Subclasses have no hook that runs before the widgets exist; they position, fill and wire them
 * after the super constructor returns.
 */
public abstract class SettingsDialog extends JFrame {

    protected JPanel mainPanel;
    protected JScrollPane scrollPane;
    protected ItemTree resultView;
    protected JPanel contentPanel;
    protected JPanel centerPanel;
    protected JPanel formPanel;
    protected JLabel matrixRowLabel;
    protected JLabel matrixColLabel;
    /**
     * Public, so code outside the class hierarchy can read or set the row and column inputs
     * directly.
     */
    public JTextField matrixRowField;
    public JTextField matrixColField;
    public JComboBox matrixRowField1;
    public JComboBox matrixColField1;
    protected JPanel setPanel;
    protected JCheckBox ordinaryCheckBox;
    protected JCheckBox boundedCheckBox;
    protected JTextField lowerField;
    protected JTextField upperField;
    protected JPanel buttonPanel;
    protected JButton applyButton;
    protected JButton cancelButton;
    protected JScrollPane jScrollPane1;
    protected JTextArea infoTextArea;
    /**
     * Static, so one reference is shared by every instance. It starts null, and this class never
     * assigns it, so getSharedModel returns null unless code outside the class stores a model
     * here.
     */
    static DefaultComboBoxModel model = null;
    static JComboBox combo;

    /**
     * Constructor: creates the UI. The parameters are not used.
     * 
     * @param frame
     *            parent frame
     * @param title
     *            the dialog's title
     * @param modal
     *            the dialog's modal status
     */
    public SettingsDialog(Frame frame, String title, boolean modal) {
        // Every widget exists once this returns, so a subclass constructor body can read and
        // configure any of them.
        this.buildComponents();
    }

    /**
     * Helper method to build the dialog's UI.
     */
    private void buildComponents() {
        this.mainPanel = new JPanel();
        this.scrollPane = new JScrollPane();
        this.contentPanel = new JPanel();
        this.centerPanel = new JPanel();
        this.formPanel = new JPanel();
        this.matrixRowLabel = new JLabel();
        this.matrixColLabel = new JLabel();
        this.matrixRowField = new JTextField();
        this.matrixColField = new JTextField();
        this.matrixRowField1 = new JComboBox();
        this.matrixColField1 = new JComboBox();
        this.setPanel = new JPanel();
        this.ordinaryCheckBox = new JCheckBox();
        this.boundedCheckBox = new JCheckBox();
        this.lowerField = new JTextField();
        this.upperField = new JTextField();
        this.buttonPanel = new JPanel();
        this.applyButton = new JButton();
        this.cancelButton = new JButton();
        this.jScrollPane1 = new JScrollPane();
        this.infoTextArea = new JTextArea();

        // --- window listener
        this.addWindowListener(new SettingsDialogListener(this));

        this.mainPanel.setLayout(new GridBagLayout());
        {
            // contentPanel is a three-row grid: centerPanel first, then the info scroll pane at
            // gridy 1, then the buttons at gridy 2.
            this.contentPanel.setLayout(new GridBagLayout());
            {
                this.centerPanel.setLayout(new GridBagLayout());
                {
                    this.formPanel.setLayout(new GridBagLayout());
                    // Titled grid for the row and column inputs; its title comes from xorString.
                    this.formPanel.setBorder(new TitledBorder(xorString("")));
                    {
                        this.matrixRowLabel.setText(xorString(""));
                        GridBagConstraints formPanelConst = new GridBagConstraints();
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixRowLabel, formPanelConst);

                        this.matrixColLabel.setText(xorString(""));
                        formPanelConst = new GridBagConstraints();
                        // Column 0, row 1 with a 7-pixel bottom inset keeps a gap under the column
                        // label.
                        formPanelConst.gridx = 0;
                        formPanelConst.gridy = 1;
                        formPanelConst.insets = new Insets(0, 0, 7, 0);
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixColLabel, formPanelConst);

                        // Four columns set only the preferred width of each field; longer input is
                        // still accepted.
                        this.matrixRowField.setColumns(4);
                        formPanelConst = new GridBagConstraints();
                        formPanelConst.insets = new java.awt.Insets(4, 8, 4, 0);
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixRowField, formPanelConst);

                        this.matrixColField.setColumns(4);
                        formPanelConst = new GridBagConstraints();
                        // Column 1 of row 1 places the column text field beside its label.
                        formPanelConst.gridx = 1;
                        formPanelConst.gridy = 1;
                        formPanelConst.insets = new java.awt.Insets(0, 8, 7, 0);
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixColField, formPanelConst);

                        // Style 0 is Font.PLAIN at 12 points. The height is held at 21 pixels in
                        // every size hint, and the 32767 maximum width equals Short.MAX_VALUE.
                        this.matrixRowField1.setFont(new Font(xorString(""), 0, 12));
                        this.matrixRowField1.setPreferredSize(new java.awt.Dimension(50, 21));
                        this.matrixRowField1.setMinimumSize(new java.awt.Dimension(126, 21));
                        this.matrixRowField1.setMaximumSize(new java.awt.Dimension(32767, 21));
                        formPanelConst = new GridBagConstraints();
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixRowField1, formPanelConst);

                        this.matrixColField1.setFont(new Font(xorString(""), 0, 12));
                        this.matrixColField1.setPreferredSize(new java.awt.Dimension(50, 21));
                        this.matrixColField1.setMinimumSize(new java.awt.Dimension(126, 21));
                        this.matrixColField1.setMaximumSize(new java.awt.Dimension(32767, 21));
                        formPanelConst = new GridBagConstraints();
                        // Column 2 of row 1 puts the column combo box after the column text field.
                        formPanelConst.gridx = 2;
                        formPanelConst.gridy = 1;
                        formPanelConst.insets = new java.awt.Insets(0, 0, 7, 0);
                        formPanelConst.anchor = GridBagConstraints.WEST;
                        this.formPanel.add(this.matrixColField1, formPanelConst);

                        formPanelConst = new GridBagConstraints();
                        formPanelConst.fill = GridBagConstraints.BOTH;
                        // The 22-pixel bottom inset separates the field group from the options
                        // panel placed under it.
                        formPanelConst.insets = new java.awt.Insets(7, 5, 22, 5);
                        formPanelConst.anchor = GridBagConstraints.NORTHWEST;
                        this.centerPanel.add(this.formPanel, formPanelConst);

                    }
                }
                {
                    // --- options panel
                    this.setPanel.setLayout(new GridBagLayout());
                    // Second titled grid, holding the two checkboxes and the lower and upper
                    // fields.
                    this.setPanel.setBorder(new TitledBorder(xorString("")));

                    this.ordinaryCheckBox.setText(xorString(""));
                    GridBagConstraints setPanelConst = new GridBagConstraints();
                    setPanelConst.insets = new java.awt.Insets(0, 4, 0, 0);
                    setPanelConst.anchor = GridBagConstraints.WEST;
                    this.setPanel.add(this.ordinaryCheckBox, setPanelConst);

                    this.boundedCheckBox.setText(xorString(""));
                    setPanelConst = new GridBagConstraints();
                    // The bounded checkbox takes column 0 of row 1; the upper field is later
                    // pinned to column 1 of the same row, so the two share a line.
                    setPanelConst.gridx = 0;
                    setPanelConst.gridy = 1;
                    setPanelConst.insets = new java.awt.Insets(0, 4, 6, 0);
                    setPanelConst.anchor = GridBagConstraints.WEST;
                    this.setPanel.add(this.boundedCheckBox, setPanelConst);

                    // Eight columns make these fields wider than the six used in BaseDialog's
                    // options strip.
                    this.lowerField.setColumns(8);
                    setPanelConst = new GridBagConstraints();
                    setPanelConst.insets = new java.awt.Insets(0, 4, 0, 4);
                    setPanelConst.anchor = GridBagConstraints.WEST;
                    this.setPanel.add(this.lowerField, setPanelConst);

                    this.upperField.setColumns(8);
                    setPanelConst = new GridBagConstraints();
                    setPanelConst.gridx = 1;
                    setPanelConst.gridy = 1;
                    setPanelConst.insets = new java.awt.Insets(0, 4, 6, 7);
                    setPanelConst.anchor = GridBagConstraints.WEST;
                    this.setPanel.add(this.upperField, setPanelConst);

                    setPanelConst = new GridBagConstraints();
                    // Column 0, row 1 of centerPanel puts the options directly under the field
                    // group.
                    setPanelConst.gridx = 0;
                    setPanelConst.gridy = 1;
                    setPanelConst.insets = new java.awt.Insets(7, 5, 7, 5);
                    setPanelConst.anchor = GridBagConstraints.NORTHWEST;
                    this.centerPanel.add(this.setPanel, setPanelConst);
                }

                GridBagConstraints centerPanelConst = new GridBagConstraints();
                // No fill and zero weights: centerPanel keeps its preferred size and sits in the
                // top-left of its cell.
                centerPanelConst.insets = new java.awt.Insets(5, 5, 10, 5);
                centerPanelConst.anchor = GridBagConstraints.NORTHWEST;
                this.contentPanel.add(this.centerPanel, centerPanelConst);

            }
            {
                this.buttonPanel.setLayout(new GridBagLayout());

                // Captions come from xorString; the apply and cancel buttons get 10-pixel insets
                // on the sides facing each other.
                this.applyButton.setText(xorString(""));
                GridBagConstraints buttonPanelConst = new GridBagConstraints();
                buttonPanelConst.insets = new java.awt.Insets(0, 0, 0, 10);
                this.buttonPanel.add(this.applyButton, buttonPanelConst);

                this.cancelButton.setText(xorString(""));
                buttonPanelConst = new GridBagConstraints();
                buttonPanelConst.insets = new java.awt.Insets(0, 10, 0, 0);
                this.buttonPanel.add(this.cancelButton, buttonPanelConst);

                GridBagConstraints center = new GridBagConstraints();
                center.gridx = 0;
                center.gridy = 1;
                // fill BOTH lets the info scroll pane span the full width of contentPanel's
                // column. The text area itself gets no border, wrapping or colours here.
                center.fill = GridBagConstraints.BOTH;
                center.insets = new Insets(0, 0, 0, 0);
                // The text area must be the viewport before the scroll pane is added, so the info
                // row shows it from the first pack.
                this.jScrollPane1.setViewportView(this.infoTextArea);
                this.contentPanel.add(this.jScrollPane1, center);

                buttonPanelConst = new GridBagConstraints();
                buttonPanelConst.gridx = 0;
                // Row 2 puts the buttons below the info area, with 7-pixel margins above and
                // below.
                buttonPanelConst.gridy = 2;
                buttonPanelConst.fill = GridBagConstraints.BOTH;
                buttonPanelConst.insets = new java.awt.Insets(7, 5, 7, 5);
                buttonPanelConst.anchor = GridBagConstraints.NORTHWEST;
                this.contentPanel.add(this.buttonPanel, buttonPanelConst);
            }
            GridBagConstraints contentPanelConst = new GridBagConstraints();
            // fill BOTH stretches contentPanel across its cell in mainPanel, which holds only this
            // one child.
            contentPanelConst.fill = GridBagConstraints.BOTH;
            contentPanelConst.anchor = GridBagConstraints.NORTHWEST;
            this.mainPanel.add(this.contentPanel, contentPanelConst);
        }

        // add to content pane
        this.getContentPane().add(this.mainPanel, xorString(""));

        // Sizes the frame to the preferred sizes built above; setResultView packs again later.
        this.pack();
    }

    public void setDescription(String desc)
    {
     // Replaces the whole info text; under JTextComponent rules a null or empty argument just
     // clears it.
     this.infoTextArea.setText(desc);  
    }

    /**
     * Helper method to set the result view item tree component.
     */
    protected void setResultView(ItemTree resultView) {
        this.resultView = resultView;
        // Fixes the tree's preferred size at 200 by 72 pixels, however many items it holds. The
        // 10000 by 10000 maximum leaves room to grow under layouts that honour maximum size.
        this.resultView.setPreferredSize(new Dimension(200, 72));
        this.resultView.setMaximumSize(new Dimension(10000, 10000));
        // The new tree replaces any earlier viewport, and pack then recomputes the window size.
        this.scrollPane.setViewportView(this.resultView);
        this.pack();
    }

    /**
     * Helper method that handles closing the dialogs. 
     */
    protected void handleClose(WindowEvent e) {
        // Hides the window, then releases its native resources; the object can be packed and shown
        // again later.
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Static, so it can be called without a dialog instance; it returns the shared reference,
     * which may be null.
     */
    public static DefaultComboBoxModel getSharedModel() {
        return model;
    }

    // Decodes an obfuscated string literal.
    private static String xorString(String original) {
        // Zero-length input returns unchanged before any array is built.
        if (original.length() == 0) return original;
        char[] originalChars = original.toCharArray();
        int arrayLen = originalChars.length;
        // For inputs longer than one character, flag2 starts true and the first pass is a bounds
        // check. A single character skips it and is changed at once.
        boolean flag1 = arrayLen > 1, flag2 = flag1;
        int i = 0;
        // Each pass either checks i against the length (flag2 true) or XORs one character (flag2
        // false). Each change re-enables the check, so positions 0 to length-1 are each changed
        // once.
        while (true) {
            if (flag2) {
                if (i < arrayLen) {
                    flag2 = false;
                    continue;
                } else {
                    return new String(originalChars);
                }
            }

            char[] array = originalChars;
            int keyIndex = i;
            do {
                char originalChar = array[keyIndex];
                int xorCode = 0;
                // The key cycles by position modulo 5 through 84, 8, 49, 125, 114, a different
                // sequence from BaseDialog's. For example, position 6 gives 6 % 5 = 1, so key 8.
                switch (i % 5) {
                    case 0:
                        xorCode = 84;
                        break;
                    case 1:
                        xorCode = 8;
                        break;
                    case 2:
                        xorCode = 49;
                        break;
                    case 3:
                        xorCode = 125;
                        break;
                    default:
                        xorCode = 114;
                        break;
                }
                // XOR with the same key undoes itself. For example, code 65 at position 0 becomes
                // 65 ^ 84 = 21, and 21 ^ 84 = 65.
                array[keyIndex] = (char) (originalChar ^ xorCode);
                i++;
                if (arrayLen == 0) {
                    keyIndex = arrayLen;
                    array = originalChars;
                    continue;
                } else {
                    flag2 = true;
                    break;
                }
            } while (true);
        }
    }
}
