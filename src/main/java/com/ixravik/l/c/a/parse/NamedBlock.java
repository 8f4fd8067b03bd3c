package com.ixravik.l.c.a.parse;

/** A type that a module defines under a name (a TEXTUAL-CONVENTION or other type, or a SEQUENCE). */
public interface NamedBlock extends Container2 {

    void setName(String name);

    String getName();
}
