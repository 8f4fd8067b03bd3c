package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An OBJECT-GROUP definition: its OBJECTS are the values.
 */
public class TextNode extends TreeNode2 implements NodeConstants {

    /** STATUS code */
    int status;
    /** DESCRIPTION */
    String label = Container2.DEFAULT_VALUE;
    /** REFERENCE */
    String altName = Container2.DEFAULT_VALUE;
    public Vector values = new Vector();

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setBody(TreeNode2 node) {
        copyFrom(node);
    }

    public int getKind() {
        return 36;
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

    public void setCode(int status) {
        this.status = status;
    }

    public void setOptions(Vector values) {
        this.values = values;
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeInt(status);
        aux.writeUTF(label);
        aux.writeUTF(altName);
        out.writeInt(values.size());
        // a group without objects ends here
        if (values.size() == 0)
            return;
        for (int i = 0; i < values.size(); i++)
            out.writeUTF((String) values.elementAt(i));
        aux.writeUTF(config.title);
        aux.writeUTF(config.summary);
        aux.writeUTF(config.itemText);
        aux.writeUTF(config.defaultText);
        aux.writeUTF(config.helpText);
        aux.writeUTF(config.rangeText);
        aux.writeUTF(config.footer);
    }
}
