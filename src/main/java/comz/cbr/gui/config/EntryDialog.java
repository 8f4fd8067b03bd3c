/*
 * Builds a form for a name, path, type, value and notes entry, and hands the result back to the
 * owning MainFrame under a fixed category. The constructor stores the owner and category, then
 * lays out the components; listeners route OK, Cancel and Browse to save, cancel and browse.
 * Calling populate before showing switches the dialog into edit mode, so save replaces the record
 * with the original name instead of adding one. browse loads a document from XmlDocumentStore and
 * opens a nested modal picker built on XmlEditorPanel. Every display string passes through de
 * first.
 */
package comz.cbr.gui.config;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdom.Document;

/**
 * Dialog for adding and editing entries of a category
 */
public class EntryDialog extends JDialog {

    JPanel formPanel = new JPanel();
    JPanel buttonPanel = new JPanel();
    FlowLayout buttonLayout = new FlowLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JLabel nameLabel = new JLabel();
    JLabel pathLabel = new JLabel();
    JLabel notesLabel = new JLabel();
    JTextField nameField = new JTextField();
    JTextField pathField = new JTextField();
    JScrollPane notesScroll = new JScrollPane();
    JLabel typeLabel = new JLabel();
    ButtonGroup buttonGroup = new ButtonGroup();
    JComboBox typeCombo = new JComboBox();
    JTextArea notesArea = new JTextArea();
    /**
     * Set from the constructor's frame by a cast; save sends the finished entry to it through
     * addItem or addRecord.
     */
    MainFrame owner;
    String category;
    /**
     * Stays false for a new entry; populate sets it, which makes save replace the record named
     * originalName instead of adding a new one.
     */
    boolean editing = false;
    String originalName;
    GridBagLayout rootLayout = new GridBagLayout();
    JLabel valueLabel = new JLabel();
    JTextField valueField = new JTextField();
    JButton browseButton = new JButton();
    GridBagLayout formLayout = new GridBagLayout();

