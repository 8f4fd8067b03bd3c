// Stand-in for uk.co.westhawk.snmp.stack.AsnInteger (westhawk SNMP stack, not served by Maven Central):
// an INTEGER value of an SNMP answer.
package uk.co.westhawk.snmp.stack;

import org.snmp4j.smi.Integer32;

public class AsnInteger extends AsnObject {

    public AsnInteger(Integer32 value) {
        super(value);
    }

    public int getValue() {
        return ((Integer32) variable).getValue();
    }
}
