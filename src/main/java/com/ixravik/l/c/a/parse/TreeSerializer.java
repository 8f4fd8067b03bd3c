/*
 * Writes a parsed module to two DataOutputStreams. out receives the header bytes, counts, names
 * and node trees, while auxOut receives titles and the text parts that each record writes. save
 * fixes the order of the sections: groups, lists, tables, items, boxes, and last the node trees.
 * Each section starts with its entry count and a newline byte. The visited table collects the
 * nodes met in the group section plus three fixed root names, and the last section writes the
 * nodes it holds.
 */
package com.ixravik.l.c.a.parse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TreeSerializer implements NodeConstants {

    DataOutputStream out = null;
    DataOutputStream auxOut = null;

    /**
     * Written first by save, before the label.
     */
    static final byte[] HEADER = new byte[] { 0, 1 };

    Hashtable items = null, tables = null, boxes = null, groups = null;
    Hashtable visited = null, indexByName = null, lists = null, lookup = null;
    String label = null, title = null, name = null;

    public TreeSerializer() {
        name = "";
    }

    /**
     * The stream given here becomes auxOut; setAuxOutput supplies out, the stream that carries the
     * counts and node records.
     */
    public void setOutput(OutputStream out) {
        this.auxOut = new DataOutputStream(out);
    }

    public void setAuxOutput(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndexByName(Hashtable indexByName) {
        this.indexByName = indexByName;
    }

    public void setLists(Hashtable lists) {
        this.lists = lists;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLookup(Hashtable lookup) {
        this.lookup = lookup;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The table given here is the one that writeBoxes reads as Summary entries.
     */
    public void setItems(Hashtable items) {
        this.boxes = items;
    }

    public void setTables(Hashtable tables) {
        this.tables = tables;
    }

    /**
     * The table given here is the one that writeItems reads as Index entries.
     */
    public void setBoxes(Hashtable boxes) {
        this.items = boxes;
    }

    /**
     * Needs out, auxOut, label, title, indexByName, lists, tables, items, boxes and lookup all set
     * first, or a NullPointerException escapes. A caught IOException stops the writing and prints
     * its message, and visited is then set to null.
     */
    public void save() {
        visited = new Hashtable();
        try {
            out.write(HEADER);
            writeHeader();
            writeGroups(indexByName);
            writeLists();
            writeTables();
            writeItems();
            writeBoxes();
            TreeNode2 firstNode = (TreeNode2) lookup.get("ccitt");
            TreeNode2 secondNode = (TreeNode2) lookup.get("iso");
            TreeNode2 thirdNode = (TreeNode2) lookup.get("joint-iso-ccitt");
            if (!TreeNode2.sentinel) {
                if (firstNode != null)
                    visited.put("ccitt", firstNode);
                if (secondNode != null)
                    visited.put("iso", secondNode);
                if (thirdNode != null)
                    visited.put("joint-iso-ccitt", thirdNode);
            }
            // Nodes are keyed by name, so a later node with the same name replaces an earlier one.
            // Hashtable key order is unspecified, so the trees come out in no fixed order.
            out.writeInt(visited.size());
            out.write('\n');
            boolean stopped = false;
            for (Enumeration e = visited.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                TreeNode2 n = (TreeNode2) visited.get(key);
                n.write(out, auxOut);
                if (TreeNode2.sentinel) {
                    stopped = true;
                    break;
                }
            }
            // The end marker is only written when the node list was fully traversed
            if (!stopped)
                out.writeBoolean(false);
        } catch (IOException e) {
            System.err.println(xorString("") + e.getMessage());
        }
        visited = null;
    }

    /**
     * For each group it writes the key and the member count, then each member's name, child count
     * and child names. Members are also recorded in visited under their names for the final
     * section.
     */
    void writeGroups(Hashtable h) throws IOException {
        out.writeInt(h.size());
        out.write('\n');
        for (Enumeration e = h.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            out.writeUTF(key);
            Vector g = (Vector) h.get(key);
            out.writeInt(g.size());
            for (Enumeration f = g.elements(); f.hasMoreElements();) {
                TreeNode2 t = (TreeNode2) f.nextElement();
                visited.put(t.getName(), t);
                out.writeUTF(t.getName());
                out.writeInt(t.children.size());
                if (TreeNode2.sentinel)
                    break;
                for (Enumeration f2 = t.children.elements(); f2.hasMoreElements();) {
                    out.writeUTF(((TreeNode2) f2.nextElement()).getName());
                }
            }
            out.write('\n');
            if (TreeNode2.sentinel)
                return;
        }
    }

    /**
     * Each list writes its key, its size and the attribute names. Null entries are counted in the
     * size but write no name.
     */
    void writeLists() throws IOException {
        out.writeInt(lists.size());
        out.write('\n');
        for (Enumeration e = lists.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            out.writeUTF(key);
            Vector v = (Vector) lists.get(key);
            out.writeInt(v.size());
            for (Enumeration f = v.elements(); f.hasMoreElements();) {
                Attribute a = (Attribute) f.nextElement();
                if (TreeNode2.sentinel)
                    break;
                if (a != null)
                    out.writeUTF(a.getName());
            }
            out.write('\n');
            if (TreeNode2.sentinel)
                return;
        }
    }

    /**
     * label goes to out, while title and name go to auxOut, so a reader finds them in different
     * streams.
     */
    void writeHeader() throws IOException {
        out.writeUTF(label);
        out.write('\n');
        auxOut.writeUTF(title);
        auxOut.writeUTF(name);
    }

    /**
     * Each Summary writes itself to both streams, followed by a newline byte on out.
     */
    void writeBoxes() throws IOException {
        out.writeInt(boxes.size());
        out.write('\n');
        for (Enumeration e = boxes.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Summary b = (Summary) boxes.get(key);
            b.writeTo(out, auxOut);
            out.write('\n');
            if (TreeNode2.sentinel)
                break;
        }
    }

    /**
     * Each Attribute writes itself to both streams, followed by a newline byte on out.
     */
    void writeTables() throws IOException {
        out.writeInt(tables.size());
        out.write('\n');
        for (Enumeration e = tables.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Attribute a = (Attribute) tables.get(key);
            a.write(out, auxOut);
            out.write('\n');
            if (TreeNode2.sentinel)
                break;
        }
    }

    /**
     * Each Index writes itself to both streams, followed by a newline byte on out.
     */
    void writeItems() throws IOException {
        out.writeInt(items.size());
        out.write('\n');
        for (Enumeration e = items.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Index v = (Index) items.get(key);
            v.write(out, auxOut);
            out.write('\n');
            if (TreeNode2.sentinel)
                break;
        }
    }

    // XORs every character with a repeating five-value key
    private static String xorString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int j = 0;
        while (j < len) {
            c[j] = ((char) (c[j] ^ ((j % 5 == 0) ? 'x': (j % 5 == 1) ? 'r': (j % 5 == 2) ? 'C': (j % 5 == 3) ? 'm': '3')));
            j++;
        }

        return new String(c);
    }
}