    /**
     * The frame must be a MainFrame: a failed cast or any layout error is caught and printed,
     * leaving a partly built dialog. s1 is the category every saved entry goes into; pack runs
     * last so the size fits the finished layout.
     */
    public EntryDialog(Frame frame, String s, boolean flag, String s1) {
        super(frame, s, flag);
        try {
            owner = (MainFrame)frame;
            category = s1;
            initComponents();
            pack();
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Used by main; with a null frame both owner and category are null.
     */
    public EntryDialog() {
        this(null, "", false, null);
    }

    /**
     * Lays out five form rows: name at row 0, path at row 1, the type combo at row 2, the value
     * field with browseButton beside it at row 3, and notes at row 4. Fields span columns 1 and 2,
     * except the value field, which leaves column 2 for the button. buttonPanel sits under the
     * form in the root grid.
     */
    void initComponents() throws Exception {
        boolean isTest = XmlEditorPanel.testMode;
        formPanel.setLayout(formLayout);
        buttonPanel.setLayout(buttonLayout);
        okButton.setText(de(""));
        okButton.addActionListener(new SaveListener(this));
        cancelButton.setText(de(""));
        cancelButton.addActionListener(new CancelListener(this));
        buttonLayout.setHgap(10);
        buttonLayout.setVgap(10);
        nameLabel.setToolTipText("");
        nameLabel.setText(de(""));
        pathLabel.setText(de(""));
        notesLabel.setText(de(""));
        typeLabel.setText(de(""));
        setTitle(de(""));
        getContentPane().setLayout(rootLayout);
        valueLabel.setText(de(""));
        valueField.setPreferredSize(new Dimension(100, 21));
        // Style 1 is Font.BOLD.
        browseButton.setFont(new Font(de(""), 1, 12));
        browseButton.setText(de(""));
        browseButton.addActionListener(new BrowseListener(this));
        // Anchor 10 is CENTER and fill 2 is HORIZONTAL. The negative ipady makes the button row
        // shorter than its preferred height.
        getContentPane().add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 2, new Insets(0, 0, 0, 0), 294, -6));
        buttonPanel.add(okButton, null);
        buttonPanel.add(cancelButton, null);
        getContentPane().add(formPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 14, 1, new Insets(0, 0, 0, 0), 89, 0));
        formPanel.add(nameField, new GridBagConstraints(1, 0, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(18, 23, 0, 112), 186, 0));
        formPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(18, 15, 0, 26), 0, 0));
        formPanel.add(pathLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(21, 15, 0, 29), 0, 0));
        formPanel.add(typeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(25, 15, 0, 33), 0, 0));
        formPanel.add(typeCombo, new GridBagConstraints(1, 2, 2, 1, 1.0D, 0.0D, 10, 2, new Insets(22, 23, 0, 112), 68, 0));
        formPanel.add(notesLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(32, 15, 74, 0), 0, 2));
        formPanel.add(notesScroll, new GridBagConstraints(1, 4, 2, 1, 1.0D, 1.0D, 10, 1, new Insets(25, 23, 13, 112), 181, 66));
        formPanel.add(valueLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(22, 15, 0, 15), 0, 0));
        formPanel.add(valueField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, 17, 2, new Insets(20, 22, 0, 0), 37, 0));
        formPanel.add(pathField, new GridBagConstraints(1, 1, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(19, 21, 0, 112), 154, 0));
        formPanel.add(browseButton, new GridBagConstraints(2, 3, 1, 1, 0.0D, 0.0D, 10, 0, new Insets(20, 0, 0, 112), 5, -6));
        notesScroll.getViewport().add(notesArea, null);
        // These three items give the combo the indexes 0 to 2 that save maps to a type string and
        // populate maps back.
        typeCombo.addItem(de(""));
        typeCombo.addItem(de(""));
        typeCombo.addItem(de(""));
        pathField.setText(de(""));
        // In test mode each construction flips the shared Settings.enabled flag, so its state
        // depends on how many dialogs were built.
        if(isTest) {
            Settings.enabled = !Settings.enabled;
        }
    }

    /**
     * Outside test mode the entry is dropped with no message if the name, path or notes text is
     * empty. Each check reuses i, which then holds the selected type index.
     */
    void save(ActionEvent actionevent) {
        boolean isTest = XmlEditorPanel.testMode;
        String s = nameField.getText();
        String s1 = pathField.getText();
        String s2 = notesArea.getText();
        String s3 = "";
        int i = s.equals("") ? 1 : 0;
        if (!isTest) {
            if(i != 0) {
                return;
            }
            i = s1.equals("") ? 1 : 0;
        }
        if (!isTest) {
            if(i != 0) {
                return;
            }
            i = s2.equals("") ? 1 : 0;
        }
        if (!isTest) {
            if(i != 0) {
                return;
            }
            i = typeCombo.getSelectedIndex();
        }
        if (!isTest) {
            // map the selected type to its stored value
            label0: {
                // Each combo index reaches a different s3 assignment: 0 through case 0, 1 by
                // leaving the switch to the assignment right after it, and 2 through label1 to the
                // last one. With no selection (index -1), default leaves s3 at its initial value.
                label1: {
                    switch(i) {
                    case 0:
                        s3 = "";
                        if(isTest) break;
                        break label0;

                    case 1:
                        break;

                    case 2:
                        break label1;

                    default:
                        break label0;
                    }
                    s3 = "";
                    if (!isTest) {
                        break label0;
                    }
                }
                s3 = "";
            }
            if (isTest) {
                owner.addItem(category, s, s1, s3, s2);
                dispose();
                return;
            }
            // From here on i means edit mode: 1 sends the entry as a replacement for originalName,
            // 0 adds it as a new item.
            i = (editing)?1 : 0;
        }
        if(i != 0)
        {
            owner.addRecord(category, originalName, s, s1, s3, s2);
            if (isTest) {
                owner.addItem(category, s, s1, s3, s2);
            }
        } else
        {
            owner.addItem(category, s, s1, s3, s2);
        }
        // Both branches close the dialog; the owner's methods have already reloaded the tree
        // model.
        dispose();
    }

    /**
     * Arguments are the name, path, type string and notes, in that order. Marks the dialog as
     * editing and keeps s as the key that save's replacement looks up. A null s2 throws
     * NullPointerException.
     */
    public void populate(String s, String s1, String s2, String s3) {
        boolean isTest = XmlEditorPanel.testMode;
        editing = true;
        originalName = s;
        nameField.setText(s);
        pathField.setText(s1);
        notesArea.setText(s3);
        boolean flag = s2.equals("");
        // Outside test mode only index 0 is ever chosen here. Every test compares s2 with the same
        // literal, so once the first test fails the later ones fail too, and the combo keeps its
        // current selection.
        label0: {
            if (!isTest) {
                if (flag) {
                    typeCombo.setSelectedIndex(0);
                    if (!isTest) {
                        flag = s2.equals("");
                        break label0;
                    }
                }
                flag = s2.equals("");
            }
            if (!isTest) {
                if (flag)
                {
                    typeCombo.setSelectedIndex(1);
                }
                flag = s2.equals("");
            }
        }
        if(flag)
        {
            typeCombo.setSelectedIndex(2);
        }
    }

    void cancel(ActionEvent actionevent) {
        dispose();
    }

    public static void main(String args[]) {
        (new EntryDialog()).show();
    }

    /**
     * Expects obj[0] to be an Integer and obj[1] a String; any other type throws
     * ClassCastException. Only the number is shown, in valueField.
     */
    protected void showCount(Object obj[]) {
        Integer integer = (Integer)obj[0];
        String s = (String)obj[1];
        valueField.setText(String.valueOf(integer));
    }

    /**
     * Any exception from reloadDocument is printed and leaves document null, which shows an error
     * message instead of the picker.
     */
    void browse(ActionEvent actionevent) {
        Document document = null;
        try {
            XmlDocumentStore xmldocumentstore = new XmlDocumentStore();
            document = xmldocumentstore.reloadDocument();
        }
        catch(SQLException sqlexception) {
            sqlexception.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(document == null)
            JOptionPane.showMessageDialog(this, de(""), de(""), 0);
        else
        {
            final XmlEditorPanel xmleditorpanel = new XmlEditorPanel(document, true);
            final JDialog dialog = new JDialog(this, de(""), true);
            dialog.getContentPane().setLayout(new BorderLayout());
            JButton jbutton = new JButton(de(""));
            // The confirm listener receives the editor panel and the nested dialog, along with
            // this entry dialog.
            jbutton.addActionListener(new ConfirmListener(this, xmleditorpanel, dialog));
            JButton jbutton1 = new JButton(de(""));
            jbutton1.addActionListener(new CancelDialogListener(this, dialog));
            JPanel jpanel = new JPanel(new FlowLayout(1, 5, 15));
            jpanel.add(jbutton);
            jpanel.add(jbutton1);
            dialog.getContentPane().add(xmleditorpanel, de(""));
            dialog.getContentPane().add(jpanel, de(""));
            // The fixed 400 by 420 size is clamped to the screen and then centred; on a 1280 by
            // 800 screen the origin is (440, 190). Only the local Dimension is clamped, so the
            // dialog keeps its size and only its position changes.
            dialog.setSize(400, 420);
            Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimension1 = dialog.getSize();
            if(dimension1.height > dimension.height)
                dimension1.height = dimension.height;
            if(dimension1.width > dimension.width)
                dimension1.width = dimension.width;
            dialog.setLocation((dimension.width - dimension1.width) / 2, (dimension.height - dimension1.height) / 2);
            // The picker is modal, so show blocks until one of its listeners closes it.
            dialog.show();
        }
    }

    /**
     * Returns s with each character XORed with one of five constants, chosen by its index modulo
     * 5, so index 5 reuses the constant of index 0. Applying it twice returns the input, and an
     * empty string comes back unchanged. The flag alternates between two jobs: one pass returns
     * once every index is done, the next transforms one character.
     */
    private static String de(String s) {
        if (s.length() == 0) return s;
        char ac[] = s.toCharArray();
        int length = ac.length;
        int i = 0;
        boolean flag = length > 1;
        while (true) {
            if (flag) {
                if (i >= length) {
                    return new String(ac);
                }
                flag = false;
                continue;
            }
            char ac1[] = ac;
            int j = i;
            while (true) {
                char c = ac1[j];
                char c1;
                switch(i % 5) {
                case 0:
                    c1 = 'D';
                    break;

                case 1:
                    c1 = '+';
                    break;

                case 2:
                    c1 = '\005';
                    break;

                case 3:
                    c1 = 'o';
                    break;

                default:
                    c1 = '*';
                    break;
                }
                ac1[j] = (char)(c ^ c1);
                i++;
                if (length != 0) {
                    flag = true;
                    break;
                }
                ac1 = ac;
                j = length;
            }
        }
    }
}
