/*
 * Builds an abstract Swing frame with a fixed layout. The constructor calls the subclass hook
 * initExtra, then creates the components, arranges them and packs the frame. The layout has a
 * stretchable center area, a scroll pane that later holds a CategoryTree, and a main panel holding
 * a FormPanel log and a read-only message area. Subclasses fill the center area through
 * setResultView and send text through setMessage and appendLog. handleClose hides and disposes the
 * frame. Every label, border title, font name and layout constraint string passes through
 * decryptString while the layout is built.
 */
package comz.cbr.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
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

public abstract class AbstractDialogFrame extends JFrame{
    
    /**
     * Assigned inside initComponents in the same expression that adds the FormPanel to mainPanel,
     * so it is null before that point and appendLog cannot be used from initExtra.
     */
    FormPanel log = null;
    /**
     * Field initializers run before the constructor body, so name is already decoded when
     * initComponents hands it to the FormPanel.
     */
    String name = decryptString("");
    
    /**
     * All building happens in initComponents, so a subclass constructor body runs only after the
     * whole layout exists and has been packed.
     */
    public AbstractDialogFrame(Frame parent, String string, boolean b) {
        initComponents();
    }
    
    /**
     * Protected so subclasses can fill, read and attach listeners to these components;
     * initComponents assigns every one of them except resultView, and only after initExtra has
     * returned.
     */
    protected JPanel contentPanel;
    protected JPanel centerPanel;
    protected JScrollPane scrollPane;
    /**
     * Stays null until a subclass calls setResultView.
     */
    protected CategoryTree resultView;
    protected JPanel mainPanel;
    protected JPanel upperPanel;
    protected JPanel groupPanel;
    protected JLabel firstLabel;
    protected JLabel secondLabel;
    protected JTextField firstField;
    protected JTextField secondField;
    protected JComboBox firstCombo;
    protected JComboBox secondCombo;
    protected JPanel optionPanel;
    protected JCheckBox firstCheck;
    protected JCheckBox secondCheck;
    protected JTextField firstValueField;
    protected JTextField secondValueField;
    protected JPanel buttonPanel;
    protected JButton firstButton;
    protected JButton secondButton;
    protected JPanel messagePanel;
    protected JScrollPane messageScroll;
    protected JTextArea messageArea;
    protected JButton thirdButton;
    
