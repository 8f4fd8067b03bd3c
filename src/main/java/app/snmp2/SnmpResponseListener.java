package app.snmp2;

import java.io.IOException;

import snmp.query.SnmpSingleGet;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;

/**
 * A GET of one OID through the walker's context; getResponse() is the agent's varbind, or null.
 */
public class SnmpResponseListener extends SnmpSingleGet {

    public SnmpResponseListener(SnmpContext context, String community, String oid) throws PduException, IOException {
        super(context, community, oid);
    }

    public Object getResponse() {
        return getResult();
    }
}
