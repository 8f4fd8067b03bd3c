package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A MODULE-COMPLIANCE definition: one EntryList for each MODULE clause.
 */
public class ListNode extends TreeNode2 implements NodeConstants {

    /** STATUS code */
    int status;
    /** DESCRIPTION */
    String label = Container2.DEFAULT_VALUE;
    /** REFERENCE */
    String altName = Container2.DEFAULT_VALUE;
    Vector headers = new Vector();

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setBody(TreeNode2 node) {
        copyFrom(node);
    }

    public int getKind() {
        return 38;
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

    public void setKind(int status) {
        this.status = status;
    }

    public void setItems(Vector headers) {
        this.headers = headers;
    }

    public Vector getHeaders() {
        return headers;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeInt(status);
        aux.writeUTF(label);
        aux.writeUTF(altName);
        out.writeInt(headers.size());
        for (int i = 0; i < headers.size(); i++)
            ((EntryList) headers.elementAt(i)).write(out, aux);
        aux.writeUTF(config.title);
        aux.writeUTF(config.summary);
        aux.writeUTF(config.defaultText);
        aux.writeUTF(config.helpText);
        aux.writeUTF(config.rangeText);
        aux.writeUTF(config.footer);
    }
}
