// Stand-in for uk.co.westhawk.snmp.stack.SnmpContextPool (westhawk SNMP stack, not served by Maven Central):
// a context taken from the shared pool (all contexts share one org.snmp4j UDP socket); the third argument is the
// community it starts with.
package uk.co.westhawk.snmp.stack;

import java.io.IOException;

public class SnmpContextPool extends SnmpContext {

    public SnmpContextPool(String host, int port, String community) throws IOException {
        super(host, port);
        setCommunity(community);
    }
}
