/*
 * Swing editor for a JDOM document viewed at two levels. The top JList shows each child of the
 * root as an ElementItem, and the bottom JTable, backed by ElementTableModel, shows the children
 * of the selected item. Buttons and list clicks go to listener objects constructed with this
 * panel. The protected edit methods change the JDOM tree first and then bring the list and table
 * models in line with it. The static mode flag picks branches across the package, and autoEdit
 * makes a double-click store the selection instead of renaming the item.
 */
package comz.cbr.gui.data;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public class XmlListPanel extends JPanel {

    /**
     * Rebuilt by each loadDocument call and installed on itemList; addItem and deleteItem keep it
     * in step with the root's children.
     */
    protected DefaultListModel listModel;

    /**
     * Root of the loaded document; save does nothing while this is null.
     */
    protected Element rootElement;

    /**
     * When true, a double-click stores the selection instead of renaming, and in mode 0 the edit
     * buttons are disabled.
     */
    protected boolean autoEdit;

    /**
     * Index (as Integer) and name of the item last stored by storeSelection; null until that first
     * runs.
     */
    protected Object[] selectedData;

    // flag read by the branches of this package; left at 0
    public static int mode;

    /**
     * initComponents must run first, because it creates itemList, which the selection listener and
     * loadDocument both use.
     */
    public XmlListPanel(Document et, boolean ed) {
        initComponents();
        this.autoEdit = ed;

        this.itemList.addListSelectionListener(new ApplicationValue(this));

        this.loadDocument(et);
        table.setModel(new ElementTableModel(this));

        // Mode 0 sets the divider again and disables editing only for an autoEdit panel; any other
        // mode always disables the four buttons.
        if (mode == 0) {
            splitPane.setDividerLocation(120);
            if (ed)
                this.disableButtons();
        } else
            this.disableButtons();

    }

    /**
     * Requires an item to be selected in the list. An item with index 3 is stored as {Integer 3,
     * its name}.
     */
    protected void storeSelection() {
        ElementItem ei = (ElementItem) this.itemList.getSelectedValue();
        int oi = ei.getIndex();
        String on = ei.getName();
        Object values[] = {new Integer(oi),
                on};
        selectedData = values;
    }

    public Object[] getSelection() {
        return selectedData;
    }

    protected void disableButtons() {
        addRowButton.setEnabled(false);
        removeRowButton.setEnabled(false);
        addItemButton.setEnabled(false);
        deleteItemButton.setEnabled(false);
    }

    /**
     * Builds a vertical split with the item list on top and the child table below. Each half puts
     * its two buttons in a GridBagLayout panel on its east side.
     */
    private void initComponents() {
        splitPane = new JSplitPane();
        tablePanel = new JPanel();
        tableButtonPanel = new JPanel();
        addRowButton = new JButton();
        removeRowButton = new JButton();
        tableScrollPane = new JScrollPane();
        table = new JTable();
        listPanel = new JPanel();
        listButtonPanel = new JPanel();
        addItemButton = new JButton();
        deleteItemButton = new JButton();
        listScrollPane = new JScrollPane();
        itemList = new JList();
        setLayout(new BorderLayout());

        splitPane.setDividerLocation(120);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        tablePanel.setLayout(new BorderLayout());

        tablePanel.setBorder(new TitledBorder(null, decodeString(""),
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new java.awt.Font(decodeString(""), 0,
                        12)));
        tableButtonPanel.setLayout(new GridBagLayout());

        addRowButton.setFont(new java.awt.Font(decodeString(""), 0,
                12));
        addRowButton.setText(decodeString(""));
        addRowButton.addActionListener(new BitString(this));

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
        tableButtonPanel.add(addRowButton, gridBagConstraints3);

        removeRowButton.setFont(new java.awt.Font(decodeString(""),
                0, 12));
        removeRowButton.setText(decodeString(""));
        removeRowButton.addActionListener(new DispatcherBuilder(this));

        // The second button sits in row 1 with weighty 1 and a NORTH anchor, so it takes the spare
        // height and both buttons stay at the top.
        GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 1;
        gridBagConstraints32.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints32.anchor = GridBagConstraints.NORTH;
        gridBagConstraints32.weighty = 1.0;
        gridBagConstraints32.insets = new Insets(5, 5, 5, 5);
        tableButtonPanel.add(removeRowButton, gridBagConstraints32);

        tablePanel.add(tableButtonPanel, BorderLayout.EAST);

        table.setFont(new java.awt.Font(decodeString(""), 0, 12));
        tableScrollPane.setViewportView(table);

        tablePanel.add(tableScrollPane, BorderLayout.CENTER);

        splitPane.setBottomComponent(tablePanel);

        listPanel.setLayout(new BorderLayout());

        listPanel.setBorder(new TitledBorder(null, decodeString(""),
                TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION,
                new java.awt.Font(decodeString(""), 0,
                        12)));
        listButtonPanel.setLayout(new GridBagLayout());

        addItemButton.setFont(new java.awt.Font(decodeString(""), 0,
                12));
        addItemButton.setText(decodeString(""));
        addItemButton.addActionListener(new IntegerValue(this));

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
        listButtonPanel.add(addItemButton, gridBagConstraints1);

        deleteItemButton.setFont(new java.awt.Font(decodeString(""),
                0, 12));
        deleteItemButton.setText(decodeString(""));
        deleteItemButton.addActionListener(new FileSettingsPanel(this));

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTH;
        gridBagConstraints4.weighty = 1.0;
        gridBagConstraints4.insets = new Insets(5, 5, 5, 5);
        listButtonPanel.add(deleteItemButton, gridBagConstraints4);

        listPanel.add(listButtonPanel, BorderLayout.EAST);

        itemList.setFont(new java.awt.Font(decodeString(""), 0, 12));
        // Single selection keeps getSelectedValue unambiguous for the rename, delete and child
        // operations.
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itemList.addMouseListener(new RowData(this));

        listScrollPane.setViewportView(itemList);

        listPanel.add(listScrollPane, BorderLayout.CENTER);

        splitPane.setTopComponent(listPanel);

        add(splitPane, BorderLayout.CENTER);

    }

    /**
     * Runs the panel on its own. It reads an XML file through a DOMBuilder, whose string argument
     * names the DOM adapter class, and shows the panel in a 300x350 frame with a button at the
     * bottom whose listener gets the panel. A missing file or a parse error is printed, and no
     * window opens.
     */
    public static void main(String[] args) {

        try {
            FileInputStream fis = new FileInputStream(decodeString(""));

            BufferedInputStream bis = new BufferedInputStream(fis);
            DOMBuilder domer = new DOMBuilder(decodeString(""));
            Document et = domer.build(bis);
            JFrame jf = new JFrame();
            XmlListPanel xlp = new XmlListPanel(et, false);

            jf.getContentPane().add(xlp, BorderLayout.CENTER);

            JButton jbu = new JButton(decodeString(""));
            jbu.addActionListener(new OctetString(xlp));
            jf.getContentPane().add(jbu, BorderLayout.SOUTH);

            jf.setSize(300, 350);
            jf.setVisible(true);
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (JDOMException jde) {
            jde.printStackTrace();
        }
    }

    /**
     * Does nothing until a document is loaded. Otherwise it wraps the root in a new Document and
     * passes it to showSaveResult.
     */
    public void save() {
        if (rootElement != null) {
            Document d = new Document(rootElement);
            showSaveResult(d);
        }
    }

    /**
     * Builds a fresh list model from the root's direct children. A child whose numeric attribute
     * does not parse is reported with a stack trace and left out of the list, though it stays in
     * the tree.
     */
    public void loadDocument(Document jdom) {
        listModel = new DefaultListModel();
        rootElement = jdom.getRootElement();
        Iterator i = rootElement.getChildren().iterator();
        while (i.hasNext()) {
            Element kid = (Element) i.next();
            String on = kid.getAttributeValue(decodeString(""));
            String oi = kid.getAttributeValue(decodeString(""));
            int oin;
            try {
                // The parsed number only serves as a test here; ElementItem reads the index from
                // the element again.
                oin = Integer.parseInt(on);
            } catch (NumberFormatException nfe) {
                oin = 0;
                System.out.println(new StringBuffer().append(decodeString("")).append(oin).append(decodeString("")).append(oi)
                        .append(decodeString("")).toString());
                nfe.printStackTrace();
                continue;
            }
            ElementItem ei = new ElementItem(this, kid);
            listModel.addElement(ei);
        }
        this.itemList.setModel(listModel);
    }

    /**
     * A null reply (dialog cancelled) does nothing, and an empty name shows an error. The new item
     * goes into the list at the position equal to its index, so the index must not exceed the list
     * size, which DefaultListModel.add enforces.
     */
    protected void addItem(ActionEvent ae) {
        // Obtain a suitable index for the next element
        int oi = this.nextIndex();
        // Get the name of this item from user
        String name = JOptionPane.showInputDialog(this, decodeString(""));
        if (name == null)
            return;
        if (name.equals(""))// Defensive programming
        {
            JOptionPane
                    .showMessageDialog(this, decodeString(""),
                            decodeString(""),
                            JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Create a new Element
        Element e = new Element(decodeString(""));
        // Both attributes are set at creation, which ElementItem relies on, since its setters only
        // update attributes that already exist.
        e.addAttribute(decodeString(""), name);
        e.addAttribute(decodeString(""), String.valueOf(oi));
        // Add it to tree
        rootElement.addContent(e);
        // Create corresponding ElementItem
        ElementItem ei = new ElementItem(this, e);
        // Add the ElementItem to list
        listModel.add(oi, ei);
    }

    /**
     * Scans the root's children in document order. In mode 0 it returns the first index not
     * matched by the child at that position: indices 0,1,3 give 2, and 0,1,2 give 3. Children
     * whose index does not parse are skipped. The scan assumes ascending order, since indices 1,0
     * give 0 at once.
     */
    protected int nextIndex() {
        int index = 0;
        String oi, on;

        for (Iterator i = rootElement.getChildren().iterator(); i.hasNext();) {
            Element kid = (Element) i.next();
            int oin;
            oi = kid.getAttributeValue(decodeString(""));
            on = kid.getAttributeValue(decodeString(""));
            try {
                oin = Integer.parseInt(oi);
                // In any other mode only the first child is examined: its parsed index is
                // returned, or 1 if it does not parse. No children gives 0.
                if (mode != 0)
                    return oin;
            } catch (NumberFormatException nfe) {
                oin = 0;
                System.out.println(new StringBuffer().append(decodeString("")).append(oin).append(decodeString("")).append(on)
                        .append(decodeString("")).toString());
                nfe.printStackTrace();
                if (mode == 0)
                    continue;
            }
            // the first gap in the numbering is the next free index
            if (oin != index && mode == 0)
                break;
            index++;
            if (mode != 0)
                break;
        }

        return index;
    }

    /**
     * Acts only after a yes in the confirm dialog. The element leaves the root's content and its
     * item leaves the list, and the table rows are dropped because they showed the deleted item's
     * children.
     */
    protected void deleteItem(ActionEvent ae) {
        if (this.itemList.isSelectionEmpty())
            return;
        ElementItem ei = (ElementItem) this.itemList.getSelectedValue();
        Element e = ei.getElement();
        String oi = e.getAttributeValue(decodeString(""));
        String on = e.getAttributeValue(decodeString(""));
        int operation = JOptionPane.showConfirmDialog(this, new StringBuffer().append(on).append(decodeString("")).append(oi).append(decodeString(""))
                .toString(), decodeString(""), JOptionPane.YES_NO_OPTION);
        if (operation == JOptionPane.YES_OPTION) {
            // Clearing the selection first means the item is removed while nothing is selected in
            // the list.
            this.itemList.clearSelection();
            this.rootElement.getMixedContent().remove(e);
            this.listModel.removeElement(ei);
            DefaultTableModel dtm = (DefaultTableModel) table.getModel();
            Vector data = dtm.getDataVector();
            data.removeAllElements();
            // Clearing the data vector fires no event by itself, so a whole-table event is sent to
            // the JTable to redraw it empty.
            TableModelEvent tme = new TableModelEvent(dtm);
            table.tableChanged(tme);
        }
    }

    /**
     * Asks first for an integer index and then for the text. Cancelling either dialog stops
     * quietly, while an empty or non-numeric reply shows an error and adds nothing. The new child
     * is appended to the selected item's element, and the table is rebuilt from that element.
     */
    protected void addChild(ActionEvent ae) {
        if (this.itemList.isSelectionEmpty())
            return;
        ElementItem ei = (ElementItem) this.itemList.getSelectedValue();
        Element e = ei.getElement();
        String oi = JOptionPane.showInputDialog(this, decodeString(""));
        if (oi == null)
            return;
        if (oi.equals(""))// Defensive programming
        {
            JOptionPane
                    .showMessageDialog(this, decodeString(""),
                            decodeString(""),
                            JOptionPane.ERROR_MESSAGE);
            return;
        }
        int oin;
        try {
            oin = Integer.parseInt(oi);
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, decodeString(""),
                    decodeString(""), JOptionPane.ERROR_MESSAGE);
            return;
        }
        String on = JOptionPane.showInputDialog(this, decodeString(""));
        if (on == null)
            return;
        if (on.equals(""))// Defensive programming
        {
            JOptionPane.showMessageDialog(this, decodeString(""),
                    decodeString(""), JOptionPane.ERROR_MESSAGE);
            return;
        }
        Element ne = new Element(decodeString(""));
        // The index is stored in normalised form, so a reply of "007" becomes "7" and "-2" stays
        // "-2".
        ne.addAttribute(decodeString(""), String.valueOf(oin));
        ne.setText(on);
        e.addContent(ne);
        DefaultTableModel dtm = (DefaultTableModel) table.getModel();
        this.refreshTable(e, dtm);
    }

    /**
     * Needs both a list selection and a selected table row. The row's element comes from the model
     * and is removed from the parent's content before the table is rebuilt. The cast holds because
     * the constructor installs an ElementTableModel.
     */
    protected void removeChild(ActionEvent ae) {
        if (this.itemList.isSelectionEmpty())
            return;
        ElementItem ei = (ElementItem) this.itemList.getSelectedValue();
        Element e = ei.getElement();
        int row = table.getSelectedRow();
        if (row < 0)
            return;
        ElementTableModel dtm = (ElementTableModel) table.getModel();
        Element row_element = (Element) dtm.getRowElement(row);
        e.getMixedContent().remove(row_element);
        this.refreshTable(e, dtm);
    }

    /**
     * Rebuilds the rows from e's direct children, each row holding just the child element whose
     * cells ElementTableModel derives. Children whose index attribute does not parse are reported
     * and skipped, so they stay in the tree but not in the table.
     */
    protected void refreshTable(Element e, DefaultTableModel tableColumns) {
        Vector data = tableColumns.getDataVector();
        data.removeAllElements();

        for (Iterator i = e.getChildren().iterator(); i.hasNext();) {
            Element k = (Element) i.next();
            String oi = k.getAttributeValue(decodeString(""));
            String on = k.getText();
            int oin;
            try {
                oin = Integer.parseInt(oi);
            } catch (NumberFormatException nfe) {
                oin = 0;
                System.out.println(new StringBuffer().append(decodeString("")).append(oin).append(decodeString(""))
                        .toString());
                continue;
            }
            Integer oif = new Integer(oin);
            // addRow notifies the table of each inserted row.
            tableColumns.addRow(new Object[]{
                    k});
        }

    }

    /**
     * In other modes the click count itself is tested below, so any click stores the selection.
     */
    protected void editItem(MouseEvent me) {
        int val = me.getClickCount();

        // only a double click is handled: with autoEdit set it stores
        // the selection, otherwise the item's name is edited
        if (mode == 0) {
            if (val != 2)
                return;
            val = (this.autoEdit) ? 1 : 0;
        }
        ElementItem oi;
        if (val != 0) {
            this.storeSelection();
            return;
        }
        // The current name is passed as the dialog title, because this four-argument
        // showInputDialog takes no initial value. Cancelling keeps the old name, while any other
        // reply, even an empty one, replaces it.
        oi = (ElementItem) ((JList) me.getSource()).getSelectedValue();
        String on = oi.getName();
        // Get the new name for the object from user
        String name = JOptionPane.showInputDialog(this, decodeString(""), on, JOptionPane.INFORMATION_MESSAGE);
        if (name != null)
            oi.setName(name);
    }

    /**
     * With status fixed at false, the message in the else branch is the one shown.
     */
    protected void showSaveResult(Document jdom) {
        boolean status = false;
        if (status) {

            JOptionPane.showMessageDialog(this, decodeString(""), decodeString(""),
                    JOptionPane.INFORMATION_MESSAGE);
        } else
            JOptionPane.showMessageDialog(this,
                    decodeString(""),
                    decodeString(""), JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Overwrites the file with the document in XMLOutputter's default format. An I/O failure is
     * printed to standard error and not rethrown, so callers cannot tell it happened.
     */
    protected void writeDocument(Document jdom, String file) {
        try {
            // Assemble the streams
            FileOutputStream fos = new FileOutputStream(file); // no append
            XMLOutputter output = new XMLOutputter();

            // In with the new...(old one clobbered anyhow...
            output.output(jdom, fos);

            // Tidy up that data stream
            fos.flush();
            fos.close();
        } catch (IOException ie) {
            System.err.println(ie);
        }
    }

    /**
     * Gives other classes in the package access to the private table.
     */
    static JTable getTable(XmlListPanel panel) {
        return panel.table;
    }

    /**
     * Turns the checked ClassNotFoundException into an error, so the lookup can sit inside an
     * expression such as the one in ElementTableModel's constructor.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private JList itemList;

    private JButton deleteItemButton;

    private JButton addItemButton;

    private JButton removeRowButton;

    private JSplitPane splitPane;

    private JTable table;

    private JPanel tableButtonPanel;

    private JPanel tablePanel;

    private JScrollPane listScrollPane;

    private JPanel listButtonPanel;

    private JScrollPane tableScrollPane;

    private JButton addRowButton;

    private JPanel listPanel;

    // cached column class of the table model
    static Class stringClass;

    /**
     * Decodes string: reverses XOR operation
     */
    private static String decodeString(String s) {
        // Uses the same five-key positional XOR as the other classes; the early return keeps the
        // do-while from reading index 0 of an empty array.
        if (s.length() == 0) return s;
        char[] data = s.toCharArray();
        int i = 0, n = data.length;
        do {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 77; // 'M'
                    break;

                case 1:
                    key = 49; // '1'
                    break;

                case 2:
                    key = 15; // '\017'
                    break;

                case 3:
                    key = 65; // 'A'
                    break;

                default:
                    key = 16; // '\020'
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        } while (++i < n);

        return new String(data);
    }
}
