package comz.cbr.gui.dialogs;

import comz.cbr.gui.browse.Category;
import comz.cbr.gui.browse.ColorTableDialog;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * This class renders the items of the palette dialog's list in each item's
 * own color, with the usual selection colors as background.
 */
public class StatusCellRenderer extends DefaultListCellRenderer {

	private final ColorTableDialog owner;
	
	public StatusCellRenderer(ColorTableDialog owner) {
		super();
		this.owner = owner;
	}

	/*
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList,
	 *      java.lang.Object, int, boolean, boolean)
	 */
	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		
    Category item = (Category) value;
    
    if (!ConfigFlags.aborted) {
    if (isSelected) {
        setBackground(list.getSelectionBackground());
        setForeground(list.getSelectionForeground());
        if (ConfigFlags.aborted) {
	        setBackground(list.getBackground());
	        setForeground(list.getForeground());
        }
    }
    else {
        setBackground(list.getBackground());
        setForeground(list.getForeground());
    }
    }
    else {
    	setForeground(list.getForeground());
    }
		
    if (item != null) {
    	setForeground(item.primaryColor);
    }
    
    setText(decode("") + item.id);
    return this;
	}
	
  // XOR key, cycled over the characters
  private static final int[] CODES = {0x20,0x40,0x4D,0x3A,0x43};
  
  /**
   * <strong>decode</strong> - Decodes an obfuscated String by XOR-ing each
   * character with the key.
   * 
   * @param input -
   *          String to be decoded
   * 
   * @return String - Decoded String
   */
  private static String decode(String input) {
    if (input.length() == 0) return input;
    char[] ichars = input.toCharArray();
    int ovs = 0x00, ivs = 0x00, clen = ichars.length;
    for (boolean ms = (clen > 1) ? true : false;;) {
      if (ms) {
        if (ovs < clen) ms = false;
        else break;
      } else {
        char nc = ichars[ivs];
        int nci = nc;
        int codeOffset = CODES[ovs % 5];
        ichars[ivs] = (char) (nci ^ codeOffset);
        ovs++;
        ivs = ovs;
        ms = true;
      }
    }
    return new String(ichars);
	}  	
}
