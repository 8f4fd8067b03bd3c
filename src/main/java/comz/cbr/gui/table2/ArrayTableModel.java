/*
 * Serves a fixed two-dimensional Object array as a Swing table model in which every cell is
 * editable, with column names taken from a parallel String array. Both arrays are created empty
 * and final, so the model reports zero rows and zero columns. getColumnClass reports the runtime
 * class of row 0's value in the column.
 */
package comz.cbr.gui.table2;

import javax.swing.table.AbstractTableModel;

class ArrayTableModel extends AbstractTableModel {

    /**
     * Each character is XORed with one of five keys chosen by its index modulo 5, so index 7 uses
     * the key for case 2; applying the method twice gives back its input.
     */
    private static String decodeString(String s) {
        int i = 0;
        char chars[] = s.toCharArray();
        while (i < chars.length) {
            int j;
            switch(i % 5) {
            case 0: // '\0'
                j = 39;
                break;

            case 1: // '\001'
                j = 122;
                break;

            case 2: // '\002'
                j = 90;
                break;

            case 3: // '\003'
                j = 107;
                break;

            default:
                j = 6;
                break;
            }
            chars[i] = (char)(chars[i] ^ j);
            i++;
        }
        return new String(chars);
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public int getRowCount() {
        return data.length;
    }

    @Override
    public void setValueAt(Object obj, int i, int j) {
        // Logs the new value, then stores it straight into the array with no bounds or type check.
        System.out.println(decodeString("") + obj);
        data[i][j] = obj;
    }

    @Override
    public String getColumnName(int i) {
        return columnNames[i];
    }

    @Override
    public Class getColumnClass(int i) {
        // Needs row 0 to exist and to hold a non-null value in that column.
        return getValueAt(0, i).getClass();
    }

    @Override
    public Object getValueAt(int i, int j) {
        return data[i][j];
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return true;
    }




    final Object data[][] = new Object[0][0];


    final String columnNames[] = new String[0];
}
