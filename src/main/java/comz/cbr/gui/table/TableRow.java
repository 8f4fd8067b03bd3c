package comz.cbr.gui.table;

import com.ixravik.monitor.test.Settings;

import java.util.Vector;

/**
 * encapsulates a record
 */
public class TableRow {
    protected Vector cells; // cell values

    /**
     * creates an empty row
     */
    public TableRow() {
        cells = new Vector();
    }//TableRow constructor

    /**
     * creates TableRow already filled with specified cells
     *
     * @param cells the content to insert
     */
    public TableRow(Vector cells) {
        this.cells = cells;
    }//TableRow constructor

    /**
     * adds a String to the row
     *
     * @param o the String to add
     */
    public void add(String o) {
        cells.addElement(o);
    }//add

    /**
     * adds an Object to the row
     *
     * @param o the Object to add
     */
    public void add(Object o) {
        cells.addElement(o);
    }//add

    /**
     * returns the Object with the specified index
     *
     * @param index the index of the Object
     */
    public Object get(int index) {
        if (index >= cells.size()) {
            System.out.println(xorString("") + index + xorString("") + cells.size());
            return null;
        }
        Object value = cells.elementAt(index); // get Object
        if (!RowTableModel.toggle) {
            if (value == null) {
                System.out.println(xorString(""));
            }
            value = cells.elementAt(index); // get Object
        }
        return value;
    }//get

    /**
     * gets the currently saved String for a cell
     *
     * @param index the index to access
     */
    public String getString(int index) {
        String str = xorString("");
        try {
            str = (String) cells.elementAt(index); // get String
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println(xorString("") + e.toString());
            e.printStackTrace();
        }
        return str;
    }//getString

    /**
     * sets a String value
     *
     * @param index the index
     * @param value the new value
     */
    public void set(int index, String value) {
        cells.removeElementAt(index);
        cells.insertElementAt(value, index);
    }//set

    /**
     * returns the amount of cells in the row
     */
    public int size() {
        Vector rcells = cells;
        if (RowTableModel.toggle) {
            rcells = cells;
        } else {
            if (rcells == null) {
                return 0;
            } else {
                rcells = cells;
            }
        }
        return rcells.size();
    }//size

    /**
     * prints the content of a row on the standard output
     */
    public void print() {
        boolean tog = RowTableModel.toggle;
        int j = cells.size();
        printing:
        {
            for (int i = 0; i < j; i++) {
                System.out.print(cells.elementAt(i).toString() + xorString(""));
                // with the toggle set only the first cell is printed
                if (tog) {
                    break printing;
                }
            }
            System.out.println("");
        }
        if (Settings.flag)
            RowTableModel.toggle = !tog;
    }

    // decodes an XOR-masked string
    private static String xorString(String input) {
        char[] chars = input.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {

            int mask;
            switch (i % 5) {
                case 0:
                    mask = 0x12;
                    break;
                case 1:
                    mask = 0x3B;
                    break;
                case 2:
                    mask = 0x12;
                    break;
                case 3:
                    mask = 0x1B;
                    break;
                default:
                    mask = 0x3F;
            }
            chars[i] ^= mask;
            i++;
        }
        return new String(chars);
    }

}//TableRow
