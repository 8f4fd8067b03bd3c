/*
 * Shows a modal dialog for viewing and editing the two colors held by each Category in
 * CategoryRegistry. refreshList copies the registry's entries, in sortedKeys order, into the
 * JList; selecting a row is meant to colour the two read-only fields through showEntry. Each
 * button reaches a private handler through a package-level static bridge method: the edit handlers
 * change the selected Category in place, the add and remove handlers go through the registry, and
 * the print button calls the registry's save. After any change the list model is rebuilt from the
 * registry, so the registry, not the list, holds the real state.
 */
package comz.cbr.gui.browse;

import comz.cbr.gui.dialogs.StatusCellRenderer;

import java.awt.BorderLayout;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

public class ColorTableDialog extends JDialog {
    private JPanel mainPanel;
    private JScrollPane listScroll;
    private JList colorList;
    private JPanel detailPanel;
    private JLabel startLabel;
    private JLabel endLabel;
    private JTextField startField;
    private JTextField endField;
    private JPanel buttonPanel;
    private JButton editStartButton;
    private JButton editEndButton;
    private JButton addButton;
    private JButton removeButton;
    private JButton printButton;
    private JButton closeButton;
    private JLabel headerLabel;

    /**
     * Builds the widgets first, so the fields and the list exist before they are styled and wired.
     * It then fills the list and selects the first row. The two fields start with the panel's
     * background, so they show no colour until showEntry sets one.
     */
    public ColorTableDialog(Frame parent, boolean modal) {
        super(parent, decodeText(""), modal);
        initComponents();
        startField.setBackground(detailPanel.getBackground());
        endField.setBackground(detailPanel.getBackground());
        colorList.setCellRenderer(new StatusCellRenderer(this));
        colorList.addListSelectionListener(new SelectionListener(this));
        refreshList();
        colorList.setSelectionInterval(0, 0);
    }

    /**
     * Builds a new model each time rather than editing the old one. Each key from sortedKeys is
     * cast to Integer and looked up in CategoryRegistry.entries, so the rows follow key order. The
     * model holds the same Category objects as the registry, so a change made through a row also
     * changes the registry entry. Replacing the model clears the JList selection, which is why
     * callers that need to keep a row select it again afterwards.
     */
    private void refreshList() {
        DefaultListModel model = new DefaultListModel();
        Object[] sortedKeys = CategoryRegistry.sortedKeys();
        int idx = 0;
        while (idx < sortedKeys.length) {
            model.addElement((Category)CategoryRegistry.entries.get((Integer) sortedKeys[idx]));
            idx++;
        }
        colorList.setModel(model);
    }

    private void initComponents() {
        mainPanel = new JPanel();
        listScroll = new JScrollPane();
        colorList = new JList();
        detailPanel = new JPanel();
        startLabel = new JLabel();
        endLabel = new JLabel();
        startField = new JTextField();
        endField = new JTextField();
        buttonPanel = new JPanel();
        editStartButton = new JButton();
        editEndButton = new JButton();
        addButton = new JButton();
        removeButton = new JButton();
        printButton = new JButton();
        closeButton = new JButton();
        headerLabel = new JLabel();

        // Closing the window by its frame button ends in onWindowClosing through
        // handleWindowClose.
        addWindowListener(new WindowCloser2(this));

        // mainPanel grid: row 0 holds the header and row 1 the list, both in column 0. Row 2 holds
        // the detail panel. Column 1 holds the button column across rows 1 and 2.
        mainPanel.setLayout(new GridBagLayout());

        colorList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listScroll.setViewportView(colorList);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 10, 0, 0);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1.0;
        // Only the list has weight in both directions, so it takes up any extra space when the
        // dialog is resized.
        constraints.weighty = 1.0;
        mainPanel.add(listScroll, constraints);

        // detailPanel is a two-by-two grid, with the labels in column 0 and the colour fields in
        // column 1. startLabel and startField use the default relative position, so they fill row
        // 0 from left to right.
        detailPanel.setLayout(new GridBagLayout());
        detailPanel.setBorder(new TitledBorder(decodeText("")));

        startLabel.setText(decodeText(""));
        GridBagConstraints label1Constraints = new GridBagConstraints();
        label1Constraints.insets = new Insets(0, 7, 3, 0);
        label1Constraints.anchor = GridBagConstraints.NORTHWEST;
        detailPanel.add(startLabel, label1Constraints);

        endLabel.setText(decodeText(""));
        GridBagConstraints label2Constraints = new GridBagConstraints();
        label2Constraints.gridx = 0;
        label2Constraints.gridy = 1;
        label2Constraints.fill = GridBagConstraints.HORIZONTAL;
        label2Constraints.insets = new Insets(0, 7, 0, 0);
        label2Constraints.anchor = GridBagConstraints.NORTHWEST;
        label2Constraints.weighty = 1.0;
        detailPanel.add(endLabel, label2Constraints);

