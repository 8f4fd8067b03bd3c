/*
 * A form collects a host, port and password on top of AppConfig. refreshView has refreshTable
 * write them into the inherited settings map, then passes that map to MainWindow.submitPassword
 * and clears the form on a true result. The two constructors differ in where defaults come from:
 * the tagged one reads ProbeJob properties, and the other reads MySqlProbeSampler properties and
 * also keeps them in the inherited defaults field. Both record the new instance in instance7,
 * which getInstance returns.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.ProbeJob;
import com.ixravik.mysql.sampler.MySqlProbeSampler;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class PasswordOnlyPanel extends AppConfig
{
    private JLabel      userLabel3,passwordLabel5,hostLabel3;
    public JTextField   hostField3,portField2;
    public JPasswordField  passwordField5;
    MainWindow   listener = null; 
    /**
     * Only the two-argument constructor sets this; no code shown here reads it.
     */
    String            tag = null;
    public static PasswordOnlyPanel instance7=null;

	public PasswordOnlyPanel(MainWindow listener,String tag)
    {
		this.tag = tag;
        Properties props = new ProbeJob().getUserTestProperties(); 
        setBorder(createPanelBorder(decode("")));
        fillServerModel(props); 
        this.listener = listener;
        initComponents();
        setLayout(new GridLayout());
        instance7=this;
    }
    public PasswordOnlyPanel(MainWindow listener)
    { 
        // Unlike the tagged constructor, this one assigns the loaded properties to the inherited
        // defaults field before filling from them.
        defaults = new MySqlProbeSampler().getUserTestProperties(); 
        fillServerModel(defaults); 
        this.listener = listener;
        initComponents();
        setLayout(new GridLayout());
        setBorder(createPanelBorder(decode("")));
        instance7=this;
    }
    public static PasswordOnlyPanel getInstance()
    { return instance7; }
    public void resetFields()
	{
    	hostField3.setText("");
    	portField2.setText("");
    	passwordField5.setText("");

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

    private void initComponents()
    {
        userLabel3      = createLabel(decode(""));
        passwordLabel5  = createLabel(decode(""));
        hostLabel3      = createLabel(decode(""));
        // hostField3 is a NumberField while portField2 is a plain field; refreshTable reads both
        // only as trimmed text.
        hostField3       = new NumberField();
        portField2       = createDefaultField();
        passwordField5    = createPasswordField();
    }
    public JPanel buildFieldsPanel()
    {
        JPanel p = new JPanel();
        Box []vbox = new Box[1];
        // Only the middle row holds controls; the first and last rows carry just a strut, so
        // hostField3 and portField2 are not placed in this layout.
        Box []hbox = new Box[3];
        hbox[0] = Box.createHorizontalBox();
        hbox[0].add(Box.createVerticalStrut(15));
        vbox[0] = Box.createVerticalBox();
        vbox[0].add(hbox[0]);

        hbox[1] = Box.createHorizontalBox();
        hbox[1].add(passwordLabel5);
        hbox[1].add(passwordField5);
        hbox[1].add(Box.createVerticalStrut(15));
        vbox[0].add(hbox[1]);                        
        
        hbox[2] = Box.createHorizontalBox();
        hbox[2].add(Box.createVerticalStrut(15));
        vbox[0].add(hbox[2]);                        
        
        
        vbox[0].add(Box.createVerticalStrut(15));
        p.add(vbox[0]);
        FlowLayout fl = new FlowLayout(); 
        fl.setAlignment(FlowLayout.LEFT);

        JPanel fp = new JPanel(fl);
    	fp.setBorder(createPanelBorder(decode("")));
        fp.add(p);
    	fp.setPreferredSize(new Dimension(500,140));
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
	/**
	 * Every input gets an entry on each run, and a blank value is stored as an empty string. The
	 * password is trimmed too, so leading or trailing spaces are dropped before it is stored.
	 */
	void refreshTable()
	{	String host=hostField3.getText().trim();
		String port=portField2.getText().trim();
		String password=passwordField5.getText().trim();
		
		if (isBlank(host))
			settings.put(decode(""), "");
		else    
			settings.put(decode(""),host);
		if (isBlank(port))
			settings.put(decode(""),  "");
		else    
			settings.put(decode(""),  port);
		if (isBlank(password))
			settings.put(decode(""),"");
		else    
			settings.put(decode(""),password);
	   	// This last entry is a constant written on every run, whatever the input.
	   	settings.put(decode(""),decode(""));
	}
    
    /**
     * This is the same two-level submit as the other panels: failures from refreshTable or
     * submitPassword are printed, and resetFields runs only on a true result.
     */
    void refreshView()
	{
		try {
				refreshTable();
				try {
					boolean r=this.listener.submitPassword(this.settings);
					if (r)
					{
						resetFields();
					}
					else
					{ 
						System.out.println(decode(""));
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}  catch (Exception e) {
				e.printStackTrace();
			} 
		}
    /**
     * The preview frame is 100 by 100; because setSize comes after setVisible, it resizes a window
     * that is already shown.
     */
    public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new GridLayout(1,1));
		frame.getContentPane().add(new PasswordOnlyPanel(null));
		frame.setVisible(true);
		frame.setSize(100, 100);
	}
    // XOR each char with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // This uses the same position-keyed XOR as the other panels but with its own five
            // values, so each class's decode applies only its own key sequence.
            switch (i % 5) {
                case 0: key = 115; break;
                case 1: key = 82; break;
                case 2: key = 120; break;
                case 3: key = 67; break;
                default: key = 25; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
