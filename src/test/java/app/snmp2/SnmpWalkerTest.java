/*
 * Walks the interface table of the SNMP agent on the local host with SnmpWalker. Each test checks
 * that the ifIndex column comes back as one row holding 1, 2 and so on, in order. getRows walks
 * the configured OID itself. getRowsUnder walks only the given child of a wider configured OID.
 */
package app.snmp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** Walks the interface table of the local snmpd (udp 127.0.0.1:161, community public). */
public class SnmpWalkerTest {

    private static final String IF_ENTRY = "1.3.6.1.2.1.2.2.1";
    /**
     * The first column under the table entry, so its values are the row indexes themselves.
     */
    private static final String IF_INDEX = IF_ENTRY + ".1";

    @Test
    public void getRowsWalksOnTheFirstCall() {
        SnmpWalker walker = new SnmpWalker();
        walker.configure("127.0.0.1", "public", 161, IF_INDEX, "1");
        Vector rows = walker.getRows();
        assertEquals(1, rows.size());
        // the column ifIndex: 1 .. ifNumber
        Vector indexes = (Vector) rows.elementAt(0);
        assertTrue(indexes.size() >= 1);
        for (int i = 0; i < indexes.size(); i++) {
            assertEquals(Integer.toString(i + 1), indexes.elementAt(i));
        }
    }

    /** Under the child ifIndex of ifEntry: its one column, not ifInOctets (.10) .. ifSpecific (.22) besides. */
    @Test
    public void getRowsUnderKeepsTheRowsOfTheChild() {
        SnmpWalker walker = new SnmpWalker();
        walker.configure("127.0.0.1", "public", 161, IF_ENTRY, "1");
        Vector rows = walker.getRowsUnder(IF_INDEX);
        // Only the child's column is kept, although the configured OID covers every column of the
        // entry.
        assertEquals(1, rows.size());
        Vector indexes = (Vector) rows.elementAt(0);
        assertTrue(indexes.size() >= 1);
        for (int i = 0; i < indexes.size(); i++) {
            assertEquals(Integer.toString(i + 1), indexes.elementAt(i));
        }
    }
}
