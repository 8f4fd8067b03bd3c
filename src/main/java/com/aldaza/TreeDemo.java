package com.aldaza;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A tree that follows a number source: its root holds the number and one child per
 * unit, rebuilt whenever the source changes; a demo component of {@link PropertyEditorApplet}.
 */
public class TreeDemo extends JPanel {
  private SpinnerNumberModel valueSource;

  private final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));

  public TreeDemo() {
    super(new BorderLayout());
    JScrollPane scroll = new JScrollPane(tree);
    scroll.setPreferredSize(new Dimension(200, 150));
    add(scroll, BorderLayout.CENTER);
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  public void setValueSource(SpinnerNumberModel source) {
    valueSource = source;
  }

  /** Builds the tree from the value source and keeps it in step with it. */
  public void setup() {
    rebuild();
    if (valueSource != null)
      valueSource.addChangeListener(e -> rebuild());
  }

  private void rebuild() {
    int count = valueSource == null ? 0 : valueSource.getNumber().intValue();
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(Integer.valueOf(count));
    for (int i = 1; i <= count; i++)
      root.add(new DefaultMutableTreeNode(Integer.valueOf(i)));
    ((DefaultTreeModel) tree.getModel()).setRoot(root);
    tree.expandRow(0);
  }

  public boolean isRootVisible() {
    return tree.isRootVisible();
  }

  public void setRootVisible(boolean visible) {
    tree.setRootVisible(visible);
  }
}
