package com.ixravik.l.c.a.parse;

/** A name with its number, as in "name(1)" of an OID or of a named-number list. */
public class SortKey {

    public String name;
    public long index;

    public SortKey(String name, long index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return index;
    }
}
