/*
 * Holds one supported module with its included groups and variations, and writes them to two
 * streams. The name, the counts and the group names go to out, and each EntryRecord splits its own
 * fields between out and aux.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * One SUPPORTS clause of an AGENT-CAPABILITIES: the module, the groups it INCLUDES (columns) and
 * its VARIATIONs (EntryRecord).
 */
public class ChildNode {

    String name = Container2.DEFAULT_NAME;
    Vector columns = new Vector();
    Vector references = new Vector();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Keeps the caller's vector itself; every element must be a String, or write throws
     * ClassCastException.
     */
    public void setColumns(Vector columns) {
        this.columns = columns;
    }

    public Vector getColumns() {
        return columns;
    }

    /**
     * Every element must be an EntryRecord, because write casts each one and passes it both
     * streams.
     */
    public void setReferences(Vector references) {
        this.references = references;
    }

    public Vector getReferences() {
        return references;
    }

    void write(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        // Each list is preceded by its size, so an empty list writes only 0.
        out.writeInt(columns.size());
        for (int i = 0; i < columns.size(); i++)
            out.writeUTF((String) columns.elementAt(i));
        out.writeInt(references.size());
        for (int i = 0; i < references.size(); i++)
            ((EntryRecord) references.elementAt(i)).write(out, aux);
    }
}
