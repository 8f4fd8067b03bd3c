/*
 * Table model for the children of the list's selected element. Each row of the data vector holds
 * only the child Element, in its first cell. The two visible columns are derived from that
 * element: the first from an attribute, the second from its text. Edits are written straight into
 * the element, so the JDOM tree changes as soon as a cell is set.
 */
package comz.cbr.gui.data;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jdom.Element;

class ElementTableModel extends DefaultTableModel {
    public ElementTableModel(XmlListPanel parent) {
        super(new Object[0][], new String[]{decodeString(""), decodeString("")});
        int ver = XmlListPanel.mode;

        owner = parent;
        Class aclass[] = new Class[2];
        // Both columns report String as their class. In mode 0 the class is looked up once and
        // cached in XmlListPanel.stringClass, so later models reuse it.
        aclass[0] = (ver != 0 ? XmlListPanel.stringClass : XmlListPanel.stringClass == null ? (XmlListPanel.stringClass = XmlListPanel.classForName("java.lang.String")) : XmlListPanel.stringClass);
        aclass[1] = (ver != 0 ? XmlListPanel.stringClass : XmlListPanel.stringClass == null ? (XmlListPanel.stringClass = XmlListPanel.classForName("java.lang.String")) : XmlListPanel.stringClass);
        columnClasses = aclass;
    }

    public Class getColumnClass(int i) {
        return columnClasses[i];
    }

    public void setValueAt(Object obj, int i, int j) {
        int ver = XmlListPanel.mode;

        // Column 0 maps to the attribute only in mode 0, and column 1 always maps to the element
        // text. Any other column is ignored here and reads back as null.
        Element value = (Element) dataVector.elementAt(i).elementAt(0);
        String s = (String) obj;
        if (ver == 0) {
            if (j == 0) {
                value.getAttribute(decodeString("")).setValue(s);
                return;
            }
        }

        if (j == 1)
            value.setText(s);
    }

    public Object getValueAt(int i, int j) {
        Element value = (Element) dataVector.elementAt(i).elementAt(0);

        if (XmlListPanel.mode == 0) {
            if (j == 0)
                return value.getAttributeValue(decodeString(""));
        }
        if (j == 1)
            return value.getText();
        return null;
    }

    /**
     * Gives the raw child element behind row i; removeChild uses it to find what to detach from
     * the parent.
     */
    public Object getRowElement(int i) {
        Element e = (Element) dataVector.elementAt(i).elementAt(0);
        return e;
    }

    Class[] columnClasses;

    private final XmlListPanel owner;

    /**
     * Decodes string: reverses XOR operation
     */
    private static String decodeString(String s) {
        if (s.length() == 0) return s;
        char[] data = s.toCharArray();
        int i = 0, n = data.length;
        do {
            int key = 0;
            switch (i % 5) {
                case 0:
                    key = 78; // 'N'
                    break;

                case 1:
                    key = 8; // '\b'
                    break;

                case 2:
                    key = 22; // '\026'
                    break;

                case 3:
                    key = 11; // '\013'
                    break;

                default:
                    key = 3; // '\003'
                    break;
            }
            data[i] = (char) (data[i] ^ key);
        } while (++i < n);

        return new String(data);
    }

}
