/*
 * Holds an AGENT-CAPABILITIES definition, kind 33 or TYPE_NAMES_20[1]. It writes the status part,
 * PRODUCT-RELEASE, the SUPPORTS clauses and the clause comments, in that order.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An AGENT-CAPABILITIES definition: one ChildNode for each SUPPORTS clause.
 */
public class TreeNode3 extends StatusNode {

    /** PRODUCT-RELEASE */
    String release = Container2.DEFAULT_VALUE;
    Vector supports = new Vector();

    public int getKind() {
        return 33;
    }

    public void setKind(int status) {
        this.status = status;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    /**
     * Sets the REFERENCE text, kept in the inherited altName, which is the same field that
     * setAltName sets.
     */
    public void setAlias(String altName) {
        this.altName = altName;
    }

    public void setChildren(Vector supports) {
        this.supports = supports;
    }

    public Vector getChildren() {
        return supports;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        writeStatus(out, aux);
        out.writeUTF(release);
        out.writeInt(supports.size());
        for (int i = 0; i < supports.size(); i++)
            ((ChildNode) supports.elementAt(i)).write(out, aux);
        config.writeClauses(aux, true);
    }
}
