package com.ixravik.extt.pub.attribute;

import java.io.Serializable;
import java.util.Vector;

/**
 * A named group of a MIB module (OBJECT-GROUP, NOTIFICATION-GROUP...) with the names of its members.
 */
class Fragment implements Serializable {

    final ResourceIndex owner;
    String label;
    Vector names = new Vector();

    Fragment(ResourceIndex owner, String label) {
        this.owner = owner;
        this.label = label;
    }

    void addName(String name) {
        names.addElement(name);
    }

    public String getName() {
        return label;
    }
}
