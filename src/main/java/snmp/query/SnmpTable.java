package snmp.query;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * The rows of the session's table, read by a GETNEXT walk: the objects below the table OID are
 * entry.column.index; every index gives one row holding its values column by column.
 */
public class SnmpTable {

    private final SnmpSession session;
    private Vector rows = null;

    public SnmpTable(SnmpSession session) {
        this.session = session;
    }

    @SuppressWarnings("unchecked")
    public Vector getRows() throws PduException, IOException {
        if (rows != null) {
            return rows;
        }
        String root = session.getOid() + ".";
        Map<String, Vector> byIndex = new LinkedHashMap<>();
        String next = session.getOid();
        while (true) {
            BlockPdu pdu = new BlockPdu(session.getContext());
            pdu.setPduType(BlockPdu.GETNEXT);
            pdu.addOid(next);
            varbind vb = pdu.getResponseVariableBinding();
            next = vb.getOid().toString();
            if (pdu.getErrorStatus() != 0 || !next.startsWith(root)) {
                break;
            }
            // entry.column.index: the index is what follows the column
            String[] parts = next.substring(root.length()).split("\\.", 3);
            String index = parts.length > 2 ? parts[2] : "";
            Vector row = byIndex.get(index);
            if (row == null) {
                row = new Vector();
                byIndex.put(index, row);
            }
            row.addElement(vb.getValue().toString());
        }
        rows = new Vector(byIndex.values());
        return rows;
    }
}
