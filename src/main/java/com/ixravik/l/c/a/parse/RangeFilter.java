/*
 * Checks whether values fall in a range for a parse node. It answers inRange, matches, isEmpty and
 * isFull through an attached Constraint, or from its own minValue and maxValue bounds when no
 * Constraint is set. setKind picks those bounds from the kind code. The shared TreeNode2.sentinel
 * flag decides whether that switch stops at the first matching case or runs on through the later
 * ones. It also collects long values into fixed arrays, and its write method ends the process
 * instead of writing output.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

public class RangeFilter implements Container2, NodeConstants {

    int minCount = 0, capacity = 0;
    long[] timestamps = null;
    int count = 0;
    String[] names = null;
    long[] values = null;
    int valueCount = 0;
    long[] sortedValues = null;
    boolean[] flags = null;
    Constraint constraint = null;
    long minValue = 0, maxValue = 0;
    int kind = 0;

    /**
     * Starts with room for 50 timestamps and names and for 20 values; minCount and capacity record
     * those two sizes, and kind starts at -1, outside every case setKind handles.
     */
    public RangeFilter() {
        minCount = 50;
        capacity = 20;
        timestamps = new long[50];
        count = 0;
        names = new String[50];
        values = new long[20];
        valueCount = 0;
        sortedValues = new long[20];
        flags = new boolean[20];
        constraint = null;
        kind = -1;
    }

    /**
     * No capacity check is made: the arrays hold 20 entries, so a 21st call throws
     * ArrayIndexOutOfBoundsException. Each stored value gets a false flag at the same position.
     */
    public void addValue(long value) {
        this.values[valueCount] = value;
        flags[valueCount] = false;
        valueCount++;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    public Container2 getDelegate() {
        return this;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Without a constraint, both isEmpty and isFull report false.
     */
    public boolean isEmpty() {
        return constraint == null ? false: constraint.isEmpty();
    }

    public boolean isFull() {
        return constraint == null ? false: constraint.isFull();
    }

    /**
     * Without a constraint, returns true only when value is below minValue and also above
     * maxValue. For example, after setKind(64) with the flag clear the bounds are
     * Integer.MAX_VALUE and Integer.MIN_VALUE, so 5 gives toMin -1 and toMax 1 and returns true.
     */
    public boolean inRange(long value) {
        if (constraint == null) {
            int toMin = (value < minValue) ? -1: (value == minValue) ? 0: 1;
            if (toMin >= 0)
                return false;
            int toMax = (value < maxValue) ? -1: (value == maxValue) ? 0: 1;
            return toMax > 0;
        } else {
            return constraint.inRange(value);
        }
    }

    public boolean matches(String input) {
        // A filter with no constraint matches no input.
        if (constraint == null)
            return false;
        else
            return constraint.matches(input);
    }

    public void setConstraint(Constraint constraint) {
        this.constraint = constraint;
    }

    public void setKind(int newKind) {
        // With the sentinel flag set, each case falls through to the next one
        switch (newKind) {
            // With the flag set, kind 64 runs every later case in turn. The bounds end as
            // Long.MAX_VALUE and Long.MIN_VALUE, and the default message also prints before kind
            // is stored.
            case 64:
            case 65:
                minValue = Integer.MAX_VALUE;
                maxValue = Integer.MIN_VALUE;
                if (!TreeNode2.sentinel) {
                    kind = newKind;
                    return;
                }

            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
                minValue = -1;
                maxValue = 0;
                if (!TreeNode2.sentinel) {
                    kind = newKind;
                    return;
                }

            case 72:
                minValue = Long.MAX_VALUE;
                maxValue = Long.MIN_VALUE;
                if (!TreeNode2.sentinel) {
                    kind = newKind;
                    return;
                }

            // An unknown kind prints a message to standard error but is still stored below.
            default:
                System.err.println(xorString(""));
                break;
        }
        kind = newKind;
    }

    public void write(DataOutputStream out, DataOutputStream aux)
            throws IOException {
        // Prints a message to standard error and calls System.exit(1), so the JVM stops and
        // nothing reaches either stream.
        System.err.println(xorString(""));
        System.exit(1);
    }

    // XORs every character with a repeating five-value key
    private static String xorString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int j = 0;
        while (j < len) {
            c[j] = ((char) (c[j] ^ ((j % 5 == 0) ? 'D': (j % 5 == 1) ? 'r': (j % 5 == 2) ? 'L': (j % 5 == 3) ? '.': 'x')));
            j++;
        }

        return new String(c);
    }
}
