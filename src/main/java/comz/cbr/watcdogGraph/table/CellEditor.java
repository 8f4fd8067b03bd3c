package comz.cbr.watcdogGraph.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/** Edits a cell of a ColumnEditorTable by choosing one of the lookup values. */
class CellEditor extends DefaultCellEditor {

    private final ColumnEditorTable table;

    CellEditor(ColumnEditorTable table, String[] lookups) {
        super(new JComboBox(lookups));
        this.table = table;
    }
}