        // The field is not editable and has no border, so it acts only as a colour swatch whose
        // background showEntry sets.
        startField.setEditable(false);
        startField.setBorder(null);
        GridBagConstraints field1Constraints = new GridBagConstraints();
        field1Constraints.fill = GridBagConstraints.HORIZONTAL;
        field1Constraints.insets = new Insets(0, 4, 4, 7);
        field1Constraints.anchor = GridBagConstraints.NORTHWEST;
        field1Constraints.weightx = 1.0;
        detailPanel.add(startField, field1Constraints);

        endField.setEditable(false);
        endField.setBorder(null);
        GridBagConstraints field2Constraints = new GridBagConstraints();
        field2Constraints.gridx = 1;
        field2Constraints.gridy = 1;
        field2Constraints.fill = GridBagConstraints.HORIZONTAL;
        field2Constraints.insets = new Insets(0, 4, 0, 7);
        field2Constraints.anchor = GridBagConstraints.WEST;
        field2Constraints.weightx = 1.0;
        detailPanel.add(endField, field2Constraints);

        GridBagConstraints detailConstraints = new GridBagConstraints();
        detailConstraints.gridx = 0;
        detailConstraints.gridy = 2;
        detailConstraints.fill = GridBagConstraints.BOTH;
        detailConstraints.insets = new Insets(5, 10, 5, 0);
        detailConstraints.anchor = GridBagConstraints.NORTHWEST;
        detailConstraints.weightx = 1.0;
        mainPanel.add(detailPanel, detailConstraints);

        // The buttons are stacked in one column at rows 0 to 5. They share a horizontal fill, so
        // they all have the width of the widest one.
        buttonPanel.setLayout(new GridBagLayout());

        editStartButton.setText(decodeText(""));
        editStartButton.setMnemonic('1');
        editStartButton.setToolTipText(decodeText(""));
        editStartButton.addActionListener(new EditStartAction(this));
        GridBagConstraints editStartConstraints = new GridBagConstraints();
        editStartConstraints.fill = GridBagConstraints.HORIZONTAL;
        editStartConstraints.insets = new Insets(0, 2, 2, 2);
        buttonPanel.add(editStartButton, editStartConstraints);

        editEndButton.setText(decodeText(""));
        editEndButton.setToolTipText(decodeText(""));
        editEndButton.setMnemonic('2');
        editEndButton.addActionListener(new EditEndAction(this));
        GridBagConstraints editEndConstraints = new GridBagConstraints();
        editEndConstraints.gridx = 0;
        editEndConstraints.gridy = 1;
        editEndConstraints.fill = GridBagConstraints.HORIZONTAL;
        editEndConstraints.insets = new Insets(2, 2, 2, 2);
        buttonPanel.add(editEndButton, editEndConstraints);

        addButton.setText(decodeText(""));
        addButton.setMnemonic('E');
        addButton.setToolTipText(decodeText(""));
        addButton.addActionListener(new AddEntryAction(this));
        GridBagConstraints addConstraints = new GridBagConstraints();
        addConstraints.gridx = 0;
        addConstraints.gridy = 2;
        addConstraints.fill = GridBagConstraints.HORIZONTAL;
        addConstraints.insets = new Insets(5, 2, 2, 2);
        buttonPanel.add(addButton, addConstraints);

        removeButton.setText(decodeText(""));
        removeButton.setMnemonic('S');
        removeButton.setToolTipText(decodeText(""));
        removeButton.addActionListener(new RemoveEntryAction(this));
        GridBagConstraints removeConstraints = new GridBagConstraints();
        removeConstraints.gridx = 0;
        removeConstraints.gridy = 3;
        removeConstraints.fill = GridBagConstraints.HORIZONTAL;
        removeConstraints.insets = new Insets(10, 2, 2, 2);
        removeConstraints.anchor = GridBagConstraints.NORTH;
        // removeButton is the only button with vertical weight, and it is anchored north. It takes
        // up the spare height, which pushes the print and close buttons to the bottom of the
        // column.
        removeConstraints.weighty = 1.0;
        buttonPanel.add(removeButton, removeConstraints);

        printButton.setText(decodeText(""));
        printButton.setMnemonic('U');
        printButton.setToolTipText(decodeText(""));
        printButton.addActionListener(new PrintAction(this));
        GridBagConstraints printConstraints = new GridBagConstraints();
        printConstraints.gridx = 0;
        printConstraints.gridy = 4;
        printConstraints.fill = GridBagConstraints.HORIZONTAL;
        printConstraints.insets = new Insets(3, 2, 7, 2);
        printConstraints.anchor = GridBagConstraints.SOUTH;
        buttonPanel.add(printButton, printConstraints);

