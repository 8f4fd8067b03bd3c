/*
 * Builds a tree of named nodes in which each child is keyed by an integer value and carries its
 * full integer path from the root. The children and indexes vectors run in parallel: the child at
 * position i has its key at position i, and getOrCreateChild, addChildrenFrom and detach keep them
 * in step. Each new or moved node gets its own copy of the path, and setSubtreePaths rebuilds the
 * paths below a node whose path changed. write emits a subtree depth first and uses writeConfig as
 * the hook that subclasses override. The static sentinel flag is shared by every node and by the
 * other classes here, and cuts most loops short when it is set.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class TreeNode2 implements Container2, NodeConstants {

    TreeNode2 parent = null;
    public Vector children = null;
    /**
     * The integer key sequence from the root to this node. It stays null for nodes made by the
     * no-argument constructor until create or a parent assigns it.
     */
    int[] path = null;
    /**
     * Integer keys of the children, held at the same positions as the matching nodes in children.
     */
    Vector indexes = null;
    int value = 0;
    String name = null;
    Container2 delegate = null;
    public NodeConfig config = null;
    // Guard flag checked throughout; when set, loops stop early
    public static boolean sentinel;

    /**
     * Leaves path null, so a node made this way needs a path before getOrCreateChild, getPath or
     * addChildrenFrom is called on it.
     */
    TreeNode2() {
        value = -1;
        indexes = new Vector();
        children = new Vector();
        config = new NodeConfig();
    }

    /**
     * Returns the existing child whose key equals index, or else makes one whose path is this
     * node's path plus index; for path {1, 3} and index 6 the new child gets {1, 3, 6}. Keys are
     * compared with Integer equality, so there is one child per key.
     */
    public TreeNode2 getOrCreateChild(int index) {
        if (children == null)
            children = new Vector();
        if (indexes == null)
            indexes = new Vector();
        Integer key = new Integer(index);
        TreeNode2 newNode = null;
        if (!indexes.contains(key))
            newNode = new TreeNode2();
        else
            return (TreeNode2) children.elementAt(indexes.indexOf(key));
        int sz = path.length;
        newNode.path = new int[sz + 1];
        System.arraycopy(path, 0, newNode.path, 0, sz);
        newNode.path[sz] = index;
        newNode.parent = this;
        newNode.value = index;
        children.addElement(newNode);
        indexes.addElement(key);
        return newNode;
    }

    /**
     * Puts this node in other's place in the parent's children list. It then takes over other's
     * children, path, indexes, value and name by reference, not as copies, so later changes made
     * through either node show in both. If other has no parent and the flag is clear, only a
     * message is printed before the fields are taken over.
     */
    public void copyFrom(TreeNode2 other) {
        this.parent = other.parent;
        if (parent == null && !sentinel) {
            System.err.println(xorString(""));
        } else {
            int index = parent.children.indexOf(other);
            parent.children.setElementAt(this, index);
            if (sentinel)
                System.err.println(xorString(""));
        }

        this.children = other.children;
        this.path = other.path;
        this.indexes = other.indexes;
        this.value = other.value;
        this.name = other.name;
    }

    /**
     * Returns one slot for each entry in Registry.symbolsById, in that table's enumeration order.
     * When that table is empty, the single slot holds the node that Registry.symbolTable maps to
     * the fixed key. With the flag set, the loop stops early and leaves the later slots null.
     */
    TreeNode2[] snapshot() {
        int cap = Registry.symbolsById.size();
        TreeNode2[] nodes = new TreeNode2[cap == 0 ? 1: cap];
        int index = 0;
        if (cap == 0) {
            nodes[0] = (TreeNode2) Registry.symbolTable.get(xorString(""));
            return nodes;
        }
        for (Enumeration e = Registry.symbolsById.elements(); e.hasMoreElements();) {
            if (sentinel)
                break;
            nodes[index++] = (TreeNode2) e.nextElement();
        }
        return nodes;
    }

    /**
     * With a parent, reuses or makes the child keyed by value and then names it, so two calls with
     * the same value return the same node. Without a parent, makes a root whose path is just
     * {value}.
     */
    public static TreeNode2 create(TreeNode2 parent, String name, int value) {
        if (parent != null) {
            TreeNode2 child = parent.getOrCreateChild(value);
            child.name = name;
            child.value = value;
            return child;
        }
        TreeNode2 node = new TreeNode2();
        node.path = new int[1];
        node.path[0] = value;
        node.children = new Vector();
        node.indexes = new Vector();
        node.name = name;
        node.value = value;
        return node;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a copy, so callers cannot change this node's path array.
     */
    public int[] getPath() {
        int sz = path.length;
        int[] newPath = new int[sz];
        System.arraycopy(path, 0, newPath, 0, sz);
        return newPath;
    }

    public Constraint getConstraint() {
        return null;
    }

    /**
     * Follows delegate links until one returns itself. A RangeFilter delegate ends the chain,
     * since its getDelegate returns itself.
     */
    public Container2 getDelegate() {
        return delegate == null ? (Container2) this: delegate.getDelegate();
    }

    public int getKind() {
        return 1;
    }

    public int getValue() {
        return value;
    }

    public boolean hasChild(TreeNode2 node) {
        return children.contains(node);
    }

    /**
     * Moves each child of other under this node: the child is appended, pointed at this parent and
     * given this node's path plus its own value, and then its subtree paths are rebuilt. other's
     * keys are appended afterwards so the two vectors stay aligned. other's own vectors are left
     * unchanged.
     */
    public void addChildrenFrom(TreeNode2 other) {
        Vector otherChildren = other.children;
        if (otherChildren == null)
            return;
        for (Enumeration e = otherChildren.elements(); e.hasMoreElements();) {
            TreeNode2 t = (TreeNode2) e.nextElement();
            this.children.addElement(t);
            t.parent = this;
            t.path = new int[path.length + 1];
            System.arraycopy(path, 0, t.path, 0, path.length);
            if (sentinel)
                break;
            t.path[t.path.length - 1] = t.value;
            t.setSubtreePaths();
        }

        for (Enumeration f = other.indexes.elements(); f.hasMoreElements();) {
            Integer index = (Integer) f.nextElement();
            indexes.addElement(index);
            if (sentinel)
                break;
        }
    }

    // Gives each node below this one the path through this one.
    private void setSubtreePaths() {
        for (Enumeration e = children.elements(); e.hasMoreElements();) {
            TreeNode2 t = (TreeNode2) e.nextElement();
            t.path = new int[path.length + 1];
            System.arraycopy(path, 0, t.path, 0, path.length);
            // For a node at {1, 3}, a child with value 6 gets {1, 3, 6}, and its own children are
            // rebuilt from that path.
            t.path[path.length] = t.value;
            t.setSubtreePaths();
        }
    }

    /**
     * Detaches the children first, depth first, then removes this node and its key from the parent
     * and returns this node; with the flag set it returns early.
     */
    public TreeNode2 detach() {
        for (Enumeration e = children.elements(); e.hasMoreElements();) {
            TreeNode2 t = (TreeNode2) e.nextElement();
            t.detach();
            if (sentinel)
                return this;
        }
        if (sentinel)
            return parent;
        if (parent != null) {
            parent.children.removeElement(this);
            parent.indexes.removeElement(new Integer(value));
        }
        return this;
    }

    public void setName(String id) {
        name = id;
    }

    public void setConstraint(Constraint constraint) {
    }

    public void setDelegate(Container2 delegate) {
        this.delegate = delegate;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Counts this node and every node below it: a leaf gives 1, and a node with two leaf children
     * gives 3.
     */
    int countNodes() {
        int visited = 0;
        for (Enumeration e = children.elements(); e.hasMoreElements();) {
            TreeNode2 n = (TreeNode2) e.nextElement();
            visited += n.countNodes();
            if (sentinel)
                return visited;
        }
        visited++;
        return visited;
    }

    /**
     * Joins the names from the root down to this node with no separator; a null name shows as the
     * text null.
     */
    public String getPathString() {
        StringBuffer buf = new StringBuffer();
        appendPath(buf);
        return buf.toString();
    }

    private void appendPath(StringBuffer buf) {
        if (sentinel || parent != null)
            parent.appendPath(buf);
        buf.append("" + name);
    }

    /**
     * Joins the path numbers with no separator, so {1, 3, 6} gives 136; a null path gives an empty
     * string.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        if (path != null)
            for (int j = 0; j < path.length; j++) {
                buf.append("" + path[j]);
                if (sentinel)
                    break;
            }
        return buf.toString();
    }

    /**
     * The record holds the name, value and kind, then the writeConfig fields, a newline byte, the
     * child count, another newline, and then each child in the same form. Readers must follow this
     * order, and a null name makes writeUTF throw NullPointerException.
     */
    public void write(DataOutputStream out, DataOutputStream aux)
            throws IOException {
        out.writeUTF(name);
        out.writeInt(value);
        out.writeInt(getKind());
        writeConfig(out, aux);
        out.write('\n');
        out.writeInt(children.size());
        out.write('\n');
        for (Enumeration e = children.elements(); e.hasMoreElements();) {
            TreeNode2 t = (TreeNode2) e.nextElement();
            t.write(out, aux);
            if (sentinel)
                break;
        }
    }

    void writeConfig(DataOutputStream out, DataOutputStream aux)
            throws IOException {
        // Both texts go to the aux stream; rebinding out has effect only inside this method.
        out = aux;
        out.writeUTF(config.startText);
        out.writeUTF(config.endText);
    }

    // XORs every character with a repeating five-value key
    private static String xorString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int j = 0;
        while (j < len) {
            c[j] = ((char) (c[j] ^ ((j % 5 == 0) ? 'o': (j % 5 == 1) ? 'N': (j % 5 == 2) ? 6
                : (j % 5 == 3) ? 'K': 'o')));
            j++;
        }

        return new String(c);
    }
}
