/*
 * A form with a numeric id field, three two-entry combo boxes and a free-text value, built on
 * AppConfig. refreshView has refreshTable collect them into the inherited settings map and hands
 * that map to MainWindow.submitSettings, clearing the form when the call returns true. The
 * constructor loads defaults from DnsResolver properties through fillServerModel and records the
 * instance for getInstance. main and onCheckChanged have empty bodies.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.gui.editors.NumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SettingsPanel2 extends AppConfig {
	public JLabel        nameLabel,typeLabel,modeLabel3,levelLabel,valueLabel;
	public JTextField    idField,valueField2;
	public JComboBox     typeCombo,modeCombo,levelCombo;
	public DefaultComboBoxModel typeModel,modeModel,levelModel;
	public MainWindow listener;
	public static  SettingsPanel2 instance6=null;
	
	public SettingsPanel2(MainWindow listener) 
	{
		// Defaults are filled before initComponents, so this class's own fields are still null at
		// that point.
		fillServerModel(new com.ixravik.monitor.test.DnsResolver().getUserTestProperties()); 
		initComponents();
		setLayout(new BorderLayout());
		setBorder(createPanelBorder(decode("")));
		// The listener is set after the layout and border; only refreshView uses it.
		this.listener = listener;
		instance6=this;
	}
	private void initComponents()
	{
		nameLabel    = createLabel (decode(""));
		typeLabel    = createLabel (decode(""));
		modeLabel3   = createLabel (decode(""));
		levelLabel   = createLabel (decode(""));
		valueLabel   = createLabel (decode(""));
		
		// The id comes from a NumberField, and refreshTable parses its text as an Integer.
		idField       = new NumberField();
		valueField2   = createDefaultField();
		
		// Each model gets two entries; DefaultComboBoxModel selects the first element added, so
		// every combo starts with a selection and index 0 exists for resetFields.
		typeModel     = new DefaultComboBoxModel();
		typeModel.addElement   (decode(""));
		typeModel.addElement   (decode(""));
		modeModel     = new DefaultComboBoxModel();
		modeModel.addElement   (decode(""));
		modeModel.addElement   (decode(""));
		levelModel    = new DefaultComboBoxModel();
		levelModel.addElement  (decode(""));
		levelModel.addElement  (decode(""));
		
		typeCombo  = new JComboBox(typeModel);
		modeCombo  = new JComboBox(modeModel);
		levelCombo = new JComboBox(levelModel);
		
		// Each of the three combos gets a preferred size of 120 by 20, so they match in width
		// across rows.
		typeCombo.setPreferredSize (new Dimension(120, 20));;
		modeCombo.setPreferredSize (new Dimension(120, 20));;
		levelCombo.setPreferredSize(new Dimension(120, 20));;
	}
	public JPanel buildFieldsPanel()
	{
		JPanel p = new JPanel();
		Box  []vbox = new Box[1];
		Box  []hbox = new Box[5];
		hbox[0] = Box.createHorizontalBox();
  		hbox[0].add(nameLabel);
  		hbox[0].add(idField);
  		hbox[0].add(Box.createVerticalStrut(15));
  		vbox[0] = Box.createVerticalBox();
  		vbox[0].add(hbox[0]);
  		
  		hbox[1] = Box.createHorizontalBox();
  		hbox[1].add(typeLabel);
  		hbox[1].add(typeCombo);
  		hbox[1].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[1]);

  		hbox[2] = Box.createHorizontalBox();
  		hbox[2].add(modeLabel3);
  		hbox[2].add(modeCombo);
  		hbox[2].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[2]);

  		hbox[3] = Box.createHorizontalBox();
  		hbox[3].add(levelLabel);
  		hbox[3].add(levelCombo);
  		hbox[3].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[3]);
  		
  		hbox[4] = Box.createHorizontalBox();
  		hbox[4].add(valueLabel);
  		hbox[4].add(valueField2);
  		hbox[4].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[4]);
  		vbox[0].add(Box.createVerticalStrut(15));
   		p.add(vbox[0]);
		FlowLayout fl = new FlowLayout(); 
		fl.setAlignment(FlowLayout.LEFT);
		JPanel fp = new JPanel(fl);
		fp.setBorder(createPanelBorder(decode("")));
		// The preferred height is 200, taller than the 140 of the other panels, to fit five rows.
		fp.setPreferredSize(new Dimension(500,200));
		fp.add(p);
   		return fp;
	}
	public JPanel buildButtonPanel()
	{
		FlowLayout fl = new FlowLayout(); 
		fl.setAlignment(FlowLayout.RIGHT);
		JPanel p = new JPanel(fl);
		p.add(addButton);
		p.add(removeButton);
		return p;
	}
	public static void main(String[] args) {
	}
	void onCheckChanged(ActionEvent e) {
	}
	public static SettingsPanel2 getInstance() 
	{ return instance6; }
    /**
     * Clears the id, returns each combo to its first entry, and then restores the inherited
     * controls the same way the other panels do.
     */
    public void resetFields()
    {
    	idField.setText("");
		typeCombo.setSelectedIndex(0);
		modeCombo.setSelectedIndex(0);
		levelCombo.setSelectedIndex(0);
		
		methodCombo.setSelectedIndex(0);
		valueField.setEnabled(true);
		customValueCheck.setEnabled(true);
		customValueField.setEnabled(true);
		choiceCombo.setEnabled(false);
		customValueField.setEnabled(false);
		customValueField.setEditable(false);
		
		extraField.setText("");
		paramField.setText("");
		valueField.setText("");
		customValueField.setText("");
		hostInputField.setText("");
		portInputField.setText("");
		rememberCheck.setSelected(false);
		choiceCombo.setSelectedIndex(0);
		unitCombo.setSelectedIndex(0);		
		modeGroup.setSelected(modeTwoRadio.getModel(),true);
		resetAllFields();
    }
	void refreshTable() 
	{
		String id=null;
		id = idField.getText().trim();
		// getSelectedItem is never null here, because each model selected its first entry when
		// filled and nothing shown removes entries.
		String type=typeCombo. getSelectedItem().toString();
		String mode=modeCombo. getSelectedItem().toString();
		String level=levelCombo.getSelectedItem().toString();
		// A blank id becomes -1. Any other text is parsed, so text that does not fit an int, such
		// as 3000000000, throws NumberFormatException before the later entries are put, and
		// refreshView catches it.
		if (isBlank(id))
			settings.put(decode(""),new Integer(-1)); 
		else    
			settings.put(decode(""),new Integer(id));
		// The combo values follow the same rule as the text inputs: blank gives an empty string,
		// anything else is stored as is.
		if (isBlank(type))
			settings.put(decode(""), "");
		else    
			settings.put(decode(""),type);
		if (isBlank(mode))
			settings.put(decode(""), "");
		else
			settings.put(decode(""),mode);
		if (isBlank(level))
			settings.put(decode(""),"");
		else
			settings.put(decode(""),level);
	    // valueField2 is stored as typed, without trimming and without the blank check used above.
	    settings.put(decode(""),valueField2.getText());
    	settings.put(decode(""),decode(""));
	}
    /**
     * refreshTable builds settings and submitSettings receives it; resetFields runs only when it
     * returns true, and any exception is printed and swallowed.
     */
    void refreshView()
    {
        try
        {
            refreshTable();
            try
            {
                boolean r=this.listener.submitSettings(this.settings);
                if (r)
                {
                    resetFields();
                }
                else
                {
                	System.out.println(decode(""));
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            } 
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    // XOR each char with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // Same position-keyed XOR as the sibling panels, with this class's own five values:
            // index 5 wraps back to the case 0 value.
            switch (i % 5) {
                case 0: key = 34; break;
                case 1: key = 44; break;
                case 2: key = 50; break;
                case 3: key = 44; break;
                default: key = 112; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
