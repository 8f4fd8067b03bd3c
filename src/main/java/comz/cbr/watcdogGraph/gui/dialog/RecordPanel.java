/*
 * Loads rows from one database query into selection at construction, fills an ItemTree from them,
 * and offers column lookups over those rows for the editor. selection is column-major: each
 * element is one column Vector. transpose turns it into rows, filterRows matches column 4 against
 * an item name, and columnValues picks one field from each match. fillEntry, fillEntryFromEvent
 * and fillEntryFromFields each replace entry with a new RecordEntry, which subclasses read through
 * getEntry. loadData must fill selection before buildTree reads columns 0 and 4.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import com.ixravik.gui.date.tree.DateNode;
import com.ixravik.gui.date.tree.ItemTree;
import com.ixravik.monitor.test.TestEvent;

import comz.cbr.watcdogGraph.db.DbConnector;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class RecordPanel extends MainPanel {

    /**
     * onTreeSelect appends to this list, and clearFields leaves it untouched.
     */
    public Vector selectedNames = new Vector();
    ItemTree itemTree;
    RecordEntry entry;

    public RecordPanel() {
        loadData();
        itemTree = buildTree();
    }

    public void loadData() {
        DbConnector con = DbConnector.getInstance();
        String sql = xorDecode("");
        // Replaces any earlier selection with the query's column vectors.
        selection = con.queryRows(sql);
    }

    public ItemTree getItemTree() {
        return itemTree;
    }

    /**
     * Needs at least five columns, with column 4 as long as column 0. Each item takes its label
     * from column 0 and a second value from column 4.
     */
    public ItemTree buildTree() {
        boolean flag = MainPanel.disabled;
        Vector names = (Vector) selection.elementAt(0);
        values = (Vector) selection.elementAt(4);
        viewer = new ItemTree();
        viewer.setMinimumSize(new Dimension(150, 800));

        for (int i = 0; i < names.size(); i++) {
            viewer.addItemWithIcon(names.elementAt(i).toString(), values.elementAt(i).toString(),
                    names.elementAt(i).toString());

            // with the flag set only the first item is added and no listener is attached
            if (flag) {
                return viewer;
            }
        }

        // Attached only after every item is added, so clicks reach TreeMouseListener for a
        // complete tree.
        viewer.addMouseListener(new TreeMouseListener(this));
        return viewer;
    }

    /**
     * Rows run over column indexes below the first column's size minus one. Columns of 3 entries
     * therefore yield 2 rows, holding entries 0 and 1 of each column.
     */
    public Vector transpose(Vector tranpose) {
        boolean flag = MainPanel.disabled;
        Vector data = new Vector();
        int column = 0;

        while (column < ((Vector) tranpose.elementAt(0)).size() - 1) {
            Vector val = new Vector();
            if (flag) {
                return val;
            }

            for (int num = 0; num < tranpose.size(); num++) {
                val.addElement(((Vector) tranpose.elementAt(num)).elementAt(column));
            }

            data.addElement(val);
            column++;
        }

        return data;
    }

    public Vector getSelection() {
        return selection;
    }

    /**
     * Transposes the whole selection on every call. It returns the full rows whose column-4 text
     * equals idx, or an empty vector if none match.
     */
    public Vector filterRows(String idx) {
        boolean flag = MainPanel.disabled;
        Vector val = new Vector();
        Vector rows = this.transpose(selection);
        int index = 0;

        while (index < rows.size()) {
            Vector data = (Vector) rows.elementAt(index);
            if (flag) {
                break;
            }
            if (data.elementAt(4).toString().equals(idx)) {
                val.addElement(data);
            }
            ++index;
        }

        return val;
    }

    /**
     * If two rows match and val is 2, it returns the two column-2 values as strings, in row order.
     * With the flag set, it returns after the first row.
     */
    public Vector columnValues(String idx, int val) {
        boolean flag = MainPanel.disabled;
        Vector data = this.filterRows(idx);
        Vector value = new Vector();
        int ch = 0;

        while (ch < data.size()) {
            value.addElement(((Vector) data.elementAt(ch)).elementAt(val).toString());
            ++ch;
            if (flag) {
                return value;
            }
        }

        System.out.println(xorDecode("") + value);
        return value;
    }

    /**
     * Returns list elements from the start combo index to the end combo index inclusive. Indexes 1
     * and 3 give elements 1, 2 and 3. A start above the end gives an empty vector. An index of -1
     * (no selection) makes elementAt throw. The list must follow the combos' order, which
     * columnValues gives for the same name.
     */
    public Vector sliceSelected(Vector list) {
        boolean flag = MainPanel.disabled;
        Vector val3 = new Vector();
        int idx = typeCombo.getSelectedIndex();
        int item = categoryCombo.getSelectedIndex();
        int index = idx;

        while (index < item + 1) {
            Object v = list.elementAt(index);
            if (flag) {
                return val3;
            }

            val3.addElement(v);
            ++index;
        }

        return val3;
    }

    public Vector selectedSlice(Vector list) {
        return this.sliceSelected(list);
    }

    public Vector selectedSliceCopy(Vector list) {
        return this.sliceSelected(list);
    }

    /**
     * Parses the first sliced element, the value at the start index. For example "60" gives 60. An
     * empty slice or non-numeric text throws.
     */
    public int selectedInt(Vector list) {
        Vector val3 = this.sliceSelected(list);
        Object ch = val3.elementAt(0);
        int ret = (new Integer(ch.toString())).intValue();
        return ret;
    }

    public JPanel createButtonPanel() {
        FlowLayout layout = new FlowLayout();
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(layout);
        this.cancelButton = this.createButton(xorDecode(""), null);
        this.cancelButton.addActionListener(new SearchListener(this));
        this.saveButton = this.createButton(xorDecode(""), null);
        this.saveButton.addActionListener(new ClearListener(this));
        // 2 is FlowLayout.RIGHT.
        layout.setAlignment(2);
        buttonPanel.setLayout(layout);
        buttonPanel.add(this.cancelButton);
        return buttonPanel;
    }

    /**
     * The tab 1 branch takes the code from column 0 and the value from column 6 of the first
     * matching row. A name with no rows makes elementAt(0) throw.
     */
    void onSelect(ActionEvent event) {
        boolean flag = MainPanel.disabled;
        DateNode node = viewer.getSelectedItem();
        if (node != null) {
            int rowSelected = tabs.getSelectedIndex();
            clearFields();
            int idx = rowSelected;
            if (!flag && idx == 0) {
                searchField.setText(node.toString());
                Vector timestamps = this.columnValues(node.toString(), 2);

                for (int val = 0; val < timestamps.size(); val++) {
                    Vector dateList = new Vector();
                    long ms = (new Long(timestamps.elementAt(val).toString())).longValue();
                    Date date = new Date(ms);
                    this.typeModel.addElement(date);
                    this.categoryModel.addElement(date);
                }
                return;
            }

            if (idx == 1) {
                Vector codes = this.columnValues(node.toString(), 0);
                Vector intervals = this.columnValues(node.toString(), 6);
                this.nameField.setText(node.toString());
                this.codeField.setText(codes.elementAt(0).toString());
                this.valueField.setText(intervals.elementAt(0).toString());
            }
        }
    }

    /**
     * Clears only the fields of the selected form tab. With the flag set, tab 0 is left as is.
     */
    public void clearFields() {
        boolean flag = MainPanel.disabled;
        System.out.println(xorDecode(""));
        int idx = this.tabs.getSelectedIndex();

        if (!flag && idx == 0) {
            this.searchField.setText("");
            this.typeModel.removeAllElements();
            this.categoryModel.removeAllElements();
            return;
        }

        if (idx == 1) {
            this.nameField.setText("");
            this.codeField.setText("");
            this.valueField.setText("");
        }
    }

    void onClear(ActionEvent event) {
        this.clearFields();
    }

    /**
     * Needs the end combo index above the start index when the flag is clear. Start 2 and end 2 is
     * rejected. The series come from columns 3 and 7, and the interval from column 6 at the start
     * index.
     */
    boolean fillEntry() {
        boolean flag = MainPanel.disabled;
        entry = new RecordEntry();
        int val = this.typeCombo.getSelectedIndex();
        int datal = this.categoryCombo.getSelectedIndex();
        String str = this.searchField.getText();

        // the end of the range must lie after its start
        if (!flag && datal <= val) {
            JOptionPane.showMessageDialog(null, xorDecode(""));
            return false;
        }

        entry.setTestName(this.searchField.getText());
        entry.setPrimarySeries(this.selectedSlice(this.columnValues(str, 3)));
        entry.setSecondarySeries(this.selectedSliceCopy(this.columnValues(str, 7)));
        entry.setInterval(this.selectedInt(this.columnValues(str, 6)));
        return true;
    }

    /**
     * Rejects an empty event name. The interval property must parse as an int, or the Integer
     * constructor throws NumberFormatException.
     */
    boolean fillEntryFromEvent(TestEvent event) {
        boolean flag = MainPanel.disabled;
        entry = new RecordEntry();
        boolean val1 = event.getName().equals(null);
        if (!flag) {
            if (!val1) {
                val1 = event.getName().equals("");
                if (val1) {
                    JOptionPane.showMessageDialog(null, xorDecode(""));
                    System.out.println(xorDecode(""));
                    return false;
                }
            } else {
                JOptionPane.showMessageDialog(null, xorDecode(""));
                System.out.println(xorDecode(""));
                return false;
            }
        }

        new StringTokenizer(event.getName(), "").nextToken();
        this.entry.setViewName(event.getName());
        String valStr = event.getProperties().getProperty(xorDecode(""));
        this.entry.setInterval(new Integer(valStr).intValue());
        System.out.println(xorDecode(""));
        return true;
    }

    /**
     * The name must be non-empty and the value field must parse as an int. For example "30" sets
     * interval 30. The code field does not reach the entry.
     */
    boolean fillEntryFromFields() {
        boolean flag = MainPanel.disabled;
        String var8 = this.nameField.getText();
        this.codeField.getText();
        String val = this.valueField.getText();
        this.entry = new RecordEntry();

        boolean idx = var8.equals(null);
        if (!flag) {
            if (!idx) {
                idx = var8.equals("");
            }
            if (idx) {
                JOptionPane.showMessageDialog(null, xorDecode(""));
                System.out.println(xorDecode(""));
                return false;
            }
        }

        this.entry.setViewName(var8);
        int interval = (new Integer(val)).intValue();
        this.entry.setInterval(interval);
        System.out.println(xorDecode(""));
        return true;
    }

    public RecordEntry getEntry() {
        return this.entry;
    }

    /**
     * RecordEditor overrides this. Here, saving does nothing.
     */
    void onSave(ActionEvent event) {
    }

    void onReset(ActionEvent event) {
    }

    // XOR-decodes an obfuscated string literal; an empty input fails on the first element
    private static String xorDecode(String input) {
        // Uses its own five-key cycle, separate from RecordEditor's, so strings in this class
        // decode only with this routine.
        char[] arr = input.toCharArray();
        int len = arr.length;
        int i = 0;

        while (i < len) {
            byte key;
            switch (i % 5) {
                case 0:
                    key = 63;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 76;
            }

            arr[i] = (char) (arr[i] ^ key);
            ++i;
        }

        return new String(arr);
    }
}
