/*
 * Reads an SNMP table through SnmpSession and SnmpTable and prints the session description. It
 * then transposes the table's rows into columns and prints every cell of each column after the
 * first two, prefixed with its column and row index. Any exception ends the run with no output.
 */
package snmp.query;

import java.util.Vector;

import uk.co.westhawk.snmp.stack.SnmpContext;

public class SnmpTableDumper {

    SnmpSession session;

    public SnmpTableDumper() {
        try {
            // 161 is the standard SNMP agent port.
            final SnmpContext context = new SnmpContext(decodeLiteral(""), 161);
            SnmpSession snmpSession = new SnmpSession(context, decodeLiteral(""),
                decodeLiteral(""));

            SnmpTable table = new SnmpTable(snmpSession);

            System.out.println(decodeLiteral("") + snmpSession.getDescription());

            Vector firstRow;
            for (int i = 0; i < table.getRows().size(); i++) {
                firstRow = (Vector) table.getRows().elementAt(i);
            }
            int numRows = table.getRows().size();
            // The column count comes from the first row, so an empty table throws here and goes to
            // the catch. Every later row must have at least as many cells, or elementAt throws in
            // the transpose.
            firstRow = (Vector) table.getRows().elementAt(0);

            int numColumns = firstRow.size();

            // Transpose the rows into columns.
            Vector columns = new Vector();

            // After this loop, columns.get(c).get(r) equals rows.get(r).get(c); for example, 3
            // rows of 4 cells become 4 column vectors of 3 entries.
            for (int colIdx = 0; colIdx < numColumns; colIdx++) {
                final Vector col = new Vector();
                for (int rowIdx = 0; rowIdx < numRows; rowIdx++) {
                    Vector row = (Vector) table.getRows().elementAt(rowIdx);
                    col.add(row.elementAt(colIdx));
                }
                columns.add(col);
            }

            // The first two columns are not printed.
            columns.removeElementAt(0);
            // Removing index 0 twice drops the original columns 0 and 1, so the printed index i =
            // 0 refers to the original third column.
            columns.removeElementAt(0);

            for (int i = 0; i < columns.size(); i++) {
                Vector v = (Vector) columns.elementAt(i);
                for (int j = 0; j < v.size(); j++) {
                    // Each cell is cast to String, so a cell of any other type throws
                    // ClassCastException and goes to the empty catch.
                    System.out.println(decodeLiteral("") + i
                        + decodeLiteral("") + j + " "
                        + (String) v.elementAt(j));
                }
            }
        }
        catch (Exception ex) {
        }

    }

    public static void main(String[] args) {
        SnmpTableDumper dumper = new SnmpTableDumper();
    }

    /**
     * Decodes an obfuscated string literal by XOR-ing each character with a
     * five-value rotating key.
     */
    private static String decodeLiteral(String encoded) {
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = 0;
        while (i < length) {
            final int key;
            switch (i % 5) {
                case 0: key = 29; break;
                case 1: key = 82; break;
                case 2: key = 94; break;
                case 3: key = 103; break;
                default: key = 28; break;
            }
            // Index 1 gives 1 % 5 = 1 and uses key 82.
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
