// Stand-in for uk.co.westhawk.snmp.stack.AgentException (westhawk SNMP stack, not served by Maven Central):
// the agent answered with an error status (noSuchName, genErr, ...).
package uk.co.westhawk.snmp.stack;

public class AgentException extends PduException {

    public AgentException(String message) {
        super(message);
    }
}
