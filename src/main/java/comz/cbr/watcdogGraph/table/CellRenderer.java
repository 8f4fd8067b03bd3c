package comz.cbr.watcdogGraph.table;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Shows a cell of a ColumnEditorTable as a combo box of the lookup values. */
class CellRenderer extends JComboBox implements TableCellRenderer {

    private final ColumnEditorTable table;

    CellRenderer(ColumnEditorTable table, String[] lookups) {
        super(lookups);
        this.table = table;
    }

    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        setSelectedItem(value);
        return this;
    }
}