        closeButton.setText(decodeText(""));
        closeButton.setMnemonic('K');
        closeButton.setToolTipText(decodeText(""));
        closeButton.addActionListener(new CloseAction2(this));
        GridBagConstraints closeConstraints = new GridBagConstraints();
        closeConstraints.gridx = 0;
        closeConstraints.gridy = 5;
        closeConstraints.fill = GridBagConstraints.HORIZONTAL;
        closeConstraints.insets = new Insets(7, 2, 0, 2);
        closeConstraints.anchor = GridBagConstraints.SOUTH;
        buttonPanel.add(closeButton, closeConstraints);

        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonConstraints.gridx = 1;
        buttonConstraints.gridy = 1;
        // The button column spans rows 1 and 2, so it sits beside both the list and the detail
        // panel.
        buttonConstraints.gridheight = 2;
        buttonConstraints.fill = GridBagConstraints.BOTH;
        buttonConstraints.insets = new Insets(1, 3, 5, 6);
        mainPanel.add(buttonPanel, buttonConstraints);

        headerLabel.setText(decodeText(""));
        GridBagConstraints headerConstraints = new GridBagConstraints();
        headerConstraints.gridx = 0;
        headerConstraints.gridy = 0;
        headerConstraints.insets = new Insets(5, 10, 0, 0);
        headerConstraints.anchor = GridBagConstraints.NORTHWEST;
        mainPanel.add(headerLabel, headerConstraints);

