/*
 * Extends the tree node with a code, a label, an alternate name and a list of option strings. It
 * reports kind 39 and ignores any constraint or delegate given to it. Its writeConfig replaces the
 * base one inside TreeNode2.write, so these fields sit between the kind and the newline of each
 * record, split over both streams. setNode lets it take the place of an existing node in that
 * node's parent.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class TypedNode extends TreeNode2 implements NodeConstants {

    int code = 0;
    String label = null;
    String altName = null;
    public Vector options = null;

    public TypedNode() {
        options = new Vector();
    }

    public String getLabel() {
        return label;
    }

    public Constraint getConstraint() {
        return null;
    }

    public String getAltName() {
        return altName;
    }

    public int getCode() {
        return code;
    }

    public Container2 getDelegate() {
        return this;
    }

    public int getKind() {
        return 39;
    }

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setLabel(String l) {
        label = l;
    }

    public void setOptions(Vector options) {
        this.options = options;
    }

    public void setConstraint(Constraint c) {
    }

    public void setAltName(String id) {
        altName = id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDelegate(Container2 delegate) {
    }

    /**
     * On out it writes the code, the option count and each option. On aux it writes the label,
     * then the alternate name or a fixed fallback string, then seven config texts from startText
     * to endText. A null label or a non-String option fails. With the flag set, the alternate name
     * is skipped and the loop can return before the texts are written.
     */
    void writeConfig(DataOutputStream out, DataOutputStream aux)
            throws IOException {
        out.writeInt(getCode());
        aux.writeUTF(getLabel());
        if (!sentinel) {
            if (getAltName() != null)
                aux.writeUTF(getAltName());
            else
                aux.writeUTF(xorString2(""));
        }
        int sz = options.size();
        // The count comes before the strings so a reader knows how many to read.
        out.writeInt(sz);
        for (int j = 0; j < sz; j++) {
            out.writeUTF((String) options.elementAt(j));
            if (sentinel)
                return;
        }

        aux.writeUTF(config.startText);
        aux.writeUTF(config.introText);
        aux.writeUTF(config.queryText);
        aux.writeUTF(config.detailText);
        aux.writeUTF(config.extraText);
        aux.writeUTF(config.noteText);
        aux.writeUTF(config.endText);
    }

    // XORs every character with a repeating five-value key
    private static String xorString2(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int j = 0;
        while (j < len) {
            c[j] = ((char) (c[j] ^ ((j % 5 == 0) ? 'X': (j % 5 == 1) ? '\023': (j % 5 == 2) ? '2': (j % 5 == 3) ? '\t': ')')));
            j++;
        }

        return new String(c);
    }
}