    /**
     * Order matters: the subclass hook runs first, then the components are created, the close
     * listener is registered, the panels are nested and the frame is packed.
     */
    private void initComponents() {
        // Runs while the superclass constructor is still executing, before any component field is
        // assigned and before the subclass's own field initializers, so an override must not rely
        // on either.
        initExtra();
        
        java.awt.GridBagConstraints gridBagConstraints;
        
        contentPanel = new JPanel();
        centerPanel = new JPanel();
        scrollPane = new JScrollPane();
        mainPanel = new JPanel();
        upperPanel = new JPanel();
        groupPanel = new JPanel();
        firstLabel = new JLabel();
        secondLabel = new JLabel();
        firstField = new JTextField();
        secondField = new JTextField();
        firstCombo = new JComboBox();
        secondCombo = new JComboBox();
        optionPanel = new JPanel();
        firstCheck = new JCheckBox();
        secondCheck = new JCheckBox();
        firstValueField = new JTextField();
        secondValueField = new JTextField();
        buttonPanel = new JPanel();
        firstButton = new JButton();
        secondButton = new JButton();
        thirdButton = new JButton();
        messagePanel = new JPanel();
        messageScroll = new JScrollPane();
        messageArea = new JTextArea();
        
        addWindowListener(new FrameCloseAdapter(this));
        
        contentPanel.setLayout(new GridBagLayout());
        
        centerPanel.setLayout(new BorderLayout());
        
        centerPanel.add( scrollPane, decryptString(""));
        
        // Weight 1.0 in both directions puts all extra space from resizing into the center panel,
        // so the main panel added after it keeps its preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contentPanel.add(centerPanel, gridBagConstraints);
        
        mainPanel.setLayout(new BorderLayout());
        
        upperPanel.setLayout(new GridBagLayout());
        
        groupPanel.setLayout(new GridBagLayout());
        
        groupPanel.setBorder(new TitledBorder(decryptString("")));
        
        firstLabel.setText(decryptString(""));
        // Default constraints leave gridx and gridy RELATIVE, so GridBagLayout places the
        // first-row cells after the ones added before them, while the second-row components pin
        // gridx 0, 1 and 2 with gridy 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(firstLabel, gridBagConstraints);
        
        secondLabel.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Each component in row 1 gets a bottom inset of 7, which leaves a gap between the last
        // row and the titled border.
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(secondLabel, gridBagConstraints);
        
        firstField.setColumns(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        // A left inset of 8 separates the field from its label; the second-row field repeats that
        // inset so both fields line up.
        gridBagConstraints.insets = new java.awt.Insets(4, 8, 4, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(firstField, gridBagConstraints);
        
        secondField.setColumns(4);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 8, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(secondField, gridBagConstraints);
        
        // Both combos share the same sizing: height is fixed at 21 for the preferred, minimum and
        // maximum sizes, while the width is 50 preferred, 126 minimum and 32767 maximum. Style 0
        // is Font.PLAIN at 12 points.
        firstCombo.setFont(new Font(decryptString(""), 0, 12));
        firstCombo.setPreferredSize(new java.awt.Dimension(50, 21));
        firstCombo.setMinimumSize(new java.awt.Dimension(126, 21));
        firstCombo.setMaximumSize(new java.awt.Dimension(32767, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(firstCombo, gridBagConstraints);
        
        secondCombo.setFont(new Font(decryptString(""), 0, 12));
        secondCombo.setPreferredSize(new java.awt.Dimension(50, 21));
        secondCombo.setMinimumSize(new java.awt.Dimension(126, 21));
        secondCombo.setMaximumSize(new java.awt.Dimension(32767, 21));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 7, 0);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        groupPanel.add(secondCombo, gridBagConstraints);
        
        // The group panel fills its upperPanel cell, with a 7-pixel top inset and a 22-pixel
        // bottom inset.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 22, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        upperPanel.add(groupPanel, gridBagConstraints);
        
        firstButton.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        buttonPanel.add(firstButton, gridBagConstraints);
        
        secondButton.setText(decryptString(""));
        gridBagConstraints = new java.awt.GridBagConstraints();
        
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        buttonPanel.add(secondButton, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        // The FormPanel is created from name and stored in log in the same expression; it goes
        // into mainPanel's BorderLayout under a decoded constraint string.
        mainPanel.add(log = new FormPanel(name), decryptString(""));
        
        messagePanel.setLayout(new BorderLayout());
        
        messagePanel.setBorder(new TitledBorder(decryptString("")));
        messageScroll.setBorder(null);

        // Word-wrapped and read-only. setRows(6) sets the preferred height to six lines, which
        // pack then uses for the message section.
        messageArea.setWrapStyleWord(true);
        messageArea.setLineWrap(true);
        messageArea.setEditable(false);
        messageArea.setRows(6);
        messageArea.setForeground(new java.awt.Color(102, 102, 153));
        messageArea.setBackground(new java.awt.Color(204, 204, 204));
        messageArea.setBorder(null);
        messageArea.setMargin(new Insets(5,5,5,5));
        
        messageScroll.setViewportView(messageArea);
        
        messagePanel.add(messageScroll, decryptString(""));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 7, 5);
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        mainPanel.add(messagePanel, decryptString(""));
        
        // agregar el panel principal...
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contentPanel.add(mainPanel, gridBagConstraints);
        
        getContentPane().add(contentPanel, decryptString(""));
        
        // Sizes the frame to the preferred size of the finished layout; setResultView packs again
        // once a tree is supplied.
        pack();
    }
    
    /**
     * Replaces the whole text rather than adding to it; a null or empty message just clears the
     * area.
     */
    public void setMessage(String message) {
        messageArea.setText(message);
    }
    
    /**
     * Forwards the string to the FormPanel's setValue, so it works only once initComponents has
     * assigned log.
     */
    public void appendLog(String s) {
        log.setValue(s);
    }
    
    /**
     * Makes the given tree the scroll pane's viewport view and repacks, so the frame resizes to
     * fit the tree's preferred size; a later call replaces the earlier tree.
     */
    protected void setResultView(CategoryTree c){
        this.resultView = c;
        scrollPane.setViewportView(resultView);
        
        pack();
    }
    
    /**
     * Hides the frame before disposing it; dispose releases the native window resources, and the
     * frame can still be shown again later.
     */
    protected void handleClose(WindowEvent evt){
        setVisible(false);
        dispose();
    }
    
    /**
     * Called as the very first step of initComponents, before any component exists.
     */
    public abstract void initExtra();

    // XOR-decodes an obfuscated string literal with a repeating five-character key.
    private static String decryptString(String str) {
        // toCharArray returns a fresh array, so the argument is left untouched and the decoded
        // text comes back as a new String.
        char[] c = str.toCharArray();
        int i = c.length;
        // The key index wraps with j % 5: characters 0 to 4 use key entries 0 to 4, character 5
        // uses entry 0 again, and character 7 uses entry 7 % 5 = 2.
        for (int j = 0; j < i; j++)
            c[j] ^= ((char[]) new char[] {'B', '8', '1', 'N', 'v'})[j % 5];

        return new String(c);
    }
}
