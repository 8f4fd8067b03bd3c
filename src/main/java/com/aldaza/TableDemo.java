/*
 * Lists the JVM's system properties by name in a two-column table with no header, inside a scroll
 * pane. Grid visibility and row height are exposed as bean properties.
 */
package com.aldaza;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** A table of the system properties (name, value); a demo component of {@link PropertyEditorApplet}. */
public class TableDemo extends JPanel {
  private final JTable table;

  public TableDemo() {
    super(new BorderLayout());
    Properties props = System.getProperties();
    DefaultTableModel model = new DefaultTableModel(new Object[] {"", ""}, 0);
    // Copying the keys into a TreeSet sorts them, so the rows appear in name order.
    for (Object name : new TreeSet<Object>(props.keySet()))
      model.addRow(new Object[] {name, props.get(name)});
    table = new JTable(model);
    // Without the header, the empty column names are never shown.
    table.setTableHeader(null);
    JScrollPane scroll = new JScrollPane(table);
    scroll.setPreferredSize(new Dimension(300, 150));
    add(scroll, BorderLayout.CENTER);
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  /**
   * Returns true only when both horizontal and vertical lines are shown; setShowGrid sets both
   * together.
   */
  public boolean getShowGrid() {
    return table.getShowHorizontalLines() && table.getShowVerticalLines();
  }

  public void setShowGrid(boolean show) {
    table.setShowGrid(show);
  }

  public int getRowHeight() {
    return table.getRowHeight();
  }

  public void setRowHeight(int height) {
    table.setRowHeight(height);
  }
}
