/*
 * Shows one record in a modal Swing form and, on request, turns the record's description text into
 * a table shown in a second modal dialog. The constructor builds the labels, fields and buttons
 * and attaches their listeners. populate copies a six-element Vector into the fields, and
 * showDialog lays them out and blocks until the dialog is hidden. onSubmit parses the description
 * into named value columns, transposes them into rows and feeds them through toTableData into a
 * DataTable; the table's cell renderer class is loaded once and cached in a static field. The
 * static flags AppFlags.disabled and Settings.active steer several branches and are also flipped
 * here, in createFormPanel and at the end of onSubmit, so their values carry over between calls.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import com.ixravik.gui.dialogs.CellRenderer;
import com.ixravik.gui.dialogs.DataTable;
import com.ixravik.gui.util.uiUtils;
import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class RecordDialog extends JDialog {
    
    /* Attribute declarations
     */
    String [] columnNames = {""};
    /**
     * Row Vectors for the table built by createFrame. setRows replaces this with the caller's own
     * Vector object.
     */
    Vector rows = new Vector();
        
    /* Variable declarations
     */
    JDialog resultDialog = null;
    
    /**
     * Values last copied in by populate. The user may edit the fields afterwards without these
     * strings changing.
     */
    String name = "";
    String type = "";
    String owner = "";
    String size = "";
    String description = "";
    String date = "";
    
    /* Component declarations
     */
    JLabel nameLabel;
    JLabel typeLabel;
    JLabel ownerLabel;
    JLabel sizeLabel;
    JLabel descriptionLabel;
    JLabel dateLabel;

    JTextField nameField;
    JTextField typeField;
    JTextField ownerField;
    JTextField sizeField;
    JTextField extraField;
    JTextField dateField;
    
    JTextPane descriptionPane;
    JScrollPane descriptionScroll;

    JButton okButton = new JButton(decodeString(""));
    JButton executeButton = new JButton(decodeString(""));

    /**
     * Renderer class shared by every instance. It is loaded by name on first use in createTable or
     * onSubmit and reused after that.
     */
    static Class rendererClass;
   
    /**
     * The components must exist before populate is called, because populate writes straight into
     * the fields.
     */
    public RecordDialog() {
        initComponents();
    }

   
    
    /**
     * setModal comes before setVisible so that setVisible blocks the caller until the dialog is
     * hidden.
     */
    public void showDialog() {
        Container pane = this.getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(createFormPanel(), BorderLayout.CENTER);
        pane.add(createButtonPanel(), BorderLayout.SOUTH);
        setSize(500, 300);
        this.setTitle(decodeString(""));
        uiUtils.centerWindow(this);
        
        setModal(true);
        setVisible(true);
        
   }
   
    
    /**
     * Right-aligned row holding the OK and execute buttons. These are the field instances created
     * at construction, so the listeners attached in initComponents are already on them.
     */
    public JPanel createButtonPanel() {
        JPanel bottomPanel = new JPanel();
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.RIGHT);
        bottomPanel.setLayout(layout);
        bottomPanel.add(okButton);
        okButton.setFocusPainted(false);
        
        bottomPanel.add(executeButton);
        executeButton.setFocusPainted(false);
        return bottomPanel;
    }
    
    public void initComponents() {
        nameLabel = createLabel(decodeString(""));
        typeLabel = createLabel(decodeString(""));
        ownerLabel = createLabel(decodeString(""));
        sizeLabel = createLabel(decodeString(""));
        descriptionLabel = createLabel(decodeString(""));
        dateLabel = createLabel(decodeString(""));
        
        nameField = createTextField();
        typeField = createTextField();
        ownerField = createTextField();
        sizeField = createTextField();
        extraField = createTextField();
        dateField = createTextField();
        
        descriptionPane = new JTextPane();
        // The preferred size of 200x50 keeps the description area a few lines tall; the
        // surrounding scroll pane provides scrolling once the text grows past that.
        descriptionPane.setPreferredSize(new Dimension(200, 50 ));
        descriptionScroll = new JScrollPane(descriptionPane);
        
        
        okButton.addActionListener(new NsapValue(this, this));
        executeButton.addActionListener(new StartupCounter(this, this));
        
   }
    
    /**
     * Expects at least six elements, in the order name, type, owner, size, description, date. A
     * shorter Vector throws ArrayIndexOutOfBoundsException, and a null element throws
     * NullPointerException from toString.
     */
    public void populate(Vector result) {
        name = result.elementAt(0).toString();
        type = result.elementAt(1).toString();
        owner = result.elementAt(2).toString();
        size = result.elementAt(3).toString();
        description = result.elementAt(4).toString();
        date = result.elementAt(5).toString();
        
        nameField.setText(name);
        typeField.setText(type);
        ownerField.setText(owner);
        sizeField.setText(size);
        descriptionPane.setText(description);
        dateField.setText(date);
        
        // The execute button stays visible only when the disabled flag is off and the owner
        // contains the decoded marker text. populate never makes it visible again, so once hidden
        // it stays hidden for later calls.
        if(AppFlags.disabled || !(owner.indexOf(decodeString("")) > -1))
            this.executeButton.setVisible(false);
    
    }
    
    /**
     * Six entries in populate's order. Index 3 (size) is the literal empty string, while the other
     * five come from decodeString.
     */
    private Vector createEmptyRecord() {
        Vector result = new Vector();
        result.addElement(decodeString(""));
        result.addElement(decodeString(""));
        result.addElement(decodeString(""));
        result.addElement("");
        result.addElement(decodeString(""));
        result.addElement(decodeString(""));
        return result;
    }

    
    /**
     * Stacks six label-and-field rows vertically in the order name, type, owner, size, date,
     * description. The date row therefore sits above the description, even though populate reads
     * the description first.
     */
    public JPanel createFormPanel() {
        boolean disable = AppFlags.disabled;
        JPanel allPanels = new JPanel();
        Box boxes[] = new Box[6];
        Box allBoxes[] = new Box[1];

        allBoxes[0] = Box.createVerticalBox();
        
        
        boxes[0] = Box.createHorizontalBox();
        
        boxes[0].add(nameLabel);
        boxes[0].add(nameField);
        // The 15-pixel vertical strut gives each row a minimum height of 15, even when the label
        // and field are shorter.
        boxes[0].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[0]);
        
        boxes[1] = Box.createHorizontalBox();
        
        boxes[1].add(typeLabel);
        boxes[1].add(typeField);
        boxes[1].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[1]);
        
        boxes[2] = Box.createHorizontalBox();
        
        boxes[2].add(ownerLabel);
        boxes[2].add(ownerField);
        boxes[2].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[2]);
        
        
        boxes[3] = Box.createHorizontalBox();
        
        boxes[3].add(sizeLabel);
        boxes[3].add(sizeField);
        boxes[3].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[3]);
        
        
        boxes[4] = Box.createHorizontalBox();
        
        boxes[4].add(dateLabel);
        boxes[4].add(dateField);
        boxes[4].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[4]);
        
        
        boxes[5] = Box.createHorizontalBox();
        
        boxes[5].add(descriptionLabel);
        boxes[5].add(descriptionScroll);
        boxes[5].add(Box.createVerticalStrut(15));
        allBoxes[0].add(boxes[5]);
        
        allBoxes[0].add(Box.createVerticalStrut(15));
        
        
        allPanels.add(allBoxes[0]);
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.LEFT);
        JPanel formPanel = new JPanel(layout);
        formPanel.setBorder(createTitledBorder(decodeString("")));
        // The preferred size of 500x260 fits inside the 500x300 dialog set by showDialog, leaving
        // room for the button row.
        formPanel.setPreferredSize(new Dimension(500, 260));
        formPanel.add(allPanels);
        
        // Each call made while the disabled flag is set toggles Settings.active, which onSubmit
        // reads at its end.
        if(disable)
            Settings.active = !Settings.active;
        
        return formPanel;
        
    }

 
    /**
     * Builds the dialog, fills it from createEmptyRecord and shows it. The call returns only after
     * the modal dialog is hidden.
     */
    public static void main(String[] args) {
        RecordDialog recordDialog = new RecordDialog();
        Vector v = recordDialog.createEmptyRecord();
        recordDialog.populate(v);
        recordDialog.showDialog();
    }
    
   
    /**
     * Nests the borders from the inside out: a 5-pixel empty pad, a raised bevel, a lowered bevel,
     * a blue line, then an outer 5-pixel pad. The title uses the same blue, and because the font
     * argument is null it uses the default title font.
     */
    public Border createTitledBorder(String title) {
        CompoundBorder compound = null;
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        compound = BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), BorderFactory.createRaisedBevelBorder());
        compound = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(86, 148, 205)), compound);
        compound = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(compound, emptyBorder));
        return BorderFactory.createTitledBorder(compound, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(86, 148, 205));
        
    }
    
        
    
    /**
     * Every label gets a preferred width of 150, so the fields in createFormPanel start at the
     * same x position in each row.
     */
    public JLabel createLabel(String name) {
        JLabel label = new JLabel();
        label.setText(name);
        label.setPreferredSize(new Dimension(150, 20));
        return label;
        
    }
    
    public JTextField createTextField() {
        JTextField tf = new JTextField();
        tf.setPreferredSize (new Dimension(120, 20));
        return tf;
    }
    
    
    /**
     * With the flag off, returns null for an empty Vector. Otherwise it builds an array of rows by
     * width, where width is the size of the first row, and copies columnNames.length cells from
     * each row. For rows [[a,b],[c,d]] and two names the result is {{a,b},{c,d}}. Having more
     * names than a row has cells throws ArrayIndexOutOfBoundsException.
     */
    private Object [][]toTableData(Vector vals, String [] columnNames) {
        boolean disable = AppFlags.disabled;
        Object [][] tableData = null;
        int size = 0;
        if(!disable)
            size = vals.size();
        if((size > 0 && !disable) || disable) {
            if((vals.size() > 0 && !disable) || disable) {
                size = vals.size();
            }
            tableData = new Object[size][((Vector)(vals.elementAt(0))).size()];
            for(int i = 0; i < vals.size(); i++) {
                for(int j = 0; j < columnNames.length; j++) {
                    tableData[i][j] = (((Vector)(vals.elementAt(i)))).elementAt(j);
                    // With the flag set, only cell [0][0] is filled before both loops stop.
                    if(disable) {
                        break;
                    }
                    
                }
                if(disable)
                    break;
                
            }
        }
        return tableData;
        
    }
    
    
    /**
     * Wraps the rows in a watcdogGraph DataTable, not the dialogs DataTable that onSubmit uses,
     * and registers a CellRenderer as the default renderer for the cached renderer class.
     */
    private comz.cbr.watcdogGraph.table.DataTable createTable(Vector vals, String [] columnNames) {
        boolean disable = AppFlags.disabled;
        comz.cbr.watcdogGraph.table.DataTable table = null;
        
        table = new comz.cbr.watcdogGraph.table.DataTable();
        if(!disable) {
            table.setColumnNames(columnNames);
            if(vals != null) {
                table.setRowData(toTableData(vals, columnNames));
            }
            else {
                table.setRowData(null);
            }
        }
        else {
            table.setRowData(null);
        }
        table.resetModel();
        // Lazy cache: the first call loads the class by name and stores it in the static field, so
        // later tables in any instance skip the lookup.
        Class renderClass = rendererClass;
        if(!disable) {
            if(renderClass == null) {
                renderClass = loadClass(decodeString(""));
                rendererClass = renderClass;
            }
            else
                renderClass = rendererClass;
        }
        
        table.setDefaultRenderer(renderClass, new CellRenderer());
        return table;
    }
    
    
    
    
    /**
     * The frame is neither sized nor shown; the caller must do both. With the default empty rows
     * and the flag off, toTableData yields null row data.
     */
    public JFrame createFrame() {
        JFrame frame = new JFrame();
        Container pane = frame.getContentPane();
        pane.setLayout(new BorderLayout());
        pane.add(createTable(rows, columnNames), BorderLayout.CENTER);
        pane.add(new JPanel(), BorderLayout.SOUTH);
        return frame;
        
    }
    
    /**
     * Hides and disposes this record dialog only; resultDialog is not touched here.
     */
    void onClose(ActionEvent evt) {
        this.setVisible(false);
        dispose();
    }
    
    
    
    /**
     * Each entry split from the description must hold at least two tokens, left and right. With
     * fewer, nextToken throws NoSuchElementException.
     */
    void onSubmit(ActionEvent evt) {
        boolean disable = AppFlags.disabled;
        Vector result = new Vector();
        Vector columns = new Vector();
        String context = descriptionPane.getText();
        StringTokenizer str = new StringTokenizer(context, ""); 
        String leftButton = "";
        String rightButton = "";
        int colCount = 0;
        
        while(str.hasMoreElements()) {
            String token = str.nextToken().toString();
            StringTokenizer tokens = new StringTokenizer(token, "");
            String left = tokens.nextToken();
            String right = tokens.nextToken();
        
            
            // Two marker keys are checked, and the first one wins. A marker entry sets the caption
            // suffix of the next or previous button from the first token of its right side instead
            // of adding a column.
            boolean lookAhead = left.trim().equalsIgnoreCase(decodeString(""));
            boolean pred = left.trim().equalsIgnoreCase(decodeString(""));
            if(disable) {
                colCount = lookAhead ? 1 : 0;
                break;
            }
            if(lookAhead) {
                rightButton = new StringTokenizer(right, "").nextElement().toString();
            }
            else if(pred) {
                leftButton = new StringTokenizer(right, "").nextElement().toString();
            }
            else {
                Vector row = new Vector();
                // Any other entry becomes one column: left is its name, and each token on the
                // right is one value, from top to bottom.
                StringTokenizer rhs = new StringTokenizer(right, decodeString(""));
                while(rhs.hasMoreElements()) {
                    row.addElement(rhs.nextToken());
                }
                result.addElement(row);
                columns.addElement(left);
            }
        }
        if(!disable)
            colCount = result.size();
        
        // With the flag off, colCount equals the number of data columns, so cols has one slot for
        // each name collected in columns.
        String[] cols = new String[colCount];
        Vector rows = new Vector();
        
        for(int i = 0; i < columns.size(); i++) {
            if(disable)
                break;
            cols[i] = columns.elementAt(i).toString();
        }
        
        // The row count follows the first column. For example, columns A=[1,2] and B=[3,4] give
        // result [[1,2],[3,4]], size 2 and rows [[1,3],[2,4]]. A column shorter than the first
        // throws ArrayIndexOutOfBoundsException in elementAt.
        int size = 0;
        if(!disable && result.size() > 0) {
            size = ((Vector)(result.elementAt(0))).size();
        }
        
        // each row takes the i-th value of every column
        for(int i = 0; i < size; i++) {
            Vector newRow = new Vector();
            for(int j = 0; j < result.size(); j++) {
                newRow.addElement(((Vector)(result.elementAt(j))).elementAt(i).toString().trim());
            }
            rows.addElement(newRow);
        }
        
        DataTable table = new DataTable();
        if(!disable) {
            table.setColumnNames(cols);
            if(rows != null) {
                table.setRowData(toTableData(rows, cols));
            }
            else {
                table.setRowData(null);
            }
        }
        else {
            table.setRowData(null);
        }
        // The dialogs DataTable is refreshed with refreshModel, unlike the resetModel call in
        // createTable.
        table.refreshModel();
        Class renderClass = rendererClass;
        if(!disable) {
            if(renderClass == null) {
                renderClass = loadClass(decodeString(""));
                rendererClass = renderClass;
           }
            else
                renderClass = rendererClass;
        }
        
        table.setDefaultRenderer(renderClass, new CellRenderer());
        JButton closeButton = new JButton(decodeString(""));
        
        JPanel closePanel = new JPanel();
        FlowLayout layout = new FlowLayout();
        layout.setAlignment(FlowLayout.RIGHT);
        closePanel.setLayout(layout);
        closePanel.add(closeButton);
        closeButton.setFocusPainted(false);
        
        // Each caption is the decoded prefix followed by the value taken from the matching marker
        // entry, or the prefix alone if no such entry appeared.
        JButton previousButton = new JButton(decodeString("") + leftButton);
        JButton nextButton = new JButton(decodeString("") + rightButton);
        
        
        JPanel buttonPanel = new JPanel();
        FlowLayout layout1 = new FlowLayout();
        layout1.setAlignment(FlowLayout.LEFT);
        buttonPanel.setLayout(layout1);
        buttonPanel.add(previousButton);
        buttonPanel.add(nextButton);
        previousButton.setFocusPainted(false);
        nextButton.setFocusPainted(false);
        previousButton.setSelected(true);
        nextButton.setSelected(true);
        nextButton.setFocusable(true);
        
        JPanel bottomPanel = new JPanel(new GridLayout(1, 2));
        bottomPanel.add(buttonPanel);
        bottomPanel.add(closePanel);
        
        resultDialog = new JDialog();
        resultDialog.getContentPane().setLayout(new BorderLayout());
        resultDialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        resultDialog.getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        closeButton.addActionListener(new BitString(this));
        int cols1 = table.getModel().getColumnCount();
        int k = 0;
        // Sizes each column in turn through resizeColumn before the dialog is shown.
        while(k < cols1) {
            table.resizeColumn(k);
            k++;
            if(disable)
                break;
            
        }
        // setModal precedes setVisible, so this call blocks until the result dialog is hidden and
        // only then reaches the flag update below.
        if(!disable || cols1 == 0) {
            uiUtils.centerWindow(resultDialog);
            resultDialog.setModal(true);
            resultDialog.setSize(800, 300);
            resultDialog.setVisible(true);
        }
        // When Settings.active is set, AppFlags.disabled becomes the opposite of the value read at
        // the start of this call. That changes the branches taken by the next populate,
        // createFormPanel and submit.
        if(Settings.active)
            AppFlags.disabled = !disable;
            
    }
    
    
    
    public String[] getColumnNames() {
        return columnNames;
    }
    
    public Vector getRows() {
        return rows;
    }
    
    public void setColumnNames(String[] strings) {
        columnNames = strings;
    }
    
    public void setRows(Vector vector) {
        rows = vector;
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error, so
     * callers need no try block; the message is carried over.
     */
    static Class loadClass(String className) {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

     // XORs each character with a five-value repeating key
     private static String decodeString(String string) {
      char[] result = string.toCharArray();
      int size = result.length;
      int j = 0;
      while (j < size) {
        int value = 0;
        // The key value depends only on the index. Position 0 uses 44, and position 6 gives 6 % 5
        // = 1 and so uses 100. The length is unchanged, and since XOR undoes itself, applying this
        // twice returns the input.
        switch (j % 5) {
          case 0:
            value = 44;
            break;
          case 1:
            value = 100;
            break;
          case 2:
            value = 8;
            break;
          case 3:
            value = 100;
            break;
          default:
            value = 101;
            break;
        }

        result[j] = (char) (result[j] ^ value);
        j++;
      }
      return new String(result);
    }

    }
