/*
 * Holds the parsed clauses of one trap definition and writes them to two streams. The out stream
 * gets the name, the ENTERPRISE node's name, the VARIABLES names and the trap number. The aux
 * stream gets the DESCRIPTION and REFERENCE text and the clause comments kept in config.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * An SMIv1 TRAP-TYPE definition: its ENTERPRISE, VARIABLES, DESCRIPTION, REFERENCE and trap number.
 */
public class Index implements Container2 {

    String name = Container2.DEFAULT_NAME;
    String description = Container2.DEFAULT_VALUE;
    String reference = Container2.DEFAULT_VALUE;
    /** the ENTERPRISE node */
    TreeNode2 item;
    Vector items = new Vector();
    int version;
    public NodeConfig config = new NodeConfig();

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setItem(TreeNode2 item) {
        this.item = item;
    }

    public void setItems(Vector items) {
        this.items = items;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Stores the DESCRIPTION text; the REFERENCE text goes in through setDescription.
     */
    public void setTitle(String description) {
        this.description = description;
    }

    public void setDescription(String reference) {
        this.reference = reference;
    }

    /**
     * Kind 0 is none of the macro kinds 32-39 that NodeConstants names.
     */
    public int getKind() {
        return 0;
    }

    public String getTitle() {
        return description;
    }

    public String getDescription() {
        return reference;
    }

    public TreeNode2 getItem() {
        return item;
    }

    public Vector getItems() {
        return items;
    }

    /** the trap number */
    public int getVersion() {
        return version;
    }

    public Constraint getConstraint() {
        return null;
    }

    /**
     * The constraint is dropped, so getConstraint keeps giving null.
     */
    public void setConstraint(Constraint constraint) {
    }

    public Container2 getDelegate() {
        return this;
    }

    void write(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        aux.writeUTF(description);
        aux.writeUTF(reference);
        // Without an ENTERPRISE node the default name is written in its place, so a reader finds a
        // string at this point either way.
        out.writeUTF(item == null ? Container2.DEFAULT_NAME : item.getName());
        out.writeInt(items.size());
        // Each item must be a String (a VARIABLES name), or the cast throws ClassCastException
        // partway through the record.
        for (int i = 0; i < items.size(); i++)
            out.writeUTF((String) items.elementAt(i));
        out.writeInt(version);
        aux.writeUTF(config.host);
        aux.writeUTF(config.baseName);
        aux.writeUTF(config.group);
        aux.writeUTF(config.keyName);
        aux.writeUTF(config.levelName);
    }
}
