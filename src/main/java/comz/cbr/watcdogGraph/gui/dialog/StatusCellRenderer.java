/*
 * Renders a table cell as a left-aligned JLabel, adding an icon when the row and value match the
 * configured ones. The row's column-0 text must equal keyName and the cell value must equal
 * expected, both ignoring case, before an icon is chosen; matchFlag then picks one of two image
 * paths under a directory taken from a system property. With MainPanel.disabled set, only the
 * keyName comparison counts and an icon is always chosen. Each call also prints both comparisons
 * and writes the value back into the model.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import java.awt.Component;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class StatusCellRenderer implements TableCellRenderer { 
		String expected;
		boolean enabled;
		String keyName;
		boolean matchFlag;
		private final TimeBreakdown owner;
    public StatusCellRenderer(TimeBreakdown instance) {
    	this.owner = instance;
    }    

	public StatusCellRenderer(TimeBreakdown instance, String keyName, String expected, boolean matchFlag) {
		this.owner = instance;
		this.matchFlag = matchFlag;
		this.expected = expected;
		this.keyName = keyName;
	}

	public Component getTableCellRendererComponent(JTable table, Object val, boolean isSelected, boolean hasFocus, int row, int column) {
		boolean disabled = MainPanel.disabled;

		// This local holds the row's first column and shadows the field it is compared with below.
		String keyName = table.getModel().getValueAt(row, 0).toString();
		
		ImageIcon icn1 = null;
		boolean flag;
		
      	System.out.println(decode("") + this.keyName + decode("") + keyName);
      	System.out.println(decode("") + expected + decode("") + val);
      	// With disabled set, this result is kept through to the icon choice, so a key mismatch
      	// picks the first image and a match the second.
      	flag = this.keyName.equalsIgnoreCase(keyName);
		if(disabled || flag) {
			if (!disabled) {
				flag = val.toString().equalsIgnoreCase(expected);
			}
			if (disabled || flag) {
				if (!disabled) {
					flag = matchFlag;
				}
	        	if (!flag) {
					icn1 = new ImageIcon(System.getProperty(decode("")) + File.separator + decode("") + File.separator + decode(""));
	        	} else {
					icn1 = new ImageIcon(System.getProperty(decode("")) + File.separator + decode("") + File.separator + decode(""));
	        	}
			}
		}
		// Every render writes the value back into the same model cell.
		table.getModel().setValueAt(val, row, column);
		

        // icn1 stays null when the checks fail, giving a text-only label.
        return new JLabel(val.toString(), icn1, JLabel.LEFT);

	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		// Keys differ from the other classes' decode, so each class's strings only decode here.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 127;
					break;
				case 2:
					key = 97;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 125;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
