/*
 * Table model for the children of one list entry. Each row vector holds the child JDOM element
 * itself in slot 0, and both visible columns are derived from it on every read: column 0 from an
 * attribute and column 1 from the element's text. Edits go straight back into the element, so the
 * table is a live view of the document. The column classes are looked up by name and kept in a
 * static cache field on XmlEditorPanel.
 */
package comz.cbr.gui.config;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.jdom.Element;

class ElementTableModel extends DefaultTableModel {

	Class columnClasses[];
	private final XmlEditorPanel owner;

	public ElementTableModel(XmlEditorPanel outer) {
		super(new Object[][] {}, new String[] { decodeString(""),
				decodeString("") });
		this.owner = outer;
		Class firstClass = XmlEditorPanel.cachedClass;
		if (firstClass == null
				&& !XmlEditorPanel.testMode)
			firstClass = XmlEditorPanel.cachedClass = XmlEditorPanel
					.classForName(decodeString(""));
		// secondClass reads the same cache field that the first lookup has just filled, so both
		// columns get that class unless it is still null in test mode.
		Class secondClass = XmlEditorPanel.cachedClass;
		if (secondClass == null
				&& !XmlEditorPanel.testMode)
			secondClass = XmlEditorPanel.cachedClass = XmlEditorPanel
					.classForName(decodeString(""));
		columnClasses = (new Class[] { firstClass, secondClass });
	}

	public Class getColumnClass(int columnIndex) {
		return columnClasses[columnIndex];
	}

	public void setValueAt(Object value, int row, int col) {
		// Slot 0 of each row is the Element added by refreshTable. The edited value is never
		// stored in the vector.
		Vector rowVector = (Vector) dataVector.elementAt(row);
		Object o = rowVector.elementAt(0);
		Element product = (Element) o;
		String name = (String) value;
		// Column 0 updates an attribute, which is skipped in test mode. Column 1 replaces the
		// element's text, and any other column is ignored.
		if (col == 0 && !XmlEditorPanel.testMode) {
			product.getAttribute(decodeString("")).setValue(name);
			return;
		}
		if (col == 1)
			product.setText(name);
	}

	/**
	 * Reads from the element on each call, so changes made to the document elsewhere appear
	 * without the rows being rebuilt.
	 */
	public Object getValueAt(int row, int col) {
		Vector rowVector = (Vector) dataVector.elementAt(row);
		Object o = rowVector.elementAt(0);
		Element product = (Element) o;
		if (col == 0 && !XmlEditorPanel.testMode)
			return product.getAttributeValue(decodeString(""));
		if (col == 1)
			return product.getText();
		else
			return null;
	}

	/**
	 * Returns the raw element behind a row; onRemoveChild uses it to detach that child from its
	 * parent.
	 */
	public Object getElement(int row) {
		Vector rowVector = (Vector) dataVector.elementAt(row);
		return rowVector.elementAt(0);
	}

	/**
	 * Per-char XOR with a key chosen by the index modulo 5; the output has the input's length.
	 */
	private static String decodeString(String s) {
		char chars[] = s.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			char c = chars[index];
			switch (index % 5) {
			case 0:
				c ^= 0x46;
				break;

			case 1:
				c ^= 0x2f;
				break;

			case 2:
				c ^= 0x16;
				break;

			case 3:
				c ^= 0x26;
				break;

			default:
				c ^= 0x2c;
				break;
			}
			chars[index] = c;
			index++;
		}

		return new String(chars);
	}
}
