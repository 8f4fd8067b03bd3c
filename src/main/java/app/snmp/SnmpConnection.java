/*
 * Opens an SNMP context to an agent on port 161 and sets its community. If opening fails,
 * getContext returns null.
 */
package app.snmp;

import java.io.IOException;

import uk.co.westhawk.snmp.stack.SnmpContext;

/**
 * The SNMP context of one agent (port 161) with its community.
 */
public class SnmpConnection {

    private SnmpContext context = null;

    public SnmpConnection(String host, String community) {
        try {
            context = new SnmpContext(host, 161);
            context.setCommunity(community);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SnmpContext getContext() {
        return context;
    }
}
