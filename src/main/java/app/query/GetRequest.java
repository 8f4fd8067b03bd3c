package app.query;

import java.io.IOException;

import snmp.query.SnmpSingleGet;
import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;

/**
 * A GET of one OID with the given community; send() returns the agent's varbind, or null when it has no value.
 */
public class GetRequest {

    private final SnmpContext context;
    private final String community;
    private final String oid;

    public GetRequest(SnmpContext context, String community, String oid) {
        this.context = context;
        this.community = community;
        this.oid = oid;
    }

    public Object send() throws PduException, IOException {
        context.setCommunity(community);
        return new SnmpSingleGet(context, community, oid).getResult();
    }
}
