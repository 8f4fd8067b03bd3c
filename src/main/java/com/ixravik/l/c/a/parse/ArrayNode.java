/*
 * Each notification writes in this order: the status fields, then on out the count and the OBJECTS
 * names, then its clauses on aux.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A NOTIFICATION-TYPE definition: its OBJECTS are the values.
 */
public class ArrayNode extends StatusNode {

    public Vector values = new Vector();

    public int getKind() {
        return 37;
    }

    /**
     * Keeps the caller's vector itself, so later changes to it show here; every element must be a
     * String, or writeConfig throws ClassCastException.
     */
    public void setParameters(Vector values) {
        this.values = values;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        writeStatus(out, aux);
        // An empty list writes only the count 0.
        out.writeInt(values.size());
        for (int i = 0; i < values.size(); i++)
            out.writeUTF((String) values.elementAt(i));
        config.writeClauses(aux, true);
    }
}
