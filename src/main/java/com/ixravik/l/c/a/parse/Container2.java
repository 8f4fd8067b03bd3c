package com.ixravik.l.c.a.parse;

/**
 * A part of a parsed MIB module that can stand in a type: an OID node, a range, a named-number
 * list or a type reference. getDelegate() follows references to the part that is meant.
 */
public interface Container2 {

    /** a clause that the source leaves out */
    String DEFAULT_VALUE = "";
    String DEFAULT_NAME = "";
    String defaultAlias = "";

    Constraint getConstraint();

    void setConstraint(Constraint constraint);

    int getKind();

    Container2 getDelegate();
}
