package com.ixravik.catalog;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A SEQUENCE type of a MIB module: its name and its fields in order, each with its type code.
 */
public class LookupEntry implements Serializable {

    String name;
    Vector names = new Vector();
    Hashtable types = new Hashtable();

    public LookupEntry(String name) {
        this.name = name;
    }

    public void add(String field, int type) {
        names.addElement(field);
        types.put(field, Integer.valueOf(type));
    }

    public String getName() {
        return name;
    }

    /** The field names, in order. */
    public Vector getValue() {
        return names;
    }
}
