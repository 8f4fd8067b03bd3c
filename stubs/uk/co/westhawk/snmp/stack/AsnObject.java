// Stand-in for uk.co.westhawk.snmp.stack.AsnObject (westhawk SNMP stack, not served by Maven Central):
// one value of an SNMP answer, held as an org.snmp4j Variable.
package uk.co.westhawk.snmp.stack;

import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

public class AsnObject {

    protected final Variable variable;

    protected AsnObject(Variable variable) {
        this.variable = variable;
    }

    /** Wraps a snmp4j value in the matching type: INTEGER as AsnInteger, OBJECT IDENTIFIER as AsnObjectId. */
    public static AsnObject of(Variable variable) {
        if (variable instanceof Integer32) {
            return new AsnInteger((Integer32) variable);
        }
        if (variable instanceof OID) {
            return new AsnObjectId((OID) variable);
        }
        return new AsnObject(variable);
    }

    /** The BER tag of the value; the exception values noSuchObject, noSuchInstance, endOfMibView are -128, -127, -126. */
    public byte getRespType() {
        return (byte) variable.getSyntax();
    }

    public String toString() {
        return variable.toString();
    }
}
