/*
 * Swing table model that shows a Vector of TimedEntry rows in seven columns, with headers and
 * sizes taken from the static COLUMNS array. getValueAt maps each column index to one TimedEntry
 * field. The lookup and edit methods scan or change the same Vector and match entries by their
 * path field.
 */
package comz.cbr.gui.dialogs;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class EntryTableModel extends AbstractTableModel {

  /**
   * Each character is XORed with one of five fixed values, picked by its position modulo 5;
   * running the result through again gives the input back.
   */
  private static String decodeText(final String input) {
    final char[] chars = input.toCharArray();
    final int len = chars.length;
    int pos = 0;
    while (pos < len) {
      final int key = pos % 5;

      int xor;
      if (key == 0) {
        xor = 124;
      } else if (key == 1) {
        xor = 40;
      } else if (key == 2) {
        xor = 108;
      } else if (key == 3) {
        xor = 35;
      } else {
        xor = 3;
      }
      chars[pos] = (char) (chars[pos] ^ xor);
      pos++;
    }
    return new String(chars);
  }

  /**
   * Seven descriptors, each with decoded header text, a width and a second number; getColumnCount
   * reports this length, so getValueAt's cases 0 to 6 must stay in step with it.
   */
  public static final ColumnInfo COLUMNS[] = {
    new ColumnInfo(decodeText(""), 100,
      2), new ColumnInfo(
      decodeText(""), 150,
      2), new ColumnInfo(
      decodeText(""), 100,
      2), new ColumnInfo(
      decodeText(""), 80, 4),
    new ColumnInfo(decodeText(""), 150,
      4), new ColumnInfo(decodeText(""), 150,
      4), new ColumnInfo(decodeText(""), 80,
      4), };

  /**
   * The readers below cast every element to TimedEntry, so any other object stored here fails with
   * ClassCastException when it is read.
   */
  protected Vector rows = new Vector();

  public void clear() {}

  public Object getRow(final int row) {
    return rows.elementAt(row);
  }

  @Override
  public int getRowCount() {
    if (rows == null) {
      return 0;
    }

    return rows.size();
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.length;
  }

  @Override
  public Object getValueAt(final int rowIndex, final int columnIndex) {
    // Negative rows, rows past the end and columns above 6 all yield an empty string rather than
    // an exception.
    if (rowIndex < 0) {
      return "";
    }

    if (rowIndex < getRowCount()) {
      final TimedEntry entry = (TimedEntry) rows.elementAt(rowIndex);
      switch (columnIndex) {
        case 0:
          return entry.name;
        case 1:
          return entry.createdTime;
        case 2:
          return entry.modifiedTime;
        case 3:
          return entry.owner;
        case 4:
          return entry.modifiedText;
        case 5:
          return entry.createdText;
        case 6:
          return entry.label;
      }
    }
    return "";
  }

  /**
   * Linear scan that returns the first row whose path equals entryPath, or null; a null entryPath
   * throws NullPointerException because equals is called on it.
   */
  public TimedEntry findEntry(final String entryPath) {
    for (int i = 0; i < rows.size(); i++) {
      final TimedEntry entry = (TimedEntry) rows.elementAt(i);
      if (entryPath.equals(entry.path)) {
        return entry;
      }
    }
    return null;
  }

  /**
   * Same scan as findEntry, but it yields the row index, or -1 when no row matches.
   */
  public int indexOfEntry(final String entryPath) {
    for (int i = 0; i < rows.size(); i++) {
      final TimedEntry entry = (TimedEntry) rows.elementAt(i);
      if (entryPath.equals(entry.path)) {
        return i;
      }
    }
    return -1;
  }

  public boolean removeEntry(final String entryPath) {
    boolean changed = false;
    for (int i = 0; i < rows.size(); i++) {
      final TimedEntry entry = (TimedEntry) rows.elementAt(i);
      final boolean cond = entryPath.equals(entry.path);
      if (cond) {
        rows.removeElementAt(i);
        changed = true;
      }
    }
    return changed;
  }

  public void addEntry(final TimedEntry te) {
    rows.addElement(te);
  }

  public String getColumnName(final int column) {
    return COLUMNS[column].name;
  }

  public void insertEntry(final TimedEntry entry) {
    final int row = rows.size();
    rows.insertElementAt(entry, row);
  }

  /**
   * Out-of-range indexes return false instead of letting the Vector throw.
   */
  public boolean removeRow(final int row) {
    if (row < 0 || row >= rows.size()) {
      return false;
    }
    rows.remove(row);
    return true;
  }
}
