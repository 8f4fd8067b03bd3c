package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A definition with STATUS, DESCRIPTION and REFERENCE clauses that takes the place of the OID node
 * its value made: the common part of ListNode, TreeNode3, ArrayNode, TextNode and BlankNode.
 */
public class StatusNode extends TreeNode2 implements NodeConstants {

    /** STATUS code */
    int status;
    /** DESCRIPTION */
    String label = Container2.DEFAULT_VALUE;
    /** REFERENCE */
    String altName = Container2.DEFAULT_VALUE;

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setBody(TreeNode2 node) {
        copyFrom(node);
    }

    /** the STATUS code */
    public int getCode() {
        return status;
    }

    public void setType(int status) {
        this.status = status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setAltName(String altName) {
        this.altName = altName;
    }

    public String getAltName() {
        return altName;
    }

    /** Writes the STATUS, DESCRIPTION and REFERENCE that each definition begins with. */
    void writeStatus(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeInt(status);
        aux.writeUTF(label);
        aux.writeUTF(altName);
    }
}
