package comz.cbr.gui.table2;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

class CachedResultSetTableModel extends ResultSetTableModel {

    /**
     * XORs each character with one of five keys picked by its index modulo 5.
     */
    private static String decodeString2(String s) {
        int index = 0;
        char chars[] = s.toCharArray();
        while (index < chars.length) {
            int key;
            switch(index % 5) {
            case 0: // '\0'
                key = 55;
                break;

            case 1: // '\001'
                key = 1;
                break;

            case 2: // '\002'
                key = 111;
                break;

            case 3: // '\003'
                key = 75;
                break;

            default:
                key = 45;
                break;
            }
            chars[index] = (char)(chars[index] ^ key);
            index++;
        }
        return new String(chars);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    public CachedResultSetTableModel(ResultSet resultset) {
        super(resultset);
        try {
            // The list is created before any reading, so rows read before an SQLException stay
            // cached.
            rows = new ArrayList();
            int i = getColumnCount();
            ResultSet results = getResultSet();
            // Stops when next() returns false; JDBC columns are 1-based, hence j + 1 when filling
            // the 0-based row array.
            do {
                if(!results.next())
                    break;
                Object row[] = new Object[i];
                for(int j = 0; j < row.length; j++)
                    row[j] = results.getObject(j + 1);

                rows.add(((Object) (row)));
            } while(true);
        } catch (SQLException sqlexception) {
            // A failure is only logged, and whatever rows were already read remain.
            System.out.println(decodeString2("") + sqlexception);
        }
    }


    public Object getValueAt(int i, int j) {
        // A row index past the end gives null instead of throwing; a column index outside the row
        // still throws.
        if(i < rows.size()) {
            Object row[] = (Object[])rows.get(i);
            return row[j];
        } else {
            return null;
        }
    }




    private ArrayList rows;
}
