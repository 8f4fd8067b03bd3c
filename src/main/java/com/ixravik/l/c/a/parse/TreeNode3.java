package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An AGENT-CAPABILITIES definition: one ChildNode for each SUPPORTS clause.
 */
public class TreeNode3 extends TreeNode2 implements NodeConstants {

    /** STATUS code */
    int status;
    /** DESCRIPTION */
    String label = Container2.DEFAULT_VALUE;
    /** REFERENCE */
    String altName = Container2.DEFAULT_VALUE;
    /** PRODUCT-RELEASE */
    String release = Container2.DEFAULT_VALUE;
    Vector supports = new Vector();

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setBody(TreeNode2 node) {
        copyFrom(node);
    }

    public int getKind() {
        return 33;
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

    public void setRelease(String release) {
        this.release = release;
    }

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
        out.writeInt(status);
        out.writeUTF(release);
        aux.writeUTF(label);
        aux.writeUTF(altName);
        out.writeInt(supports.size());
        for (int i = 0; i < supports.size(); i++)
            ((ChildNode) supports.elementAt(i)).write(out, aux);
        aux.writeUTF(config.title);
        aux.writeUTF(config.summary);
        aux.writeUTF(config.itemText);
        aux.writeUTF(config.defaultText);
        aux.writeUTF(config.helpText);
        aux.writeUTF(config.rangeText);
        aux.writeUTF(config.footer);
    }
}
