package com.ixravik.l.c.a.parse;

import java.util.Vector;

/**
 * The allowed values of a type: named numbers (name, Long, name, Long, ...) for an enumeration or
 * BITS, and bounds (Long) for a range or size, each flag telling whether its bound opens a pair
 * lo..hi (true) or is a single value (false).
 */
public class Constraint {

    Vector names;
    Vector values;
    Vector flags;
    /** the values were listed in order */
    public boolean ordered;

    public Constraint(Vector names, Vector values, Vector flags) {
        this.names = names;
        this.values = values;
        this.flags = flags;
    }

    /** Whether the value is one of the named numbers or lies in a range or is a listed value. */
    public boolean inRange(long value) {
        for (int i = 1; i < names.size(); i += 2) {
            if (((Long) names.elementAt(i)).longValue() == value)
                return true;
        }
        int v = 0;
        for (int i = 0; i < flags.size(); i++) {
            long low = ((Long) values.elementAt(v++)).longValue();
            if (((Boolean) flags.elementAt(i)).booleanValue()) {
                long high = ((Long) values.elementAt(v++)).longValue();
                if (value >= low && value <= high)
                    return true;
            } else if (value == low) {
                return true;
            }
        }
        return false;
    }

    /** Whether the text is one of the names. */
    public boolean matches(String name) {
        for (int i = 0; i < names.size(); i += 2) {
            if (names.elementAt(i).equals(name))
                return true;
        }
        return false;
    }

    /** no named numbers */
    public boolean isEmpty() {
        return names.isEmpty();
    }

    /** no bounds */
    public boolean isFull() {
        return flags.isEmpty();
    }

    public Vector getNames() {
        return names;
    }

    public Vector getValues() {
        return values;
    }

    public Vector getFlags() {
        return flags;
    }
}
