package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A type that a module defines: a TEXTUAL-CONVENTION or a plain type assignment. It stands on one
 * base part: a RangeFilter (integer types), a NullNode (string types), a TreeNode2 (OBJECT
 * IDENTIFIER) or a reference to another named type (an Attribute).
 */
public class Attribute implements NamedBlock, NodeConstants {

    String name = Container2.DEFAULT_NAME;
    /** DISPLAY-HINT */
    public String key = Container2.DEFAULT_VALUE;
    /** STATUS code */
    public int type;
    /** DESCRIPTION */
    public String label = Container2.DEFAULT_VALUE;
    /** REFERENCE */
    public String path = Container2.DEFAULT_VALUE;
    public NodeConfig info = new NodeConfig();
    Container2 container;
    Constraint constraint;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addRange(RangeFilter range) {
        container = range;
    }

    public void addNode(NullNode node) {
        container = node;
    }

    public void addChild(Container2 part) {
        container = part;
    }

    public void addChildNode(TreeNode2 node) {
        container = node;
    }

    public Container2 getContainer() {
        return container;
    }

    /** The base part of the type this one refers to, when it has none of its own. */
    public Container2 getDefaultContainer() {
        Container2 part = container;
        while (part instanceof Attribute && ((Attribute) part).container != null)
            part = ((Attribute) part).container;
        return part;
    }

    /** Takes over the definition of the other, so that references made before it stay good. */
    public void merge(Attribute other) {
        key = other.key;
        type = other.type;
        label = other.label;
        path = other.path;
        info = other.info;
        container = other.container;
        constraint = other.constraint;
    }

    public Constraint getConstraint() {
        return constraint;
    }

    public void setConstraint(Constraint constraint) {
        this.constraint = constraint;
    }

    /** the code of the base type; 2 while the type is only known by its name */
    public int getKind() {
        return container == null ? 2 : container.getKind();
    }

    /** A named type is itself the part meant, so that its name is kept. */
    public Container2 getDelegate() {
        return this;
    }

    public void write(DataOutputStream out, DataOutputStream aux) throws IOException {
        out.writeUTF(name);
        out.writeUTF(key);
        out.writeInt(type);
        aux.writeUTF(label);
        writeTo(container, out, aux);
        aux.writeUTF(path);
        aux.writeUTF(info.host);
        aux.writeUTF(info.port);
        aux.writeUTF(info.group);
        aux.writeUTF(info.keyName);
        aux.writeUTF(info.description);
        aux.writeUTF(info.trailer);
    }

    /**
     * Writes a type: its code, whether it names another type (and that name), and whether it
     * has a constraint of its own (and the constraint).
     */
    public static void writeTo(Container2 part, DataOutputStream out, DataOutputStream aux) throws IOException {
        Attribute named = part instanceof Attribute ? (Attribute) part : null;
        Constraint constraint = part == null ? null : part.getConstraint();
        out.writeInt(part == null ? 2 : part.getKind());
        out.writeBoolean(named != null);
        if (named != null)
            out.writeUTF(named.getName());
        out.writeBoolean(constraint != null);
        if (constraint != null)
            writeConstraint(constraint, out);
    }

    /** named numbers, then bounds, then whether they were listed in order */
    static void writeConstraint(Constraint c, DataOutputStream out) throws IOException {
        out.writeInt(c.names.size() / 2);
        for (int i = 0; i + 1 < c.names.size(); i += 2) {
            out.writeUTF((String) c.names.elementAt(i));
            out.writeLong(((Long) c.names.elementAt(i + 1)).longValue());
        }
        out.writeInt(c.flags.size());
        int v = 0;
        for (int i = 0; i < c.flags.size(); i++) {
            boolean pair = ((Boolean) c.flags.elementAt(i)).booleanValue();
            out.writeBoolean(pair);
            out.writeLong(((Long) c.values.elementAt(v++)).longValue());
            if (pair)
                out.writeLong(((Long) c.values.elementAt(v++)).longValue());
        }
        out.writeBoolean(c.ordered);
    }
}
