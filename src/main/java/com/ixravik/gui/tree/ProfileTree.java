package com.ixravik.gui.tree;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The main window's trees (root, group, host, test, threshold, alarm). Each node holds an {@link Entry}: its name and
 * the icon of its kind, so that a node is found by name and kind.
 */
public class ProfileTree extends JTree {

    public ImageIcon rootIcon = blankIcon();
    public ImageIcon groupIcon = blankIcon();
    public ImageIcon folderIcon = blankIcon();
    public ImageIcon valueIcon = blankIcon();

    public ImageIcon groupType = groupIcon;
    public ImageIcon leafType = valueIcon;

    public DefaultMutableTreeNode root;
    public DefaultMutableTreeNode pathRoot;
    public DefaultMutableTreeNode serverRoot;

    protected DefaultTreeModel treeModel;

    /** A node's user object: the name shown and the icon of its kind. */
    public static class Entry {
        public Object name;
        public Icon icon;

        public Entry(Object name, Icon icon) {
            this.name = name;
            this.icon = icon;
        }

        public String toString() {
            return String.valueOf(name);
        }
    }

    public ProfileTree(Object rootName) {
        root = new DefaultMutableTreeNode(new Entry(rootName, rootIcon));
        pathRoot = root;
        serverRoot = root;
        treeModel = new DefaultTreeModel(root);
        setModel(treeModel);
        setShowsRootHandles(true);
        setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                    boolean leaf, int row, boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                Object user = ((DefaultMutableTreeNode) value).getUserObject();
                if (user instanceof Entry) {
                    setIcon(((Entry) user).icon);
                }
                return this;
            }
        });
    }

    private static ImageIcon blankIcon() {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }

    public DefaultMutableTreeNode rootNode() {
        return root;
    }

    /** The node selected last, or null. */
    public DefaultMutableTreeNode selectedNode() {
        TreePath path = getSelectionPath();
        return path == null ? null : (DefaultMutableTreeNode) path.getLastPathComponent();
    }

    /** The selected node if it is not a leaf of the tree's leaf kind, else its parent; the root when none. */
    public DefaultMutableTreeNode selectedBranch() {
        DefaultMutableTreeNode node = selectedNode();
        if (node == null) {
            return root;
        }
        if (node != root && iconOf(node) == leafType) {
            return (DefaultMutableTreeNode) node.getParent();
        }
        return node;
    }

    /** Adds a child under the given parent; with visible set, the new node is scrolled into view. */
    public DefaultMutableTreeNode insertChild(DefaultMutableTreeNode parent, Object name, boolean visible, Icon icon) {
        if (parent == null) {
            parent = root;
        }
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(new Entry(name, icon));
        treeModel.insertNodeInto(child, parent, parent.getChildCount());
        if (visible) {
            scrollPathToVisible(new TreePath(child.getPath()));
        }
        return child;
    }

    public DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, Object name, boolean visible, Icon type) {
        return insertChild(parent, name, visible, type);
    }

    /** Adds a child under the selected branch. */
    public DefaultMutableTreeNode addNode(Object name, Icon type) {
        return insertChild(selectedBranch(), name, true, type);
    }

    /** Adds a child under the selected node (the root when none is selected). */
    public DefaultMutableTreeNode addNamedChild(Object name, boolean visible, Icon icon) {
        DefaultMutableTreeNode parent = selectedNode();
        return insertChild(parent == null ? root : parent, name, visible, icon);
    }

    public DefaultMutableTreeNode addChild(DefaultMutableTreeNode parent, Object name, Icon icon) {
        return insertChild(parent, name, true, icon);
    }

    public DefaultMutableTreeNode createChild(DefaultMutableTreeNode parent, Object name, Icon icon) {
        return insertChild(parent, name, false, icon);
    }

    public void removeNode(DefaultMutableTreeNode node) {
        if (node != null && node.getParent() != null) {
            treeModel.removeNodeFromParent(node);
        }
    }

    private static Icon iconOf(DefaultMutableTreeNode node) {
        Object user = node.getUserObject();
        return user instanceof Entry ? ((Entry) user).icon : null;
    }

    /** The first node, depth first, with that name and, when icon is not null, of that kind. */
    public DefaultMutableTreeNode findNode(Object name, Icon icon) {
        Enumeration nodes = root.depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (String.valueOf(name).equals(node.toString()) && (icon == null || iconOf(node) == icon)) {
                return node;
            }
        }
        return null;
    }

    public DefaultMutableTreeNode findEntry(Object name, Icon icon) {
        return findNode(name, icon);
    }

    /** The node of that name and kind, made under the root when there is none (a new group's node). */
    public DefaultMutableTreeNode findParent(String name, Icon icon) {
        DefaultMutableTreeNode node = findNode(name, icon);
        return node != null ? node : insertChild(root, name, true, icon);
    }

    public DefaultMutableTreeNode findNodeNamed(String name) {
        return findNode(name, null);
    }

    /** Selects the node of that name and scrolls it into view; false when there is none. */
    public boolean select(String name) {
        DefaultMutableTreeNode node = findNodeNamed(name);
        if (node == null) {
            return false;
        }
        TreePath path = new TreePath(node.getPath());
        setSelectionPath(path);
        scrollPathToVisible(path);
        return true;
    }
}
