/*
 * Opens the colour chooser for the cell being edited, seeded with the editor's current colour, and
 * then ends the edit.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;

/** Opens the colour chooser with the edited cell's colour. */
class ColorButtonListener implements ActionListener {

    private final ColorTableFrame frame;
    private final JButton button;
    private final ColorButtonEditor editor;
    private final JColorChooser chooser;
    private final JDialog dialog;

    ColorButtonListener(ColorTableFrame frame, JButton button, ColorButtonEditor editor,
                        JColorChooser chooser, JDialog dialog) {
        this.frame = frame;
        this.button = button;
        this.editor = editor;
        this.chooser = chooser;
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Both the button and the chooser start from currentColor, which
        // getTableCellEditorComponent set from the cell.
        button.setBackground(editor.currentColor);
        chooser.setColor(editor.currentColor);
        dialog.setVisible(true);
        // Ending the edit makes the table store getCellEditorValue, so whatever currentColor holds
        // at this point becomes the cell value: the colour ColorDialogListener set on OK, or the
        // cell's old colour.
        editor.fireEditingStopped();
    }
}
