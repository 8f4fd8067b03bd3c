package comz.cbr.gui.table2;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class ExtendedTable extends JTable {
    /**
     * Loaded on the first renderer or editor request, then reused.
     */
    static Class cachedClass; 

    /**
     * Converts a missing class into NoClassDefFoundError.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * XOR with five keys cycled by index modulo 5.
     */
    private static String decodeString(String s) {
        int i = 0;
        char chars[] = s.toCharArray();
        while (i < chars.length) {
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 97;
                break;

            case 1: // '\001'
                j = 113;
                break;

            case 2: // '\002'
                j = 15;
                break;

            case 3: // '\003'
                j = 21;
                break;

            default:
                j = 49;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }




    public ExtendedTable(TableModel tableModel) {
        super(tableModel);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableColumn tableColumn = this.getColumnModel().getColumn(column);
        // A renderer set on the column itself takes priority over any default.
        Object object = tableColumn.getCellRenderer();

        if (object == null) {
            Class cClass = getColumnClass(column);

            // for columns of the generic class, pick the renderer by the actual cell value's class
            if(cClass.equals(cachedClass == null ? ( cachedClass = loadClass( decodeString( "" ) ) ) : cachedClass)) 

                cClass = getValueAt(row, column) != null ? getValueAt(row, column).getClass() : cClass;

            // Example: a column declared as the looked-up class whose cell holds an Integer gets
            // the Integer default renderer, while a null cell keeps the declared class.
            object = this.getDefaultRenderer(cClass); 
        }

        return (TableCellRenderer) object;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableColumn tableColumn = this.getColumnModel().getColumn(column);
        Object object = tableColumn.getCellEditor();

        if (object == null) {
            Class cClass = getColumnClass(column);

            // Same class substitution as in getCellRenderer, so each cell is edited with the
            // default editor for its own value's class.
            if(cClass.equals(cachedClass == null ? ( cachedClass = loadClass( decodeString( "" ) ) ) : cachedClass)) 
                cClass = getValueAt(row, column) != null ? getValueAt(row, column).getClass() : cClass;

            object = this.getDefaultEditor(cClass); 
        }

        return (TableCellEditor) object;
    }

    public ExtendedTable(Object[][] values, String[] names) {
        super(values, names);
    }

    public void clearValues() {
        // Writes empty strings to rows 1 to 10 and columns 1 to 10, leaving row 0 and column 0
        // untouched; the table needs at least 11 rows and 11 columns, or setValueAt throws.
        for (int i = 1; i <= 10; i++) {
            for (int j = 1; j <= 10; j++) {
                this.setValueAt("", j, i);
            }
        }
    }
}
