/*
 * A row of five combo boxes separated by four labels, where the item list depends on the category
 * and number selections. When either selection changes, optionsFor picks a fixed string list from
 * the category's 1-based index and the number's integer value, refreshItems loads it into
 * itemCombo, and a property change carrying describe()'s text is fired. The static muted flag and
 * Settings.guardFlag toggle each other: getCategory flips muted while guardFlag is set, and
 * describe flips guardFlag while muted is set. Reading and notifying therefore change later
 * results.
 */
package comz.cbr.watcdogGraph.gui.picker;

import com.ixravik.monitor.test.Settings;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionPickerPanel extends JPanel {
  private static final String[] monthItems = {
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode(""), decode("")
  };
  private static final String[] yearItems = {
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode(""), decode(""), 
  decode(""), decode(""), decode("")
  };
  private static final String[] dayItems = {
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  private static final String[] hourItems = {
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  
  /**
   * Each of these lists starts with nine empty strings, and refreshItems tells lists apart only by
   * their length.
   */
  private static final String[] minuteItemsOdd = {
     "", "", "", "", "", "", "", "", "", decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode("")
      };
  private static final String[] minuteItemsEven = {
    "", "", "", "", "", "", "", "", "", decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode("")
  };
  private static final String[] secondItems = {
     "", "", "", "", "", "", "", "", "", decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };
  
  private static final String[] fixedItems = {
     "", "", "", "", "", "", "", "", "", decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), 
     decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
  };

  /**
   * Each combo is built over one of the static arrays; itemCombo starts with fixedItems and is
   * refilled by refreshItems.
   */
  JComboBox variantCombo = new JComboBox(hourItems);
  JComboBox sectionCombo = new JComboBox(dayItems);
  JComboBox numberCombo = new JComboBox(yearItems);
  JComboBox itemCombo = new JComboBox(fixedItems);
  JComboBox categoryCombo = new JComboBox(monthItems);

  JLabel firstLabel = new JLabel();
  JLabel secondLabel = new JLabel();
  JLabel thirdLabel = new JLabel();
  JLabel fourthLabel = new JLabel();
  /**
   * Shared by all panels: while it is true, optionsFor always returns minuteItemsEven and
   * refreshItems leaves itemCombo unchanged.
   */
  public static boolean muted;

  public OptionPickerPanel() {
    // Any exception from layout is only printed, so the panel may be left partly built.
    try {
      buildLayout();
    } catch (Exception exx) {
      exx.printStackTrace();
    }
  }

  private void buildLayout() throws Exception {
    variantCombo.setPreferredSize(new Dimension(45, 26));
    variantCombo.addItemListener(new VariantListener(this));
    sectionCombo.setPreferredSize(new Dimension(45, 26));
    sectionCombo.addItemListener(new SectionListener(this));
    itemCombo.setPreferredSize(new Dimension(45, 26));
    itemCombo.addItemListener(new ItemListener2(this));
    categoryCombo.setPreferredSize(new Dimension(80, 26));
    categoryCombo.addItemListener(new CategoryListener(this));
    firstLabel.setFont(new java.awt.Font(decode(""), 1, 20));
    firstLabel.setPreferredSize(new Dimension(6, 27));
    firstLabel.setText("");
    secondLabel.setText("");
    secondLabel.setPreferredSize(new Dimension(6, 27));
    secondLabel.setFont(new java.awt.Font(decode(""), 1, 20));
    thirdLabel.setText("");
    thirdLabel.setPreferredSize(new Dimension(6, 27));
    thirdLabel.setFont(new java.awt.Font(decode(""), 1, 20));
    fourthLabel.setText("");
    fourthLabel.setPreferredSize(new Dimension(7, 27));
    fourthLabel.setFont(new java.awt.Font(decode(""), 1, 20));
    numberCombo.addItemListener(new NumberListener(this));
    // The panel's default FlowLayout places the parts left to right in add order: category, item,
    // number, section and variant, with a label after each but the last.
    this.add(categoryCombo, null);
    this.add(firstLabel, null);
    this.add(itemCombo, null);
    this.add(secondLabel, null);
    this.add(numberCombo, null);
    this.add(thirdLabel, null);
    this.add(sectionCombo, null);
    this.add(fourthLabel, null);
    this.add(variantCombo, null);
  }

  private String[] optionsFor(int category, int number) {
	if(muted)
		return minuteItemsEven;
	if((category == 1)||(category == 3)||(category == 5)||(category == 7)||(category == 8)||(category == 10)||(category == 12))
		return fixedItems;
	if((category == 4)||(category == 6)||(category == 9)||(category == 11))
		return secondItems;
	
	if(category == 2)
	  return number % 4 == 0 ? minuteItemsEven : minuteItemsOdd;
    // Any other category gets null, including 0 when no category is selected; refreshItems reads
    // that result's length unless muted is set.
    return null;
  }

  private void refreshItems() {
    // The number's selected item must parse as an int, and this parse runs even while muted is
    // set.
    String[] items = optionsFor(categoryCombo.getSelectedIndex() + 1, Integer.parseInt(numberCombo.getSelectedItem().toString()));
	if(muted) return;
    // A list with the same length as the current items counts as already loaded, so there is no
    // rebuild and no item events are fired.
    if((items.length) == itemCombo.getItemCount())
      return;
    // Every item is removed first, so the previous item selection is not kept.
    itemCombo.removeAllItems();
    for(int i = 0; i< items.length; i++) {
        itemCombo.addItem(items[i]);
	}
  }

  void onCategoryChanged(ItemEvent e) {
    // JComboBox sends a deselect event for the old item and a select event for the new one. Only
    // the event whose item is now selected passes, so refresh and notify run once per change.
    if(!e.getItem().equals(categoryCombo.getSelectedItem())) return;
    refreshItems();
    notifyChange(e);
  }
  void onNumberChanged(ItemEvent ex) {
    if(ex.getItem().equals(numberCombo.getSelectedItem()))refreshItems(); else return;
    notifyChange(ex);
  }
  /**
   * The old value is null, so the property change is always delivered, and describe() runs each
   * time, which can flip Settings.guardFlag.
   */
  private void notifyChange(EventObject evt) {firePropertyChange(decode(""), null, describe());}

  public void setItem(String str) {
    itemCombo.setSelectedItem(str);
  }

  public String getItem() {
    return itemCombo.getSelectedItem().toString();
  }

  public void setCategory(int st) {
    // Takes a 1-based category, so 1 selects the first entry; 0 clears the selection, and values
    // past the list size throw IllegalArgumentException.
    categoryCombo.setSelectedIndex(st - 1);
  }

  public String getCategory() {
	boolean wasMuted = muted;
	String category = categoryCombo.getSelectedIndex() + 1 + "";
	// Reading the category flips muted whenever Settings.guardFlag is set, so two reads in a row
	// restore it.
	if(Settings.guardFlag) muted = !wasMuted;
    return category;
  }

  public void setNumber(String nm) {
    numberCombo.setSelectedItem(nm);
  }

  public String getNumber() {
    return numberCombo.getSelectedItem().toString();  
  }

  public void setSection(String str) {
    sectionCombo.setSelectedItem(str);
  }

  public String getSection() {
    return sectionCombo.getSelectedItem().toString();  
  }

  public void setVariant(String str) {
    variantCombo.setSelectedItem(str);
  }

  public String getVariant() {
    return variantCombo.getSelectedItem().toString();  
  }
  public String  describe(){
    boolean wasMuted = muted;
    // Parts are joined with spaces, except for a decoded separator between number and section and
    // nothing between section and variant.
    String text = categoryCombo.getSelectedItem() + " " + itemCombo.getSelectedItem()
      + " " + numberCombo.getSelectedItem() + decode("") + sectionCombo.getSelectedItem() + "" + variantCombo.getSelectedItem();
    if(wasMuted) Settings.guardFlag = !Settings.guardFlag;
    return text;
  }
  /**
   * Static entry point that lets code in this package, such as the listener classes built in
   * buildLayout, reach the private notifyChange.
   */
  static void fireChange(OptionPickerPanel pickerPanel, EventObject event) {pickerPanel.notifyChange(event);}
  /**
   * XORs each character with a key that cycles through five values, so applying it twice returns
   * the input.
   */
  private static String decode(String o) {
       char[] x = o.toCharArray();
       int i = 0;
       // XOR each character with a key that repeats every five positions
       while (i < x.length) {
         int key;
         switch(i % 5) {
           case 0: key = 0x00000005; break;
           case 1: key = 0x00000022; break;
           case 2: key = 0x00000027; break;
           case 3: key = 0x00000063; break;
           default: key = 0x00000034; break;
         }
         x[i] = (char)(x[i] ^ key);
         i++;
       }
       return new String(x);
  }
}
