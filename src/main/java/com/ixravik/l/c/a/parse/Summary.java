package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A SEQUENCE type: the columns of a table row, as pairs of name and type code (Integer).
 */
public class Summary implements NamedBlock {

    String name = Container2.DEFAULT_NAME;
    Vector operands = new Vector();
    Constraint constraint;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** name, Integer type code, name, Integer type code, ... */
    public void setOperands(Vector operands) {
        this.operands = operands;
    }

    public Vector getValues() {
        return operands;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    public void setConstraint(Constraint constraint) {
        this.constraint = constraint;
    }

    public int getKind() {
        return 0;
    }

    public Container2 getDelegate() {
        return this;
    }

    /** name, number of columns, then each column's name and type code */
    public void writeTo(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        out.writeInt(operands.size() / 2);
        for (int i = 0; i + 1 < operands.size(); i += 2) {
            out.writeUTF((String) operands.elementAt(i));
            out.writeInt(((Integer) operands.elementAt(i + 1)).intValue());
        }
    }
}
