/*
 * Shows a JTable whose contents live in a TableDataModel that is rebuilt from a fresh Object[][]
 * whenever rows are added or filtered. Callers first store column names and rows with
 * setColumnNames and setRowData, then call resetModel. appendRow, addRow and filterRows copy the
 * current cells into a new array and install a new model, while setSelectedRowValues edits the
 * current model in place. The static instance field holds the last table constructed.
 */
package comz.cbr.watcdogGraph.table;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class DataTable extends JTable {
  private String[] columnNames = null;
  private Object[][] rowData = null;

  JScrollPane scrollPane = null;

  public static DataTable instance = null;
  TableDataModel model = null;

  public DataTable(){
    super();
    this.putClientProperty(xorDecode(""),xorDecode(""));
    instance = this;
    setRowHeight(getRowHeight()*1);
    // With auto-resize off, columns keep their own widths, and the table grows wider than its
    // viewport instead of squeezing them.
    this.setAutoResizeMode(DataTable.AUTO_RESIZE_OFF);
  }
  /**
   * The new model's getColumnCount reads the names array, so null names make the table throw as
   * soon as it asks for columns; null rows only give zero rows.
   */
  public void resetModel(){ // call only after setting the row data and column names
        model = new TableDataModel();
        model.setRowData(getRowData());
        model.setColumnNames(getColumnNames());
        this.setModel(model);
        model.fireTableDataChanged();
  }
  public JScrollPane getScrollPane(){
    return scrollPane;
  }
  public boolean setSelectedRowValues(Vector dataRow){
final boolean flag = FeatureFlags.enabled;
    boolean ok = false;
    try {
      // getSelectedRow returns -1 when nothing is selected; the model then indexes its rows with
      // -1, the exception is caught and the method returns false.
      int row = getSelectedRow();
      int col=0;
      while (col < model.getColumnCount()) {
        // A dataRow shorter than the column count throws here after the earlier columns are
        // already written, so a failure can leave the row partly updated.
        Object v = dataRow.elementAt(col);
        model.setValueAt(v, row, col);
        col++;
if(flag) {return ok;}
      }
      ok = true;
    } catch (Exception e){
      System.out.println(xorDecode(""));
      ok = false;
    }
    return ok;
  }
    public void appendRow(Vector dataRow){
final boolean flag = FeatureFlags.enabled;
        // Example: a 3 × 2 model gives a 4 × 2 array, in which rows 0 to 2 are copied cell by cell
        // and row 3 comes from dataRow, which needs at least two elements; model must already
        // exist, so resetModel has to run first.
        Object rd[][] = new Object[model.getRowCount()+1][model.getColumnCount()];
        for (int row=0;row<model.getRowCount();row++){
if(flag) {break;}
            for(int col=0;col<model.getColumnCount();col++){
                // Cells are read through the table view, which maps view columns to model columns,
                // so columns the user has reordered are copied in view order.
                rd[row][col] = this.getValueAt(row,col);
if(flag) {break;}
            }
if(flag) {break;}
        }

       for(int col=0;col<model.getColumnCount();col++){
            rd[rd.length-1][col] = dataRow.elementAt(col);
if(flag) {return;}
       }
       // Only the new model gets the array; the stored rowData field keeps its old value, so a
       // later resetModel brings back the rows last given to setRowData.
       model = new TableDataModel();
       model.setRowData(rd);
       model.setColumnNames(getColumnNames());
       this.setModel(model);
    }
    public void addRow(Object dataRow[]){
final boolean flag = FeatureFlags.enabled;
        Object rd[][] = new Object[model.getRowCount()+1][model.getColumnCount()];
        for (int row=0;row<model.getRowCount();row++){
if(flag) {break;}
            for(int col=0;col<model.getColumnCount();col++){
                rd[row][col] = this.getValueAt(row,col);
if(flag) {break;}
            }
if(flag) {break;}
        }
       for(int col=0;col<model.getColumnCount();col++){
            // dataRow must hold at least getColumnCount elements, or
            // ArrayIndexOutOfBoundsException is thrown before the model is replaced.
            rd[rd.length-1][col] = dataRow[col];
if(flag) {return;}
       }
       model = new TableDataModel();
       model.setRowData(rd);
       model.setColumnNames(getColumnNames());
       this.setModel(model);
    }
    // Keeps every row whose first two columns do not both match the filter.
    public void filterRows(Vector filter){
final boolean flag = FeatureFlags.enabled;
        Vector fl  = new Vector();
        for (int row=0;row<model.getRowCount();row++){
            Vector dv = new Vector();
            Object first = this.getValueAt(row,0);
            Object second = this.getValueAt(row,1);
            if(!flag){
                // Example with filter ("a", "B"): a row ("A", "b") is dropped, while ("A", "c")
                // and ("x", "b") are kept, since the comparison ignores case; a null cell in
                // either column throws NullPointerException from toString.
                boolean matches = filter.elementAt(0).toString().equalsIgnoreCase(first.toString());
                if(!flag){
                    if(matches){
                        if(!flag){
                            matches = filter.elementAt(1).toString().equalsIgnoreCase(second.toString());
                            if(flag || !matches){
                                dv.addElement(first);
                                dv.addElement(second);
                                fl.addElement(dv);
                            }
                        } else {
                            filter.addElement(dv);
                        }
                    } else {
                        dv.addElement(first);
                        dv.addElement(second);
                        fl.addElement(dv);
                    }
                }
            } else {
                filter.addElement(dv);
            }
            if (flag) {
              break;
            }
        }
       // Kept rows carry only their first two values, so any further columns of the rebuilt model
       // hold null.
       Object rd[][] = new Object[fl.size()][model.getColumnCount()];
       for(int row=0;row<fl.size();row++){
            Vector tv = (Vector)fl.elementAt(row);
            rd[row][0] = tv.elementAt(0);
            rd[row][1] = tv.elementAt(1);
            if(flag) {return;}
       }
       model = new TableDataModel();
       model.setRowData(rd);
       model.setColumnNames(getColumnNames());
       this.setModel(model);
    }
    public TableDataModel getTableModel(){
        return this.model;
    }
  private Object[][] getRowData() {
    return this.rowData;
  }

  public void setRowData(Object[][] rd){
    this.rowData = rd;
  }
  public void setColumnNames(String[] cns){
    this.columnNames = cns;
  }

  private String[] getColumnNames(){
    return this.columnNames;
  }

    public void placeholder(String ph){

    }

    // Reverses the XOR mask applied to the encoded string constants.
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        int idx = 0;
        while (idx < len) {
            switch(idx % 5) {
                case 0:
                    chars[idx] ^= 127;
                    break;
                case 1:
                    chars[idx] ^= 25;
                    break;
                case 2:
                    chars[idx] ^= 76;
                    break;
                case 3:
                    chars[idx] ^= 69;
                    break;
                default:
                    chars[idx] ^= 50;
                    break;
            }
            idx++;
        }
        return new String(chars);
    }
}
