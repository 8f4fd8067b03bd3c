/*
 * Builds the shared Swing widgets for a dialog and exposes them as public fields so other classes
 * can lay them out and wire their listeners. The constructor creates the combo boxes over public
 * DefaultComboBoxModels and makes the labels, text fields and buttons through factory methods that
 * fix their preferred sizes. Text fields and combos get 220x20, and labels and buttons get 120x20,
 * so they line up in a grid. iconFor loads images from a folder under the working directory, and
 * createBorder supplies a light-blue titled border. The static disabled flag is read by
 * RecordFilter and StatusCellRenderer, and nothing here sets it.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import comz.cbr.gui.chart.ConfigurableViewPanel;
import comz.cbr.gui.chart2.ChartDashboard;
import comz.cbr.watcdogGraph.table.FeatureFlags;
import comz.cbr.watcdogGraph.table.DataTable;
import com.ixravik.gui.date.tree.ItemTree;

import java.awt.Color;
import java.awt.Dimension;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class MainPanel extends JPanel {
	/**
	 * Working directory at construction time, used as the root of every iconFor path.
	 */
	String appDir = System.getProperty("user.dir");
	String separator = File.separator;
	public JPanel mainPanel = new JPanel();
	public JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
	public ItemTree viewer; 
    
	public Vector items=new Vector();  
    public Vector list;
    public DataTable tree;
    public FeatureFlags model;
	public JButton addButton;
	public JButton deleteButton;
	public JLabel nameLabel;
	public JLabel valueLabel;
	public JComboBox typeCombo;
	public JComboBox categoryCombo;
	public JLabel statusLabel;
	public JTextField searchField;
	/**
	 * The models are held apart from the combos so callers can add or remove entries without
	 * touching the combo widgets.
	 */
	public DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
	public DefaultComboBoxModel categoryModel = new DefaultComboBoxModel();	
	public Vector columns = new Vector();
	public Vector values = new Vector();
	public Hashtable table;
	public Hashtable reverse;
    public ConfigurableViewPanel configView = null;
    public ChartDashboard chartPanel = null;
	public JTextField nameField;
	public JTextField codeField;
	public JTextField valueField;
	public JLabel nameHint;
	public JLabel codeHint;
	public JLabel valueHint;
	public Vector selection = null;
	public JButton saveButton;
	public JButton cancelButton;
	/**
	 * Static, so one value is shared by every MainPanel and by the classes that read it.
	 */
	public static boolean disabled;
	JPanel buttonPanel;
	
	public MainPanel() {
		// Built over the models above, so items added to typeModel or categoryModel show up in the
		// combos at once.
		categoryCombo =  new JComboBox(categoryModel);
		typeCombo =  new JComboBox(typeModel);
        typeCombo.setPreferredSize(new Dimension(220,20));
        categoryCombo.setPreferredSize(new Dimension(220,20));
        // Label texts come from decode, and each label is sized by createLabel.
        nameLabel = createLabel(decode(""));
        valueLabel = createLabel(decode(""));
 		searchField = createTextField();
  		// Buttons start without icons; createButton accepts null for the icon.
  		addButton = createButton(decode(""), null);
  		deleteButton = createButton(decode(""), null);
   		nameField = createTextField();
   		codeField = createTextField();
   		valueField = createTextField();
   		nameHint = createLabel(decode("")); 
   		codeHint = createLabel(decode("")); 
   		valueHint = createLabel(decode("")); 
        statusLabel = createLabel(decode(""));

	}	
	public Icon iconFor(String fileName) {
		// Path is appDir, separator, folder, separator, fileName, e.g. appDir/folder/x.png on
		// Unix; ImageIcon does not throw for a missing file, it just yields an image that failed
		// to load.
		return new ImageIcon(appDir + separator + decode("")
		  		  			 + separator + fileName);
	}

    public JTextField createTextField() {
    	JTextField fld = new JTextField();
     	// 220 wide to match the combo boxes set up in the constructor.
     	fld.setPreferredSize(new Dimension(220,20));  
    	return fld;
    }
    
    public JLabel createLabel(String name) {
    	JLabel lb = new JLabel(name);
     	// 120 wide, half a text field, so a label and its field fit side by side.
     	lb.setPreferredSize(new Dimension(120,20));  
    	return lb;
    }
    
	public JButton createButton(String name, Icon icon) {
		JButton btn = new JButton(name, icon);
		// Attaches a client property to the button; it only has an effect if the look and feel or
		// other code reads that key.
		btn.putClientProperty(decode(""),decode("") );
        btn.setPreferredSize(new Dimension(120,20));
		return btn;
	}
	
	public JButton createIconButton(Icon icon) {
		JButton btn = new JButton(icon);
		// Icon-only buttons draw no focus rectangle around the image.
		btn.setFocusPainted(false);
		return btn;
	}

	public Border createBorder(String title) {
	    Border line1 = BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
	    		                                          BorderFactory.createRaisedBevelBorder());
	    Border line2 = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(118,177,235)), line1);
	    Border line3 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	    Border border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createCompoundBorder(line2, line3));
        // The returned border is line2, a 118,177,235 line around a lowered bevel nested in a
        // raised one, with the title in the same color; a null font makes TitledBorder use its
        // default font.
        return BorderFactory.createTitledBorder(line2, title,  
		                                        TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, 
		                                        new Color(118, 177, 235));	 
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		// Same scheme as DbConnector's decode but with other keys, so text encoded for one class
		// does not decode in another.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 70;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 22;
					break;
				case 3:
					key = 48;
					break;
				default:
					key = 54;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
