/*
 * Queries a local SNMP agent through three helpers. SnmpTableWalker walks a subtree into value
 * vectors, SnmpSingleGet fetches one object or null, and SnmpTable reads a table as one vector per
 * row. Each test builds its own context or walker, and the values checked are the ones the agent
 * is set up with.
 */
package snmp.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/** The walk and GET helpers against the local snmpd (udp 127.0.0.1:161, community public, sysLocation test-lab). */
public class SnmpTableWalkerTest {

    /**
     * This is the system group prefix; appending .6.0 names the object the agent answers with its
     * location, test-lab.
     */
    private static final String SYSTEM = "1.3.6.1.2.1.1";

    @Test
    public void walkOneCollectsTheValuesOfTheSubtree() {
        SnmpTableWalker walker = new SnmpTableWalker();
        walker.configure("127.0.0.1", "public", 161, SYSTEM, 1);
        Vector rows = walker.walkOne(SYSTEM);
        Vector values = (Vector) rows.elementAt(0);
        assertTrue(values.toString(), values.contains("test-lab"));
        assertTrue(values.size() > 5);
    }

    @Test
    public void singleGetReturnsTheAgentsValueOrNull() throws Exception {
        SnmpContext context = new SnmpContext("127.0.0.1", 161);
        context.setCommunity("public");
        varbind vb = (varbind) new SnmpSingleGet(context, "public", SYSTEM + ".6.0").getResult();
        assertEquals("test-lab", vb.getValue().toString());
        assertEquals(SYSTEM + ".6.0", vb.getOid().toString());
        // An object the agent lacks, and a context on port 9 where no agent answers, must both
        // give null rather than throw.
        assertNull(new SnmpSingleGet(context, "public", SYSTEM + ".99.0").getResult());
        SnmpContext silent = new SnmpContext("127.0.0.1", 9);
        assertNull(new SnmpSingleGet(silent, "public", SYSTEM + ".6.0").getResult());
    }

    /** The interface table: one row per ifIndex, its columns in order (ifIndex first, then ifDescr ...). */
    @Test
    public void tableRowsHoldTheColumnsOfEachIndex() throws Exception {
        SnmpContext context = new SnmpContext("127.0.0.1", 161);
        Vector rows = new SnmpTable(new SnmpSession(context, "public", "1.3.6.1.2.1.2.2")).getRows();
        assertTrue(rows.size() >= 1);
        int columns = ((Vector) rows.elementAt(0)).size();
        assertTrue(columns > 2);
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.elementAt(i);
            // Rows come back in index order, so row i holds ifIndex i+1, and every row has as many
            // columns as the first.
            assertEquals(Integer.toString(i + 1), row.elementAt(0));
            assertEquals(columns, row.size());
        }
    }
}
