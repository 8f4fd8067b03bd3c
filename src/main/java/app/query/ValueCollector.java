package app.query;

import java.io.IOException;
import java.util.Vector;

import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Reads the values of the objects of a MIB table from an agent (SNMP port 161).
 */
public class ValueCollector {

    /**
     * For each entry (a Vector whose first field is an OID) its value as text, in the entries' order; null for an
     * object the agent has no value for.
     */
    public Vector collect(Vector entries, String community, String host) {
        Vector values = new Vector();
        SnmpContext context = null;
        try {
            context = new SnmpContext(host, 161);
            for (int i = 0; i < entries.size(); i++) {
                String oid = ((Vector) entries.elementAt(i)).elementAt(0).toString();
                varbind vb = (varbind) new GetRequest(context, community, oid).send();
                values.addElement(vb == null ? null : vb.getValue().toString());
            }
        } catch (IOException | PduException e) {
            e.printStackTrace();
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
        return values;
    }
}
