/*
 * Holds one refinement or variation and writes it. The description goes to aux, and everything
 * else goes to out: the name, the group flag, the access code, and then each of the two types
 * behind a presence flag, so a missing type writes only false.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One OBJECT or GROUP refinement of a compliance module, or one VARIATION of a capabilities
 * statement: its SYNTAX, WRITE-SYNTAX, MIN-ACCESS and DESCRIPTION.
 */
public class EntryRecord {

    String name = Container2.DEFAULT_NAME;
    /** a GROUP, not an OBJECT */
    public boolean flagged;
    /**
     * Stays -1 until setType is called, and is written as it stands.
     */
    int code = -1;
    Container2 first;
    Container2 second;
    String label = Container2.DEFAULT_VALUE;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** the access code */
    public void setType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setFirst(Container2 first) {
        this.first = first;
    }

    public Container2 getFirstValue() {
        return first;
    }

    public void setSecond(Container2 second) {
        this.second = second;
    }

    public Container2 getSecondValue() {
        return second;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    void write(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        out.writeBoolean(flagged);
        // Only the description goes to aux, so writing it here does not change the order of the
        // fields on out.
        aux.writeUTF(label);
        out.writeInt(code);
        // For a type that is present, Attribute.writeTo follows the true with its code, whether it
        // names another type, and its constraint.
        out.writeBoolean(first != null);
        if (first != null)
            Attribute.writeTo(first, out, aux);
        out.writeBoolean(second != null);
        if (second != null)
            Attribute.writeTo(second, out, aux);
    }
}
