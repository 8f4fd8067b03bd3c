/*
 * Reads the backup XML document through XmlFileStore, finds the root child whose numeric attribute
 * equals a requested id, and turns that element's children into a map from their numeric attribute
 * to their text. loadDocument supplies the tree, findElement picks the element, and loadValueMap
 * builds the map. Nothing is kept between calls, so each lookup reads the file again.
 */
package comz.cbr.gui.data;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Document;
import org.jdom.Element;

public class RefreshAction {
	/**
	 * Returns null when no element matches n. A child whose attribute is missing or not an integer
	 * is reported and left out. If two children have the same number, only the later text stays in
	 * the map.
	 */
	public HashMap loadValueMap(int n) {
		Element element = findElement(loadDocument().getRootElement(), n);
		if (element == null) {
			System.out.println(xorChars(""));
			return null;
		}
		HashMap localHashMap = new HashMap();
		Iterator localIterator = element.getChildren().iterator();
		while (localIterator.hasNext()) {
			Element child = (Element) localIterator.next();
			String str1 = child.getAttributeValue(xorChars(""));
			String str2 = child.getText();
			int i = 0;
			try {
				i = Integer.parseInt(str1);
			} catch (NumberFormatException localNumberFormatException) {
				// i is still 0 here, because parseInt failed before assigning it.
				System.out.println(new StringBuffer().append(xorChars("")).append(i).append(xorChars("")).toString());
				continue;
			}
			localHashMap.put(new Integer(i), str2);
		}
		return localHashMap;
	}

	/**
	 * Scans only the direct children of parent, in document order, and stops at the first match,
	 * so later elements with the same id are never seen. A null result means none matched.
	 */
	private Element findElement(Element parent, int id)
	{
		Element found = null;
		Iterator iterator1 = parent.getChildren().iterator();
		while (iterator1.hasNext()) {
			Element element = (Element) iterator1.next();
			String str1 = element.getAttributeValue(xorChars(""));
			String str2 = element.getAttributeValue(xorChars(""));
			int i = 0;
			try {
				i = Integer.parseInt(str1);
			} catch (NumberFormatException localNumberFormatException2) {
				System.out.println(new StringBuffer().append(xorChars("")).append(i).append(xorChars("")).append(str2).append(xorChars("")).toString());
				localNumberFormatException2.printStackTrace();
				continue;
			}
			if (i == id) {
				System.out.println(new StringBuffer().append(xorChars("")).append(id).toString());
				found = element;
				break;
			}
		}
		return found;
	}

	/**
	 * Any exception while reading is printed and swallowed, which leaves null as the result.
	 */
	public Document loadDocument() {
		Document localDocument = null;
		try {
			localDocument = new XmlFileStore().readBackupDocument();
		} catch (SQLException localSQLException) {
			localSQLException.printStackTrace();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return localDocument;
	}

	// XOR-decodes the text with a repeating five-value key
	private static String xorChars(String str)
	{
		char[] arrayOfChar = str.toCharArray();
		int i = arrayOfChar.length;
		int j = 0;
		while (j < i) {
			int n;
			switch (j % 5)
			{
			case 0:
				n = 79;
				break;
			case 1:
				n = 69;
				break;
			case 2:
				n = 3;
				break;
			case 3:
				n = 66;
				break;
			default:
				n = 96;
			}
			arrayOfChar[j] = (char)(arrayOfChar[j] ^ n);
			j++;
		}
		return new String(arrayOfChar);
	}
}
