/*
 * Holds one compliance module, with its mandatory group names and its refinements, and writes
 * them. The name and the groups go to out as a count followed by the names, then the refinements
 * as a count followed by each EntryRecord's own output.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * One MODULE clause of a MODULE-COMPLIANCE: the module, its MANDATORY-GROUPS (the parts) and its
 * refinements (EntryRecord).
 */
public class EntryList {

    String name = Container2.DEFAULT_NAME;
    Vector parts = new Vector();
    Vector entries = new Vector();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * This sets parts, the mandatory groups, and not a list of names held elsewhere; every element
     * must be a String.
     */
    public void setNames(Vector parts) {
        this.parts = parts;
    }

    public Vector getParts() {
        return parts;
    }

    /**
     * This sets entries, the refinements; every element must be an EntryRecord, or write throws
     * ClassCastException.
     */
    public void setValues(Vector entries) {
        this.entries = entries;
    }

    public Vector getEntries() {
        return entries;
    }

    void write(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        out.writeInt(parts.size());
        for (int i = 0; i < parts.size(); i++)
            out.writeUTF((String) parts.elementAt(i));
        out.writeInt(entries.size());
        for (int i = 0; i < entries.size(); i++)
            ((EntryRecord) entries.elementAt(i)).write(out, aux);
    }
}
