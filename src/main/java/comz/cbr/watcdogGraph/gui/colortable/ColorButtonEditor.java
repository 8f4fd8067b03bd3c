/*
 * Edits a colour cell through a button: the table gets the button when editing starts,
 * currentColor holds the colour while the chooser is open, and the table reads it back through
 * getCellEditorValue when editing stops.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;

/** Cell editor of the colour column: a button that opens the colour chooser. */
class ColorButtonEditor extends DefaultCellEditor {

    private final ColorTableFrame frame;
    Color currentColor;

    ColorButtonEditor(ColorTableFrame frame, JButton button) {
        // DefaultCellEditor has no constructor without a component, so a throwaway check box is
        // passed and then replaced by the button.
        super(new JCheckBox());
        this.frame = frame;
        editorComponent = button;
        setClickCountToStart(1);
    }

    /**
     * Re-declared here so ColorButtonListener, in this package, can end the edit.
     */
    protected void fireEditingStopped() {
        super.fireEditingStopped();
    }

    public Object getCellEditorValue() {
        return currentColor;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        ((JButton) editorComponent).setText("");
        currentColor = (Color) value;
        return editorComponent;
    }
}
