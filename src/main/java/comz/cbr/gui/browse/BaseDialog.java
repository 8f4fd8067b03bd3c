/*
 * Abstract Swing frame that builds one fixed window layout, all inside its constructor. The upper
 * area stretches and holds a scroll pane that later shows an ItemTree. The lower area holds a
 * titled grid of row and column fields and combo boxes, a strip of two checkboxes with two text
 * fields, a FormPanel, a read-only info text area, and a row of three buttons. Construction calls
 * the subclass hook initExtra before any widget exists, then creates the widgets, registers a
 * BaseDialogListener and packs the window. Afterwards, setResultView fills the tree,
 * setDescription sets the info text, runCommand sets the form input, and handleClose hides and
 * releases the window.
 */
package comz.cbr.gui.browse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;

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
 * Subclasses must implement initExtra; they reach every widget through the protected fields and
 * can place, label or wire them further once the super constructor has returned.
 */
public abstract class BaseDialog extends JFrame {

    /**
     * Created in buildComponents from desc and never null once the constructor has returned, which
     * runCommand relies on.
     */
    FormPanel form = null;
    /**
     * Package-private and set by this field initialiser before the constructor body runs, so it
     * already holds a value when initExtra is called.
     */
    String desc = xorString("");
    protected JPanel mainPanel;
    protected JPanel centerPanel;
    protected JScrollPane scrollPane;
    /**
     * Stays null until setResultView is first called; the scroll pane is empty until then.
     */
    protected ItemTree resultView;
    protected JPanel bottomPanel;
    protected JPanel formPanel;
    protected JPanel namePanel;
    protected JLabel matrixRowLabel;
    protected JLabel matrixColLabel;
    protected JTextField matrixRowField;
    protected JTextField matrixColField;
    /**
     * Combo boxes placed beside the matching row and column text fields in the same titled grid.
     */
    protected JComboBox matrixRowField1;
    protected JComboBox matrixColField1;
    protected JPanel setPanel;
    protected JCheckBox ordinaryCheckBox;
    protected JCheckBox boundedCheckBox;
    /**
     * Lower and upper text fields that share the flow-laid options strip with the two checkboxes.
     */
    protected JTextField lowerField;
    protected JTextField upperField;
    protected JPanel buttonPanel;
    protected JButton applyButton;
    protected JButton cancelButton;
    protected JPanel infoPanel;
    protected JScrollPane jScrollPane1;
    protected JTextArea infoTextArea;
    /**
     * Added to buttonPanel after apply and cancel; this class never sets its caption.
     */
    protected JButton deleteButton;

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
    public BaseDialog(Frame frame, String title, boolean modal) {
        // Java runs this before the subclass's own field initialisers and constructor body, so
        // every protected widget already exists when the subclass constructor body runs.
        this.buildComponents();
    }

    /**
     * Hook called before the dialog's components are created.
     */
    public abstract void initExtra();

