/*
 * Fills one SUPPORTS clause either from a parsed child node (applyChild) or from a compiled stream
 * (readChild). Both paths set the module name, copy it onto the variations header, collect the
 * included group names and pass each variation to StateRecord, which adds it to variations.
 */
package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.l.c.a.parse.ChildNode;
import com.ixravik.l.c.a.parse.EntryRecord;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * One SUPPORTS clause of an AGENT-CAPABILITIES node: the module, the groups it INCLUDES and its
 * VARIATIONs, from the parse tree or from the compiled stream (ChildNode.write).
 */
public class ChildRecord implements Serializable {

    public String name;
    public Vector includes = new Vector();
    public NodeHeader variations = new NodeHeader();

    void applyChild(ChildNode childnode, SyntaxNode syntaxnode, ResourceIndex resourceindex) {
        name = childnode.getName();
        variations.name = name;
        includes.addAll(childnode.getColumns());
        Vector references = childnode.getReferences();
        for (int i = 0; i < references.size(); i++)
            StateRecord.appendEntry((EntryRecord) references.elementAt(i), syntaxnode, resourceindex, variations);
    }

    void readChild(DataInputStream datainputstream, SyntaxNode syntaxnode, ResourceIndex resourceindex)
        throws IOException {
        name = datainputstream.readUTF();
        variations.name = name;
        // The stream must hold, in this order: the UTF module name, an int count and that many UTF
        // group names, then an int count and that many variation entries. A count of zero or less
        // reads nothing.
        int i = datainputstream.readInt();
        for (int j = 0; j < i; j++)
            includes.addElement(datainputstream.readUTF());
        i = datainputstream.readInt();
        for (int j = 0; j < i; j++)
            StateRecord.readEntry(datainputstream, syntaxnode, resourceindex, variations);
    }
}
