package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.ResourceIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 * Collects the modules loaded in one request and, once they are all in, links the references of
 * their nodes to the modules they import (HelpSetLoader.resolveAll).
 */
public class BookResolver implements Serializable {

    final HelpSetLoader owner;
    Vector pending = new Vector();

    public BookResolver(HelpSetLoader owner) {
        this.owner = owner;
    }

    public void add(ResourceIndex index) {
        if (index != null && !pending.contains(index))
            pending.addElement(index);
    }

    public void resolve() {
        for (int i = 0; i < pending.size(); i++)
            owner.resolveAll((ResourceIndex) pending.elementAt(i));
        pending.removeAllElements();
    }
}
