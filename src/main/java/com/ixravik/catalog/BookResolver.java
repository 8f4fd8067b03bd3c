package com.ixravik.catalog;

import com.ixravik.extt.pub.attribute.ResourceIndex;

import java.io.Serializable;
import java.util.Vector;

/**
 * Collects the modules loaded in one request and, once they are all in, merges each into the modules
 * importing from it and links the references of their nodes (HelpSetLoader.resolveAll).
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

    /** merges each imported module, once its own imports are in, into the modules waiting on it */
    public void resolve() throws HelpLoadException {
        for (int i = 0; i < pending.size(); i++) {
            ResourceIndex imported = (ResourceIndex) pending.elementAt(i);
            Vector waiting = owner.pending == null ? null : (Vector) owner.pending.get(imported.getName());
            if (waiting != null && imported.hasTables())
                for (Object module : (Vector) waiting.clone()) {
                    ResourceIndex index = (ResourceIndex) module;
                    index.merge(imported);
                    if (index.hasTables()) {
                        owner.addEntry(index);
                        if (pending.indexOf(index, i + 1) < 0)
                            pending.addElement(index);
                    }
                }
            owner.resolveAll(imported);
        }
        pending.removeAllElements();
    }
}