        getContentPane().add(mainPanel, BorderLayout.CENTER);
        pack();
    }

    /**
     * Despite its name, this calls CategoryRegistry.save and only reports the result on standard
     * output, with one message for failure and another for success. Nothing is shown in the dialog
     * either way.
     */
    private void printSelection(ActionEvent event) {
        boolean saved = CategoryRegistry.save();
        if (!saved) {
            System.out.println(decodeText(""));
            return;
        }
        System.out.println(decodeText(""));
    }

    /**
     * Hides the dialog and then disposes of it, which releases its native window resources.
     * onWindowClosing does the same for the window's close button.
     */
    private void closeDialog(ActionEvent event) {
        setVisible(false);
        dispose();
    }

    /**
     * Refuses to act when no row is selected. Otherwise it opens a colour chooser that starts from
     * the category's current primary colour. A cancelled chooser returns null, and the colour is
     * then left as it was. The change is made on the shared Category object, so the registry sees
     * it at once.
     */
    private void editStartColor(ActionEvent event) {
        if (colorList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(this, 
                decodeText(""),
                decodeText(""),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        int selectedIdx = colorList.getSelectedIndex();
        Category category = (Category)colorList.getModel().getElementAt(selectedIdx);
        String title = decodeText("") + category.id + decodeText("");
        Color newColor = chooseColor(title, category.primaryColor);
        if (newColor != null) {
            category.primaryColor = newColor;
        }

        // The rebuild clears the selection, so the same index is selected again. No key changes
        // here, so that index still holds the same category.
        refreshList();
        colorList.setSelectionInterval(selectedIdx, selectedIdx);
    }

    /**
     * Works like editStartColor but on secondaryColor. A cancelled chooser keeps the old colour,
     * and the row is selected again after the rebuild.
     */
    private void editEndColor(ActionEvent event) {
        if (colorList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(this,
                decodeText(""),
                decodeText(""),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        int selectedIdx = colorList.getSelectedIndex();
        Category category = (Category)colorList.getModel().getElementAt(selectedIdx);
        String title = decodeText("") + category.id + decodeText("");
        Color newColor = chooseColor(title, category.secondaryColor);
        if (newColor != null) {
            category.secondaryColor = newColor;
        }

        refreshList();
        colorList.setSelectionInterval(selectedIdx, selectedIdx);
    }

    /**
     * Asks the registry for the next id and then always shows two choosers in turn, one for each
     * colour, even if the first one is cancelled. A cancelled chooser falls back to its starting
     * colour. For example, cancelling the first and picking blue in the second gives green and
     * blue.
     */
    private void addEntry(ActionEvent event) {
        int newId = CategoryRegistry.nextId();
        
        String title1 = decodeText("") + newId + decodeText("");
        Color newStartColor = chooseColor(title1, Color.green);
        
        String title2 = decodeText("") + newId + decodeText("");
        Color newEndColor = chooseColor(title2, Color.red);
        
        if (newStartColor == null) newStartColor = Color.green;
        if (newEndColor == null) newEndColor = Color.red;
        
        Category newCategory = new Category(newId, newStartColor, newEndColor);
        
        // If addIfAbsent returns false, an error naming the id is shown and the list is not
        // rebuilt. On success the rebuilt list has no selection.
        if (!CategoryRegistry.addIfAbsent(newCategory)) {
            JOptionPane.showMessageDialog(this, 
                decodeText("") + newCategory.id + decodeText(""), 
                decodeText("") + newCategory.id + decodeText(""), 
                JOptionPane.ERROR_MESSAGE);
        } else {
            refreshList();
        }
    }

    /**
     * Removal needs a selected row and goes through CategoryRegistry.removeAndShift. The list is
     * rebuilt only when that call reports success. Otherwise an error naming the id is shown.
     */
    private void removeEntry(ActionEvent event) {
        if (colorList.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(this,
                decodeText(""),
                decodeText(""),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        int selectedIdx = colorList.getSelectedIndex();
        Category category = (Category)colorList.getModel().getElementAt(selectedIdx);
        
        // Ids of 5 or less cannot be removed. For example, id 5 is refused here, while id 6 goes
        // on to the registry.
        if (category.id <= 5) {
            JOptionPane.showMessageDialog(this,
                decodeText(""),
                decodeText(""),
                JOptionPane.ERROR_MESSAGE);
            return;
        }

        boolean removed = CategoryRegistry.removeAndShift(category.id);
        if (removed) {
            refreshList();
        } else {
            JOptionPane.showMessageDialog(this, 
                decodeText("") + category.id + decodeText(""), 
                decodeText("") + category.id + decodeText(""), 
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Opens a modal JColorChooser dialog and returns the picked colour. It returns null if the
     * user cancels, and every caller handles that case.
     */
    private Color chooseColor(String title, Color initialColor) {
        return JColorChooser.showDialog(this, title, initialColor);
    }

    private void onWindowClosing(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    /**
     * Sets the two swatch fields to the category's primary and secondary colours. It reads
     * category without a null check, so it must be given a non-null Category.
     */
    public void showEntry(Category category) {
        startField.setBackground(category.primaryColor);
        endField.setBackground(category.secondaryColor);
    }

    /**
     * Each dialog is modal, so show blocks until that dialog closes. The second dialog opens only
     * after the first one is closed.
     */
    public static void main(String args[]) {
        new ColorTableDialog(new JFrame(), true).show();
        new ColorTableDialog(new JFrame(), true).show();
    }

    /**
     * The static methods below have package access and pass an event on to a private handler of
     * the given dialog. They let the separate listener classes in this package reach those
     * handlers.
     */
    static void handleWindowClose(ColorTableDialog dialog, WindowEvent evt) {
        dialog.onWindowClosing(evt);
    }

    static void handleEditStart(ColorTableDialog dialog, ActionEvent evt) {
        dialog.editStartColor(evt);
    }

    static void handleEditEnd(ColorTableDialog dialog, ActionEvent evt) {
        dialog.editEndColor(evt);
    }

    static void handleAdd(ColorTableDialog dialog, ActionEvent evt) {
        dialog.addEntry(evt);
    }

    static void handleRemove(ColorTableDialog dialog, ActionEvent evt) {
        dialog.removeEntry(evt);
    }

    static void handlePrint(ColorTableDialog dialog, ActionEvent evt) {
        dialog.printSelection(evt);
    }

    static void handleClose(ColorTableDialog dialog, ActionEvent evt) {
        dialog.closeDialog(evt);
    }

    // XORs every character with a repeating five-value key
    private static String decodeText(String text) {
        // An empty string is returned unchanged. The other paths read buffer[0], which does not
        // exist in an empty string.
        if (text.length() == 0) return text;
        final char[] buffer = text.toCharArray();
        // A one-character string goes through the single-step path below, which changes that one
        // character and returns. Longer strings use the inner loop. Both paths apply the same key
        // to each index.
        boolean skipDecode = buffer.length <= 1;
        int i = 0;
        
        while (true) {
            if (!skipDecode) {
                int len = buffer.length;
                while (i < len) {
                    char ch = buffer[i];
                    // The key is chosen by the index modulo 5. For example, index 7 gives 7 % 5 =
                    // 2, so the key is 106. Because XOR undoes itself, running the method twice
                    // gives back the input.
                    int key = switch (i % 5) {
                        case 0 -> 117;
                        case 1 -> 12;
                        case 2 -> 106;
                        case 3 -> 109;
                        default -> 62;
                    };
                    buffer[i] = (char) (ch ^ key);
                    i++;
                }
                return new String(buffer);
            }
            char ch = buffer[i];
            int key = switch (i % 5) {
                case 0 -> 117;
                case 1 -> 12;
                case 2 -> 106;
                case 3 -> 109;
                default -> 62;
            };
            buffer[i] = (char) (ch ^ key);
            i++;
            // Stops once the single step has covered the buffer, so the outer loop never reads
            // past its end.
            if (i >= buffer.length) {
                return new String(buffer);
            }
        }
    }
}
