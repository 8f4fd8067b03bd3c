package app.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/** The row indexes that app.snmp.SnmpWalker reads a column at: the local snmpd's interface table (udp 127.0.0.1:161). */
public class ColumnQueryTest {

    @Test
    public void theIndexesOfTheInterfaceTable() {
        // ifDescr: one object a row, each named by the row's ifIndex 1 .. ifNumber
        ColumnQuery query = new ColumnQuery("1.3.6.1.2.1.2.2.1.2", 0, "127.0.0.1");
        Vector indexes = query.getIndexes();
        assertTrue(indexes.size() >= 1);
        for (int i = 0; i < indexes.size(); i++) {
            assertEquals(Integer.toString(i + 1), indexes.elementAt(i));
        }
    }
}
