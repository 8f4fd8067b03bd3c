/*
 * Holds a MODULE-IDENTITY definition; kind 34 maps to TYPE_NAMES_20[2]. addEntry fills two
 * parallel vectors and getEntry reads the pair at one index. writeConfig splits the clauses
 * between out (ORGANIZATION, CONTACT-INFO, the counts) and aux (LAST-UPDATED, DESCRIPTION, the
 * revision texts, the clause comments).
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A MODULE-IDENTITY definition: its REVISION clauses are the entries (date, description).
 */
public class MapNode extends TreeNode2 implements NodeConstants {

    /** LAST-UPDATED */
    String owner = Container2.DEFAULT_VALUE;
    /** ORGANIZATION */
    String target = Container2.DEFAULT_VALUE;
    /** CONTACT-INFO */
    String column = Container2.DEFAULT_VALUE;
    /** DESCRIPTION */
    String action = Container2.DEFAULT_VALUE;
    Vector keys = new Vector();
    Vector values = new Vector();

    /** Takes the place of the OID node that the definition's value made. */
    public void setNode(TreeNode2 node) {
        copyFrom(node);
    }

    public void setBody(TreeNode2 node) {
        copyFrom(node);
    }

    public int getKind() {
        return 34;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Keys and values grow together here, so index i of both names the same REVISION (date,
     * description) pair that getEntry returns.
     */
    public void addEntry(String key, String value) {
        keys.addElement(key);
        values.addElement(value);
    }

    /** LAST-UPDATED */
    public String getOwner() {
        return owner;
    }

    /**
     * Gives the ORGANIZATION text, as getValueName gives the CONTACT-INFO text.
     */
    public String getKeyName() {
        return target;
    }

    public String getValueName() {
        return column;
    }

    public String getDescription() {
        return action;
    }

    public int getEntryCount() {
        return keys.size();
    }

    public String[] getEntry(int i) {
        return new String[] { (String) keys.elementAt(i), (String) values.elementAt(i) };
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux) throws IOException {
        aux.writeUTF(owner);
        out.writeUTF(target);
        out.writeUTF(column);
        aux.writeUTF(action);
        // The count is written as a single byte, the low eight bits of the size, not as an int as
        // the other nodes write their counts; 3 revisions write the byte 3.
        out.write(keys.size());
        for (int i = 0; i < keys.size(); i++)
            aux.writeUTF((String) keys.elementAt(i));
        out.write(values.size());
        for (int i = 0; i < values.size(); i++)
            aux.writeUTF((String) values.elementAt(i));
        config.writeClauses(aux, true);
    }
}