    /**
     * Helper method to build the dialog's UI.
     */
    private void buildComponents() {
        // Runs before any widget is constructed, so an implementation that reads mainPanel,
        // infoTextArea or the other widget fields finds them null. Because it is called from the
        // superclass constructor, subclass fields with declaration initialisers still hold their
        // default values here.
        this.initExtra();
        this.mainPanel = new JPanel();
        this.centerPanel = new JPanel();
        this.scrollPane = new JScrollPane();
        this.bottomPanel = new JPanel();
        this.formPanel = new JPanel();
        this.namePanel = new JPanel();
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
        this.deleteButton = new JButton();
        this.infoPanel = new JPanel();
        this.jScrollPane1 = new JScrollPane();
        this.infoTextArea = new JTextArea();

        // --- window listener
        this.addWindowListener(new BaseDialogListener(this));

        // mainPanel is a two-row grid: centerPanel with the tree on top, bottomPanel at gridy 1
        // below it.
        this.mainPanel.setLayout(new GridBagLayout());

        // --- center panel
        this.centerPanel.setLayout(new BorderLayout());
        this.centerPanel.add(scrollPane, BorderLayout.CENTER);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        // A weight of 1 on both axes gives the tree row all extra width and height when the window
        // is resized; the bottom row, added with zero weights, keeps its preferred height.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.mainPanel.add(this.centerPanel, gridBagConstraints);

        // --- bottom panel
        this.bottomPanel.setLayout(new BorderLayout());
        this.formPanel.setLayout(new GridBagLayout());
        // ---- name panel
        this.namePanel.setLayout(new GridBagLayout());
        // Titled grid holding the row and column labels, text fields and combo boxes; the border
        // title comes from xorString.
        this.namePanel.setBorder(new TitledBorder(xorString("")));
        this.matrixRowLabel.setText(xorString(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixRowLabel, gridBagConstraints);

        this.matrixColLabel.setText(xorString(""));
        gridBagConstraints = new GridBagConstraints();
        // Explicit coordinates put the column label in column 0 of grid row 1, and the 7-pixel
        // bottom inset leaves a gap under that row.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixColLabel, gridBagConstraints);

        // Four columns set only the preferred width, roughly four characters; the field still
        // accepts longer input.
        this.matrixRowField.setColumns(4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixRowField, gridBagConstraints);

        this.matrixColField.setColumns(4);

        gridBagConstraints = new GridBagConstraints();
        // Column 1 of row 1 places the column text field directly right of the column label.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 7, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixColField, gridBagConstraints);

        // Style 0 is Font.PLAIN at 12 points; the family name comes from xorString.
        this.matrixRowField1.setFont(new Font(xorString(""), 0, 12));
        // Preferred, minimum and maximum size all use a height of 21 pixels. The maximum width of
        // 32767 equals Short.MAX_VALUE, so width is effectively unbounded.
        this.matrixRowField1.setPreferredSize(new java.awt.Dimension(50, 21));
        this.matrixRowField1.setMinimumSize(new java.awt.Dimension(126, 21));
        this.matrixRowField1.setMaximumSize(new java.awt.Dimension(32767, 21));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixRowField1, gridBagConstraints);

        this.matrixColField1.setFont(new Font(xorString(""), 0, 12));
        this.matrixColField1.setPreferredSize(new java.awt.Dimension(50, 21));
        this.matrixColField1.setMinimumSize(new java.awt.Dimension(126, 21));
        this.matrixColField1.setMaximumSize(new java.awt.Dimension(32767, 21));

        gridBagConstraints = new GridBagConstraints();
        // Column 2 of row 1 puts the column combo box after the column text field.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        this.namePanel.add(this.matrixColField1, gridBagConstraints);


        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The 22-pixel bottom inset separates the field grid from the options strip that is added
        // below it at gridy 1.
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 22, 5);
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.formPanel.add(this.namePanel, gridBagConstraints);

