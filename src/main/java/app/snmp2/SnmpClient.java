/*
 * Reads one OID's value from an agent. configure stores the host, OID, port and community. Each
 * getBoundValue call then opens a fresh context, sends a single GET through SnmpResponseListener
 * and destroys the context.
 */
package app.snmp2;

import java.io.IOException;

import uk.co.westhawk.snmp.stack.PduException;
import uk.co.westhawk.snmp.stack.SnmpContext;
import uk.co.westhawk.snmp.stack.varbind;

/**
 * Reads the value bound to one OID on an agent.
 */
public class SnmpClient {

    String host = null;
    String oid = null;
    /**
     * The port stays 161 unless configure sets another one.
     */
    int port = 161;
    String community = null;

    public void configure(String hostname, String oidName, int portNumber, String communityString) {
        host = hostname;
        oid = oidName;
        port = portNumber;
        community = communityString;
    }

    /** The value as text, or null when the agent gives none. */
    public String getBoundValue() {
        SnmpContext context = null;
        try {
            context = new SnmpContext(host, port);
            context.setCommunity(community);
            varbind vb = (varbind) new SnmpResponseListener(context, community, oid).getResponse();
            // A null varbind means the agent gave no value. The caller then gets null, just as it
            // does after an I/O or PDU error.
            return vb == null ? null : vb.getValue().toString();
        } catch (IOException | PduException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (context != null) {
                context.destroy();
            }
        }
    }
}
