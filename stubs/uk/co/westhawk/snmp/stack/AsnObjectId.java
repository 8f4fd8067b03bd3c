// Stand-in for uk.co.westhawk.snmp.stack.AsnObjectId (westhawk SNMP stack, not served by Maven Central):
// an object identifier, printed in dotted form.
package uk.co.westhawk.snmp.stack;

import org.snmp4j.smi.OID;

public class AsnObjectId extends AsnObject {

    public AsnObjectId(OID oid) {
        super(oid);
    }

    public String toString() {
        return ((OID) variable).toDottedString();
    }
}
