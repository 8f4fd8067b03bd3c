/*
 * Builds a JTable whose second and third columns (indexes 1 and 2) share a lookup-backed cell
 * editor and renderer, over an EditorModel built from one data array. The constructor installs the
 * model and caches those two column objects, and setupEditors then attaches editors and renderers
 * to them. getEditorModel exposes the model so callers can rename columns. main wires a table, a
 * button and a frame together.
 */
package comz.cbr.watcdogGraph.table;

import com.ixravik.monitor.test.Settings;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class ColumnEditorTable extends JTable {
  private String [] columnNames;
  private Vector pendingRows = new Vector();
  private TableColumn column1;
  private TableColumn column2;
  private Object data[];
  private EditorModel model;

  public ColumnEditorTable(Object data[]) {
    this.data = data;
    model = new EditorModel(this.data, 0);
    this.setModel(model);
    // The model must already expose at least three columns, otherwise getColumn throws
    // ArrayIndexOutOfBoundsException; the cached columns are what setupEditors changes later.
    column1  = this.getColumnModel().getColumn(1);
    column2  = this.getColumnModel().getColumn(2);
  }
  /**
   * The col argument is not read: each call sets both cached columns, so a later call replaces the
   * editors and renderers of an earlier one.
   */
  public void setupEditors(String [] lookups, int col){
    column1.setCellEditor(
                          new CellEditor(this,lookups));
    column1.setCellRenderer(new CellRenderer(this,lookups));
    column2.setCellEditor(
                          new CellEditor(this,lookups));
    column2.setCellRenderer(new CellRenderer(this,lookups));
    TableCellEditor o = column2.getCellEditor();
    System.out.println(o.getCellEditorValue());
  }
  public EditorModel getEditorModel(){
    return model;
  }
  public static void main(String[] args) {
final boolean flag = FeatureFlags.enabled;
    Object data[] = new Object [] {"","",""};
    String [] lookups1  = {xorDecode(""), xorDecode(""),
              xorDecode("")};
    String [] lookups2  = {xorDecode(""), xorDecode(""),
              xorDecode("")};
    String [] lookups3  = {xorDecode(""), xorDecode(""),
              xorDecode("")};
    String [] lookups4  = {xorDecode(""), xorDecode(""),
              xorDecode("")};

    ColumnEditorTable table = new ColumnEditorTable(data);
    table.setupEditors(lookups1,0);
    table.getEditorModel().setColumnNames(lookups3);
    // This call replaces the editors and renderers set just above, so both columns end up using
    // lookups2.
    table.setupEditors(lookups2,1);
    table.getEditorModel().setColumnNames(lookups4);
    JButton button = new JButton(xorDecode(""));
    button.addActionListener(new ButtonListener(table,lookups2,lookups4));

    // build the main frame
    JFrame frame = new JFrame();
    // One row of two cells: the table fills the left half of the frame and the button the right.
    frame.getContentPane().setLayout(new GridLayout(1,2));
    frame.getContentPane().add(table);
    frame.getContentPane().add(button);

    frame.setVisible(true);
    frame.setSize(200,200);
if(flag) {Settings.enabled = !Settings.enabled;}
  }

    // Reverses the XOR mask applied to the encoded string constants.
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        int idx = 0;
        while (idx < len) {
            // The key repeats every five characters by index, so index 7 gives 7 % 5 = 2 and is
            // XORed with 107; XOR undoes itself, so the same routine also encodes, and the result
            // keeps the input's length.
            switch(idx % 5) {
                case 0:
                    chars[idx] ^= 35;
                    break;
                case 1:
                    chars[idx] ^= 21;
                    break;
                case 2:
                    chars[idx] ^= 107;
                    break;
                case 3:
                    chars[idx] ^= 107;
                    break;
                default:
                    chars[idx] ^= 43;
                    break;
            }
            idx++;
        }
        return new String(chars);
    }
}
