// Stand-in for uk.co.westhawk.snmp.stack.varbind (westhawk SNMP stack, not served by Maven Central):
// one object identifier and its value from an SNMP answer (an org.snmp4j VariableBinding).
package uk.co.westhawk.snmp.stack;

import org.snmp4j.smi.VariableBinding;

public class varbind {

    private final AsnObjectId oid;
    private final AsnObject value;

    public varbind(VariableBinding binding) {
        oid = new AsnObjectId(binding.getOid());
        value = AsnObject.of(binding.getVariable());
    }

    public AsnObjectId getOid() {
        return oid;
    }

    public AsnObject getValue() {
        return value;
    }

    public String toString() {
        return oid + ": " + value;
    }
}
