package com.ixravik.catalog;

import com.ixravik.l.c.a.parse.Constraint;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * The constraint of an SMI type: named numbers (enumeration or BITS) and ranges or sizes.
 * Each range i runs from ends[i] (its lower bound) to starts[i] (its upper bound); a single
 * value has both bounds equal and inclusive[i] false.
 */
public class RangeIndex implements Cloneable, Serializable {

    public String[] names = new String[0];
    public long[] values = new long[0];
    public int rangeCount;
    public long[] starts;
    public long[] ends;
    public boolean[] inclusive;
    /** the named numbers were listed in order */
    public boolean ordered;
    public boolean bounded;
    public boolean active = true;
    /** number of bits a BITS value is padded to */
    public int width;

    public RangeIndex(int rangeCount, boolean ordered) {
        this.rangeCount = rangeCount;
        this.ordered = ordered;
        starts = new long[rangeCount];
        ends = new long[rangeCount];
        inclusive = new boolean[rangeCount];
    }

    /** Sets the first range, from low to high. */
    public void setRange(long high, long low) {
        starts[0] = high;
        ends[0] = low;
        inclusive[0] = true;
    }

    void setNames(Vector pairs) {
        int n = pairs.size() / 2;
        names = new String[n];
        values = new long[n];
        for (int i = 0; i < n; i++) {
            names[i] = (String) pairs.elementAt(2 * i);
            values[i] = ((Long) pairs.elementAt(2 * i + 1)).longValue();
            if (values[i] >= width)
                width = (int) ((values[i] / 8 + 1) * 8);
        }
    }

    /** Reads a constraint as the compiler writes it: named numbers, ranges, and the order flag. */
    public static RangeIndex read(DataInputStream in, RangeIndex base) throws IOException {
        int named = in.readInt();
        Vector pairs = new Vector();
        for (int i = 0; i < named; i++) {
            pairs.addElement(in.readUTF());
            pairs.addElement(Long.valueOf(in.readLong()));
        }
        int count = in.readInt();
        RangeIndex r = new RangeIndex(count, false);
        for (int i = 0; i < count; i++) {
            r.inclusive[i] = in.readBoolean();
            r.ends[i] = in.readLong();
            r.starts[i] = r.inclusive[i] ? in.readLong() : r.ends[i];
        }
        r.ordered = in.readBoolean();
        r.setNames(pairs);
        r.inherit(base);
        return r;
    }

    /** Builds the constraint of a parsed type. */
    public static RangeIndex fromSource(Constraint c, RangeIndex base) {
        if (c == null)
            return base;
        Vector flags = c.getFlags();
        Vector bounds = c.getValues();
        RangeIndex r = new RangeIndex(flags.size(), c.ordered);
        int v = 0;
        for (int i = 0; i < flags.size(); i++) {
            r.inclusive[i] = ((Boolean) flags.elementAt(i)).booleanValue();
            r.ends[i] = ((Long) bounds.elementAt(v++)).longValue();
            r.starts[i] = r.inclusive[i] ? ((Long) bounds.elementAt(v++)).longValue() : r.ends[i];
        }
        r.setNames(c.getNames());
        r.inherit(base);
        return r;
    }

    // a constraint without ranges keeps the ranges of the type it refines
    private void inherit(RangeIndex base) {
        if (base == null || rangeCount > 0)
            return;
        rangeCount = base.rangeCount;
        starts = base.starts.clone();
        ends = base.ends.clone();
        inclusive = base.inclusive.clone();
    }

    public String[] copyNames() {
        return names.clone();
    }

    public int[] valuesAsInts() {
        int[] a = new int[values.length];
        for (int i = 0; i < a.length; i++)
            a[i] = (int) values[i];
        return a;
    }

    public String findName(int value) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return names[i];
        return null;
    }

    /** The number of the name, or -1. */
    public int indexOfName(String name) {
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(name))
                return (int) values[i];
        return -1;
    }

    public boolean containsName(String name) {
        return indexOfName(name) != -1 || (names.length == 0);
    }

    /** Whether the value is a named number or lies in a range (true when there is neither). */
    public boolean containsValue(long value) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return true;
        for (int i = 0; i < rangeCount; i++)
            if (value >= ends[i] && value <= starts[i])
                return true;
        return values.length == 0 && rangeCount == 0;
    }

    /**
     * Whether a string of binary digits fits: for BITS only named bits may be set, otherwise its
     * length in octets must fit a size range.
     */
    public boolean matches(String bits) {
        if (values.length > 0) {
            for (int i = 0; i < bits.length(); i++)
                if (bits.charAt(i) == '1' && findName(i) == null)
                    return false;
            return true;
        }
        return rangeCount == 0 || containsValue((bits.length() + 7) / 8);
    }

    public boolean isActive() {
        return active;
    }

    /** Whether the constraint has ranges (so min and max come from them). */
    public boolean isInverted() {
        return rangeCount > 0;
    }

    public Object clone() throws CloneNotSupportedException {
        RangeIndex r = (RangeIndex) super.clone();
        r.names = names.clone();
        r.values = values.clone();
        r.starts = starts.clone();
        r.ends = ends.clone();
        r.inclusive = inclusive.clone();
        return r;
    }

    /** The constraint in SMI notation. */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (names.length > 0) {
            sb.append("{ ");
            for (int i = 0; i < names.length; i++) {
                if (i > 0)
                    sb.append(", ");
                sb.append(names[i]).append('(').append(values[i]).append(')');
            }
            sb.append(" }");
        }
        if (rangeCount > 0) {
            sb.append('(');
            for (int i = 0; i < rangeCount; i++) {
                if (i > 0)
                    sb.append(" | ");
                sb.append(ends[i]);
                if (inclusive[i])
                    sb.append("..").append(starts[i]);
            }
            sb.append(')');
        }
        return sb.toString();
    }
}
