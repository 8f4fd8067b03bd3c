package comz.cbr.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import comz.cbr.gui.chart.ChartItem;

/**
 * This class renders the items in the item limits list, in bold red when
 * either of the item's excess values is positive.
 */
class HighlightCellRenderer extends DefaultListCellRenderer {

	private final ItemLimitPanel owner;
	
	public HighlightCellRenderer(ItemLimitPanel owner) {
		super();
		this.owner = owner;
	}

	public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {
		
		ChartItem item = (ChartItem) value;						
		double maxExcess = item.getMaxExcess();
		double minExcess = item.getMinExcess();
		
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
		
    if (!ConfigFlags.aborted && (maxExcess > 0 || minExcess > 0)) {
			setForeground(Color.red);						
			setFont(new Font(decode(""), Font.BOLD, 12));									
    }
		
		else {
			setForeground(list.getForeground());
			setFont(new Font(decode(""), Font.PLAIN, 12));									
		}
		
    setText(item.getName());
    return this;
	}
	
  // XOR key, cycled over the characters
  private static final int[] CODES = {0x52,0x09,0x09,0x03,0x13};
  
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
