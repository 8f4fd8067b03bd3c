/*
 * Builds an abstract Swing preferences frame whose constructor creates every component, arranges
 * it and packs the frame. On the left a scroll pane stretches to take all spare space and later
 * holds an ItemTree. Beside it a main panel stacks a filter group, an options group, a message
 * area and a button row. Subclasses supply the tree through setResultView, show text with
 * setMessage and close with handleClose. The text fields and combos are public, so outside code
 * can read or fill them directly. All label, title and font strings are decoded by decryptString
 * as the frame is built.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.browse.ItemTree;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagLayout;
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

public abstract class AbstractPrefsFrame extends JFrame{
    /**
     * Static fields are shared by every instance of every subclass. Nothing in this class assigns
     * either one, so getComboModel returns null until other code in the package sets comboModel.
     */
    static DefaultComboBoxModel comboModel = null;
    static JComboBox sharedCombo;
    
    public static DefaultComboBoxModel getComboModel(){
        return comboModel;
    }
    
    /**
     * Construction consists only of initComponents, so the components already exist and the frame
     * is packed before a subclass constructor body runs.
     */
    public AbstractPrefsFrame(Frame parent, String string, boolean b) {
        
        initComponents();
    }
    
    protected JPanel contentPanel;
    protected JScrollPane scrollPane;
    /**
     * Null until setResultView is called.
     */
    protected ItemTree resultView;
    protected JPanel mainPanel;
    protected JPanel leftPanel;
    protected JPanel filterPanel;
    protected JLabel firstLabel;
    protected JLabel secondLabel;
    /**
     * These four fields are public, unlike the rest, so code outside the class hierarchy can read
     * or set the filter values.
     */
    public JTextField firstField;
    public JTextField secondField;
    public JComboBox firstCombo;
    public JComboBox secondCombo;
    protected JPanel optionPanel;
    protected JCheckBox firstCheck;
    protected JCheckBox secondCheck;
    protected JTextField thirdField;
    protected JTextField fourthField;
    protected JPanel buttonPanel;
    protected JButton firstButton;
    protected JButton secondButton;
    protected JScrollPane messageScroll;
    protected JTextArea messageArea;
    
    /**
     * Creates all components first, then registers the close listener and nests the panels from
     * the inside out: filter and options go into leftPanel, leftPanel goes into mainPanel, and
     * scrollPane and mainPanel go into contentPanel. pack then sizes the frame.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;
        
        contentPanel = new JPanel();
        scrollPane = new JScrollPane();
        mainPanel = new JPanel();
        leftPanel = new JPanel();
        filterPanel = new JPanel();
        firstLabel = new JLabel();
        secondLabel = new JLabel();
        firstField = new JTextField();
        secondField = new JTextField();
        firstCombo = new JComboBox();
        secondCombo = new JComboBox();
        optionPanel = new JPanel();
        firstCheck = new JCheckBox();
        secondCheck = new JCheckBox();
        thirdField = new JTextField();
        fourthField = new JTextField();
        buttonPanel = new JPanel();
        firstButton = new JButton();
        secondButton = new JButton();
        messageScroll = new JScrollPane();
        messageArea = new JTextArea();
        
        
        addWindowListener(new PrefsCloseAdapter(this));
        
        contentPanel.setLayout(new GridBagLayout());
        
        mainPanel.setLayout(new GridBagLayout());
        
        leftPanel.setLayout(new GridBagLayout());
        
        filterPanel.setLayout(new GridBagLayout());
        
        filterPanel.setBorder(new TitledBorder(decryptString("")));
        
        firstLabel.setText(decryptString(""));
        // Default constraints leave gridx and gridy RELATIVE, so the first-row cells are placed
        // relative to those added before them, while the second-row components pin gridx 0, 1 and
        // 2 with gridy 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(firstLabel, gridBagConstraints);
        
        secondLabel.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Each component in row 1 gets a bottom inset of 7, which keeps a gap above the filter
        // group's border.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(secondLabel, gridBagConstraints);
        
        firstField.setColumns(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(firstField, gridBagConstraints);
        
        secondField.setColumns(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(secondField, gridBagConstraints);
        
        // Both combos share the same sizing: height is fixed at 21 for the preferred, minimum and
        // maximum sizes, while the width is 50 preferred, 126 minimum and 32767 maximum. Style 0
        // is Font.PLAIN at 12 points.
        firstCombo.setFont(new Font(decryptString(""), 0, 12));
        firstCombo.setPreferredSize(new java.awt.Dimension(50, 21));
        firstCombo.setMinimumSize(new java.awt.Dimension(126, 21));
        firstCombo.setMaximumSize(new java.awt.Dimension(32767, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(firstCombo, gridBagConstraints);
        
        secondCombo.setFont(new Font(decryptString(""), 0, 12));
        secondCombo.setPreferredSize(new java.awt.Dimension(50, 21));
        secondCombo.setMinimumSize(new java.awt.Dimension(126, 21));
        secondCombo.setMaximumSize(new java.awt.Dimension(32767, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        filterPanel.add(secondCombo, gridBagConstraints);
        
        // The filter group fills its cell at the top of leftPanel, with a 22-pixel bottom inset
        // separating it from the options group below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 22, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        leftPanel.add(filterPanel, gridBagConstraints);
        
        optionPanel.setLayout(new GridBagLayout());
        
        optionPanel.setBorder(new TitledBorder(decryptString("")));
        
        // Each checkbox sits in column 0 and its text field in column 1 of the same row; the first
        // pair uses RELATIVE placement and the second pins row 1.
        firstCheck.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        optionPanel.add(firstCheck, gridBagConstraints);
        
        secondCheck.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 6, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        optionPanel.add(secondCheck, gridBagConstraints);
        
        // setColumns(8) gives the option fields roughly twice the preferred width of the 4-column
        // filter fields.
        thirdField.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 4);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        optionPanel.add(thirdField, gridBagConstraints);
        
        fourthField.setColumns(8);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 6, 7);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        optionPanel.add(fourthField, gridBagConstraints);
        
        // Pinned at row 1 of leftPanel, directly under the filter group, with no fill, so it keeps
        // its preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 7, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        leftPanel.add(optionPanel, gridBagConstraints);
        
        // With no weights on leftPanel, mainPanel gives it only its preferred size; extra space is
        // taken by the content panel's scroll pane instead.
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 10, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        mainPanel.add(leftPanel, gridBagConstraints);
        
        buttonPanel.setLayout(new GridBagLayout());
        
        firstButton.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        buttonPanel.add(firstButton, gridBagConstraints);
        
        secondButton.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        buttonPanel.add(secondButton, gridBagConstraints);
        
        // The message area takes row 1 of mainPanel with fill BOTH and no insets; unlike the
        // button row it has no titled border around it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        messageScroll.setViewportView(messageArea);
        mainPanel.add(messageScroll, gridBagConstraints);
        
        // The button row sits at row 2, below the message area, with 7-pixel insets above and
        // below.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 7, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        mainPanel.add(buttonPanel, gridBagConstraints);
        
        // Weight 1.0 in both directions makes the scroll pane take all extra space when the frame
        // is resized, while mainPanel, added after it with no weights, keeps its preferred width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contentPanel.add(scrollPane, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contentPanel.add(mainPanel, gridBagConstraints);
        
        // BorderLayout.CENTER lets the content panel fill the whole frame content area.
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        
        pack();
    }
    
    /**
     * Replaces the whole message text; a null or empty string simply clears the area.
     */
    public void setMessage(String message) {
        messageArea.setText(message);
    }
    
    /**
     * Fixes the tree's preferred size at 200 by 72 before installing it, so pack sizes the scroll
     * area from those numbers rather than from the tree's contents; a later call replaces the
     * earlier tree.
     */
    protected void setResultView(ItemTree c){
        this.resultView = c;
        this.resultView.setPreferredSize(new Dimension(200,72));
        this.resultView.setMaximumSize(new Dimension(10000,10000));
        scrollPane.setViewportView(resultView);
        
        pack();
    }
    
    /**
     * Hides the frame before disposing it; dispose releases the native window resources, and the
     * frame object can still be packed and shown again.
     */
    protected void handleClose(WindowEvent evt){
        setVisible(false);
        dispose();
    }
    
    // XOR-decodes an obfuscated string literal with a repeating five-character key.
    private static String decryptString(String str) {
        // toCharArray returns a fresh array, so the argument string is not modified and a new
        // String is returned.
        char[] c = str.toCharArray();
        int i = c.length;
        // The five-entry key repeats with j % 5, so a 7-character input uses key positions 0, 1,
        // 2, 3, 4, 0, 1; this key differs from the one in AbstractDialogFrame.
        for (int j = 0; j < i; j++)
            c[j] ^= ((char[]) new char[] {'A', '[', 'a', '\016', '&'})[j % 5];

        return new String(c);
    }
}
