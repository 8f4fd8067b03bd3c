package snmp.query;

import uk.co.westhawk.snmp.stack.SnmpContext;

/**
 * One table on one agent: the context to ask, with the community set on it, and the OID of the table.
 */
public class SnmpSession {

    private final SnmpContext context;
    private final String community;
    private final String oid;

    public SnmpSession(SnmpContext context, String community, String oid) {
        this.context = context;
        this.community = community;
        this.oid = oid;
        context.setCommunity(community);
    }

    public SnmpContext getContext() {
        return context;
    }

    public String getCommunity() {
        return community;
    }

    public String getOid() {
        return oid;
    }

    /** Where the session points: agent and table OID. */
    public String getDescription() {
        return context.getHost() + ":" + context.getPort() + " " + oid;
    }
}
