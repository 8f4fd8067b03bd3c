package app.query;

import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.pdu.BlockPdu;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * The row indexes of a column of a MIB table on a host's agent (SNMP port 161): walks the column with GETNEXT from
 * the given index on, and keeps what follows the column's OID in each object of it ("1", "2", ... for a simple
 * table).
 */
public class ColumnQuery {

    private final String host;
    private final Vector indexes = new Vector();

    public ColumnQuery(String column, int from, String host) {
        this.host = host;
        String prefix = column + ".";
        String next = prefix + from;
        SnmpContext context = null;
        try {
            context = new SnmpContext(host, 161);
            while (true) {
                BlockPdu pdu = new BlockPdu(context);
                pdu.setPduType(BlockPdu.GETNEXT);
                pdu.addOid(next);
                varbind vb = pdu.getResponseVariableBinding();
                if (pdu.getErrorStatus() != 0 || vb.getValue() == null || vb.getValue().getRespType() == -126) {
                    break;
                }
                next = vb.getOid().toString();
                if (!next.startsWith(prefix)) {
                    break;
                }
                indexes.addElement(next.substring(prefix.length()));
            }
        } catch (IOException | PduException e) {
            e.printStackTrace();
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
    }

    public Vector getIndexes() {
        return indexes;
    }

    public String getHost() {
        return host;
    }
}
