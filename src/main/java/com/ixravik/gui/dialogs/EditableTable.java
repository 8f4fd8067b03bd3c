/*
 * Shows a grid of cells whose data lives in a TableDataModel that the table rebuilds on each
 * change. Column names and row data are stored through the setters and only become a model through
 * reloadModel. They must therefore be set first, and reloadModel must run before any add, remove
 * or update call, because the model field starts null. Adding or removing a row copies the cells
 * into a new two-dimensional array, wraps it in a fresh model and installs that with setModel. The
 * loops check AppConfig.abortFlag between cells and stop early when it is set.
 */
package com.ixravik.gui.dialogs;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class EditableTable extends JTable
{
  private String[] columnNames = null;
  
  private Object[][] rowData = (Object[][])null;
  JScrollPane scrollPane = null;
  /**
   * Set by every constructor call, so it refers to the most recently built table.
   */
  public static EditableTable current = null;
  TableDataModel model = null;
  
  public EditableTable()
  {
    putClientProperty(decode(""), decode(""));
    current = this;
    setRowHeight(getRowHeight() * 1);
  }
  
  public void reloadModel() {
    // Wraps the stored arrays as they are, and fires the data-changed event only after setModel,
    // so listeners see the new model.
    model = new TableDataModel();
    model.setRowData(getRowData());
    model.setColumnNames(getColumnNames());
    setModel(model);
    model.fireTableDataChanged();
  }
  
  public JScrollPane getScrollPane() {
    return scrollPane;
  }
  
  public void setCaption(String s) {}
  
  /**
   * Writes element x of the vector into column x of the selected row through the model. Returns
   * true once every column is written. Returns false if the abort flag stops it part way, which
   * leaves the earlier columns changed, or if anything throws, such as a vector shorter than the
   * column count.
   */
  public boolean updateSelectedRow(Vector rowData)
  {
    boolean retval = false;
    try {
      int currentRow = getSelectedRow();
      for (int x = 0; x < model.getColumnCount(); x++) {
        Object ox = rowData.elementAt(x);
        model.setValueAt(ox, currentRow, x);
        if (AppConfig.abortFlag) {
          return retval;
        }
      }
      return true;
    } catch (Exception e) {
      System.out.println(decode(""));
      retval = false;
    }
    return retval;
  }
  
  public void addRowFromVector(Vector row) {
    // Makes room for one extra row at the end: with 3 rows and 4 columns, temp is 4 by 4 and the
    // new row lands at index 3. Cells are read through JTable.getValueAt, which takes view
    // coordinates.
    Object[][] temp = new Object[model.getRowCount() + 1][model.getColumnCount()];
    for (int x = 0; x < model.getRowCount(); x++) {
      for (int y = 0; y < model.getColumnCount(); y++) {
        temp[x][y] = getValueAt(x, y);
        if (AppConfig.abortFlag) {
          break;
        }
      }
      if (AppConfig.abortFlag)
        break;
    }
    // The vector needs at least as many elements as there are columns. If the abort flag is set,
    // this loop writes one cell and returns, so the old model stays installed.
    for (int y = 0; y < model.getColumnCount(); y++) {
      temp[(temp.length - 1)][y] = row.elementAt(y);
      if (AppConfig.abortFlag)
        return;
    }
    model = new TableDataModel();
    model.setRowData(temp);
    setModel(model);
  }
  
  // Drops the rows whose first two columns match the given row.
  public void removeRow(Vector row) {
    System.out.println(decode("") + row);
    Vector c = new Vector();
    
    // Matching ignores case and compares the toString of each key column. Every matching row is
    // dropped, not just the first: target (a, X) removes row (A, x) but keeps (A, y). A null key
    // cell in the target or in a row throws NullPointerException.
    for (int x = 0; x < model.getRowCount(); x++) {
      Vector iRow = new Vector();
      Object rowURL = getValueAt(x, 0);
      Object rowType = getValueAt(x, 1);
      if (!row.elementAt(0).toString().equalsIgnoreCase(rowURL.toString())
          || !row.elementAt(1).toString().equalsIgnoreCase(rowType.toString()))
      {
        iRow.addElement(rowURL);
        iRow.addElement(rowType);
        for (int y = 2; y < model.getColumnCount(); y++)
          iRow.addElement(getValueAt(x, y));
        c.addElement(iRow);
      }
      if (AppConfig.abortFlag) {
        break;
      }
    }
    // Each kept row carries all of its columns, so copyInto fills temp[x] exactly.
    Object[][] temp = new Object[c.size()][model.getColumnCount()];
    for (int x = 0; x < c.size(); x++) {
      Vector iRow = (Vector)c.elementAt(x);
      iRow.copyInto(temp[x]);
      if (AppConfig.abortFlag)
        return;
    }
    model = new TableDataModel();
    model.setRowData(temp);
    setModel(model);
  }
  
  public void addRow(Object[] row) {
    // Same copy-and-append as addRowFromVector, except the new cells come from an array that needs
    // at least one entry per column.
    Object[][] temp = new Object[model.getRowCount() + 1][model.getColumnCount()];
    for (int x = 0; x < model.getRowCount(); x++) {
      for (int y = 0; y < model.getColumnCount(); y++) {
        temp[x][y] = getValueAt(x, y);
        if (AppConfig.abortFlag) {
          break;
        }
      }
      if (AppConfig.abortFlag)
        break;
    }
    for (int y = 0; y < model.getColumnCount(); y++) {
      temp[(temp.length - 1)][y] = row[y];
      if (AppConfig.abortFlag)
        return;
    }
    model = new TableDataModel();
    model.setRowData(temp);
    setModel(model);
  }
  
  /**
   * A reference kept across an add or remove call still points to the model that was replaced.
   */
  public TableDataModel dataModel() {
    return model;
  }
  
  private Object[][] getRowData() {
    return rowData;
  }
  
  public void setRowData(Object[][] rowData) {
    this.rowData = rowData;
  }
  
  public void setColumnNames(String[] columnNames) {
    this.columnNames = columnNames;
  }
  
  private String[] getColumnNames() {
    return columnNames;
  }
  
  // XORs each character with a repeating five-character key.
  private static String decode(String _str)
  {
    // Running a result back through this method gives back the input, since XOR with the same key
    // undoes itself.
    char[] tmp = _str.toCharArray();
    int i = 0;
    while (i < tmp.length) {
      switch (i % 5)
      {
      case 0: 
        tmp[i] ^= 1;
        break;
      
      case 1: 
        tmp[i] ^= 'V';
        break;
      
      case 2: 
        tmp[i] ^= '~';
        break;
      
      case 3: 
        tmp[i] ^= 'w';
        break;
      
      default: 
        tmp[i] ^= '7';
      }
      
      i++;
    }
    return new String(tmp);
  }
}