        // ---- button panel
        this.applyButton.setText(xorString(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        this.buttonPanel.add(this.applyButton, gridBagConstraints);

        this.cancelButton.setText(xorString(""));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        this.buttonPanel.add(this.cancelButton, gridBagConstraints);

        // ---- info panel
        {
            GridBagConstraints infoPanelConst2 = new GridBagConstraints();
            infoPanelConst2.gridx = 0;
            infoPanelConst2.gridy = 1;
            infoPanelConst2.fill = GridBagConstraints.HORIZONTAL;
            infoPanelConst2.insets = new Insets(5, 5, 5, 5);
            infoPanelConst2.anchor = GridBagConstraints.NORTHWEST;
            infoPanelConst2.weighty = 1.0D;
            // desc is read here, after initExtra has run, so the FormPanel is built from whatever
            // value desc holds at this point.
            this.form = new FormPanel(this.desc);
            // In the bottom BorderLayout, EAST keeps the form at its preferred width. The info
            // panel takes CENTER and absorbs any remaining width.
            this.bottomPanel.add(this.form, BorderLayout.EAST);

            this.infoPanel.setLayout(new BorderLayout());
            this.infoPanel.setBorder(new TitledBorder(xorString("")));
            // Removing the scroll pane border leaves the info panel's titled border as the only
            // frame around the text.
            this.jScrollPane1.setBorder(null);
            {
                // Long lines wrap at word boundaries instead of scrolling sideways. The area is
                // read-only, so only setDescription changes its text. Six rows fix its preferred
                // height, and the scroll pane shows a vertical bar when the text is longer.
                this.infoTextArea.setWrapStyleWord(true);
                this.infoTextArea.setLineWrap(true);
                this.infoTextArea.setEditable(false);
                this.infoTextArea.setRows(6);
                // Grey-blue text (RGB 102,102,153) on light grey (RGB 204,204,204), with a 5-pixel
                // margin on every side.
                this.infoTextArea.setForeground(new Color(102, 102, 153));
                this.infoTextArea.setBackground(new Color(204, 204, 204));
                this.infoTextArea.setBorder(null);
                this.infoTextArea.setMargin(new java.awt.Insets(5, 5, 5, 5));
            }
            this.jScrollPane1.setViewportView(this.infoTextArea);
            this.infoPanel.add(this.jScrollPane1, BorderLayout.CENTER);

            infoPanelConst2 = new GridBagConstraints();
            infoPanelConst2.gridx = 0;
            infoPanelConst2.gridy = 2;
            infoPanelConst2.fill = GridBagConstraints.BOTH;
            infoPanelConst2.insets = new java.awt.Insets(7, 5, 7, 5);
            infoPanelConst2.anchor = GridBagConstraints.NORTHWEST;
            this.bottomPanel.add(this.infoPanel, BorderLayout.CENTER);

        }


        // ---- limits, the form and the buttons go below the tree
        this.setPanel.add(this.ordinaryCheckBox);
        this.setPanel.add(this.lowerField);
        this.setPanel.add(this.boundedCheckBox);
        this.setPanel.add(this.upperField);
        // Six columns give the lower and upper fields the same preferred width.
        this.lowerField.setColumns(6);
        this.upperField.setColumns(6);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.formPanel.add(this.setPanel, gridBagConstraints);
        // Added last, so the delete button follows apply and cancel in buttonPanel's default
        // left-to-right flow.
        this.buttonPanel.add(this.deleteButton);
        // NORTH and SOUTH keep their preferred heights: the field grid and options sit above the
        // info panel, and the buttons sit below it.
        this.bottomPanel.add(this.formPanel, BorderLayout.NORTH);
        this.bottomPanel.add(this.buttonPanel, BorderLayout.SOUTH);

        //--- add bottom 
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // gridy 1 puts the bottom panel under the centre panel; with no weighty it gets none of
        // the extra vertical space.
        gridBagConstraints.gridy = 1;
        this.mainPanel.add(this.bottomPanel, gridBagConstraints);

        // add to content pane
        this.getContentPane().add(this.mainPanel, BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes computed above. No tree is set yet, so
        // setResultView packs again.
        this.pack();
    }

    /**
     * Helper method to set the text on this dialog's info text area.
     */
    public void setDescription(String desc) {
        // Replaces the whole text; under JTextComponent rules a null or empty argument just clears
        // the area.
        this.infoTextArea.setText(desc);
    }

    public void runCommand(String cmd) {
        // Forwards the command text to the form built in the constructor, so it only works after
        // construction has finished.
        this.form.setInputText(cmd);
    }

    /**
     * Helper method to set the result view item tree component.
     */
    protected void setResultView(ItemTree resultView) {
        // Replaces any tree shown before. The new tree becomes the scroll pane's viewport, and
        // pack then resizes the window to fit the new tree's preferred size.
        this.resultView = resultView;
        this.scrollPane.setViewportView(this.resultView);

        this.pack();
    }

    /**
     * Helper method that handles closing the dialogs. 
     */
    protected void handleClose(WindowEvent e) {
        // Hides the window first, then dispose releases its native resources. The frame object
        // stays valid and can be shown again later.
        this.setVisible(false);
        this.dispose();
    }

    // Decodes an obfuscated string literal.
    private static String xorString(String original) {
        // Zero-length input returns at once, before any array work.
        if (original.length() == 0) return original;
        char[] originalChars = original.toCharArray();
        int arrayLen = originalChars.length;
        // flag2 starts true only for inputs longer than one character. A one-character input
        // starts false, so the loop goes straight to changing position 0, and the next bounds
        // check returns.
        boolean flag1 = arrayLen > 1, flag2 = flag1;
        int i = 0;
        // Alternates between a bounds check (flag2 true) and changing one character (flag2 false).
        // Each change sets flag2 back to true, so every index from 0 to length-1 is XORed exactly
        // once before the new String is returned.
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
                // The key depends on position modulo 5 and cycles 31, 46, 108, 67, 20. For
                // example, position 7 gives 7 % 5 = 2, so key 108.
                switch (i % 5) {
                    case 0:
                        xorCode = 31;
                        break;
                    case 1:
                        xorCode = 46;
                        break;
                    case 2:
                        xorCode = 108;
                        break;
                    case 3:
                        xorCode = 67;
                        break;
                    default:
                        xorCode = 20;
                        break;
                }
                // XOR with the same key undoes itself, so passing the result back in restores the
                // input. For example, character code 65 at position 0 becomes 65 ^ 31 = 94, and 94
                // ^ 31 = 65.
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
