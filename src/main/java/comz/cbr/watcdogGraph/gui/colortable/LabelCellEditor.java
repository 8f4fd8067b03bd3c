/*
 * Edits a whole-number cell in a DigitField: the cell's Number is written into the field when
 * editing starts, and the field's text is parsed back when editing ends.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;

/** Cell editor of the number column: a right-aligned digit field. */
class LabelCellEditor extends DefaultCellEditor {

    private final ColorTableFrame frame;
    private final DigitField field;

    LabelCellEditor(ColorTableFrame frame, DigitField field, DigitField editorField) {
        super(editorField);
        this.frame = frame;
        this.field = field;
    }

    public Object getCellEditorValue() {
        // DigitField.getValue beeps and returns 0 when the text does not parse, so an empty field
        // stores Integer 0.
        return Integer.valueOf(field.getValue());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        // The cell value must be a Number; any other type fails this cast.
        field.setValue(((Number) value).intValue());
        return field;
    }
}
