/*
 * A Swing form, built on AppConfig, collects a host, user, password, key and count, uses a
 * checkbox to choose which fields are editable, and hands the collected values to a MainWindow.
 * The constructor loads defaults from ArpTest properties through fillServerModel and then builds
 * the components. It also stores itself in a static field, so getInstance returns the most
 * recently built panel. refreshView drives a submit: refreshTable writes the shared settings map,
 * the listener receives that map, and a true result clears the form. Checkbox clicks reach
 * onCheckChanged through CredentialCheckListener.
 */
package com.ixravik.gui.dialogs;

import com.ixravik.monitor.test.ArpTest;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CredentialPanel extends AppConfig 
{
	private JLabel    userLabel2,passwordLabel4,portLabel2,timeoutLabel2;
	private JLabel    hostLabel2,retryLabel,modeLabel2,keyLabel;
	public JTextField userField2,countField,hostField2,statusField;
	public JTextField versionField,keyField;
	public JPasswordField passwordField4, confirmPasswordField;
    /**
     * It starts selected in initComponents, so the panel opens in local mode, and its state picks
     * which group of entries refreshTable stores.
     */
    JCheckBox         useAuthCheckBox = new JCheckBox(decode(""));
    public MainWindow listener = null;
    /**
     * Each constructor call overwrites this field, so getInstance returns the last panel built, or
     * null before any is built.
     */
    static CredentialPanel instance5;
    String  hintText=decode("");
    
	public CredentialPanel(MainWindow listener)
	{
		// This runs before initComponents, so the fields this class declares are still null while
		// the inherited defaults are filled.
		fillServerModel(new ArpTest().getUserTestProperties()); 
		this.listener = listener;
		// This must run before resetFields or refreshTable, since both dereference the fields
		// created here.
		initComponents();
		setLayout(new BorderLayout());
		setBorder(createPanelBorder(decode("")));
		instance5=this;
	}
	/**
	 * Clears this panel's own inputs and then puts the inherited controls back to a fixed start:
	 * first combo entries, modeTwoRadio selected, remember box cleared. refreshView calls it after
	 * a successful submit.
	 */
	public void resetFields()
	{
		countField.setText("");
		userField2.setText("");
		hostField2.setText("");
        passwordField4.setText("");
        keyField.setText(decode(""));
        confirmPasswordField.setText("");
		methodCombo.setSelectedIndex(0);
		
		// After these six calls, valueField and customValueCheck are enabled, while choiceCombo
		// and customValueField are disabled and customValueField is read-only.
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
        userLabel2     = createLabel(decode(""));
        passwordLabel4 = createLabel(decode(""));
        portLabel2     = createLabel(decode(""));
        retryLabel     = createLabel(decode(""));
        modeLabel2     = createLabel(decode(""));
        timeoutLabel2  = createLabel(decode(""));
        keyLabel       = createLabel(decode(""));
        hostLabel2     = createLabel(decode(""));
        hostField2     = createDefaultField(); 
        userField2     = createDefaultField();
        passwordField4 = createPasswordField();
        confirmPasswordField = createPasswordField();
        countField     = createDefaultField();
        // The status and version fields cannot take focus, so tabbing skips them even when
        // enableRemoteMode makes them editable.
        statusField    = createTextFieldWithText(hintText); 
        versionField   = createTextFieldWithText(decode(""));
        keyField       = createDefaultField();
        statusField.setFocusable(false); 
        versionField.setFocusable(false);
        useAuthCheckBox.setSelected(true);
        // The adapter forwards each click to onCheckChanged, which switches between
        // enableLocalMode and enableRemoteMode.
        useAuthCheckBox.addActionListener(new CredentialCheckListener(this));
        // This matches the selected state set just above; without it the fields would keep their
        // creation-time editability until the first toggle.
        enableLocalMode();
	}
	/**
	 * This is the mode for a selected checkbox: the user and password inputs are open and the
	 * confirm, status and version fields are locked; enableRemoteMode sets each of these the other
	 * way.
	 */
	void enableLocalMode()
	{
		passwordField4.setEditable(true);
		passwordField4.setEnabled(true);
		userField2.setEditable(true);
		userField2.setEnabled(true);
		confirmPasswordField.setEditable(false);
		confirmPasswordField.setEnabled(false);
		statusField.setEditable(false);
		statusField.setEnabled(false);
		versionField.setEditable(false);
		versionField.setEnabled(false);
	}
	void enableRemoteMode()
	{
		passwordField4.setEditable(false);
		passwordField4.setEnabled(false);
		userField2.setEditable(false);
		userField2.setEnabled(false);
		confirmPasswordField.setEditable(true);
		confirmPasswordField.setEnabled(true);
		statusField.setEditable(true);
		statusField.setEnabled(true);
		versionField.setEditable(true);
		versionField.setEnabled(true);
	}
    /**
     * Unchecked gives remote mode and checked gives local mode; because the source is cast to
     * JCheckBox, only checkbox events may be routed here.
     */
    void onCheckChanged(ActionEvent e)
    {
    	JCheckBox cb = (JCheckBox) e.getSource();
    	if (!cb.isSelected())
    		enableRemoteMode();
    	else
    		enableLocalMode();
    }
	public static CredentialPanel getInstance() { return instance5; }
	public JPanel buildFieldsPanel()
	{
		JPanel p = new JPanel();
		// Four rows are built in the hbox slots 0, 1, 2 and 4: host, user, password and key,
		// stacked in a single vertical box.
		Box  []vbox = new Box[1];
		Box  []hbox = new Box[5];
		hbox[0] = Box.createHorizontalBox();
  		hbox[0].add(hostLabel2);
  		hbox[0].add(hostField2);
  		// A 15-pixel vertical strut gives the row a minimum height without adding width.
  		hbox[0].add(Box.createVerticalStrut(15));
  		vbox[0] = Box.createVerticalBox();
  		vbox[0].add(hbox[0]);
  		
  		hbox[1] = Box.createHorizontalBox();
  		hbox[1].add(userLabel2);
  		hbox[1].add(userField2);
  		hbox[1].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[1]);

  		hbox[2] = Box.createHorizontalBox();
  		hbox[2].add(passwordLabel4);
  		hbox[2].add(passwordField4);
  		hbox[2].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[2]);

  		hbox[4] = Box.createHorizontalBox();
  		hbox[4].add(keyLabel);
  		hbox[4].add(keyField);
  		hbox[4].add(Box.createVerticalStrut(15));
  		vbox[0].add(hbox[4]);
  		
  		vbox[0].add(Box.createVerticalStrut(15));
   		p.add(vbox[0]);
		FlowLayout fl = new FlowLayout(); 
		fl.setAlignment(FlowLayout.LEFT);
		JPanel fp = new JPanel(fl);
		// The left-aligned wrapper that holds the column gets a fixed preferred size of 500 by
		// 140.
		fp.setPreferredSize(new Dimension(500,140));
		fp.setBorder(createPanelBorder(decode("")));
		fp.add(p);
   		return fp;
	}
	/**
	 * This is a standalone preview with a null listener, so a submit from this frame ends in a
	 * caught, printed exception.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new GridLayout(1,1));
		frame.getContentPane().add(new CredentialPanel(null));
		frame.setVisible(true);
		frame.setSize(600, 800);
	}
	/**
	 * addButton and removeButton are inherited; this method only places them, aligned right.
	 */
	public JPanel buildButtonPanel()
	{
		FlowLayout fl = new FlowLayout(); 
		fl.setAlignment(FlowLayout.RIGHT);
		JPanel p = new JPanel(fl);
		p.add(addButton);
		p.add(removeButton);
		return p;
	}
	void refreshTable()
	{	
		String host=hostInputField.getText().trim();
		String methodType=valueField.getText().trim();
		String methodId=customValueField.getText().trim();
		String port=portInputField.getText().trim();
		String intervalType=extraField.getText().trim();
		// count is stored in both modes. A blank value becomes -1; any other text is parsed, so
		// "abc" throws NumberFormatException before any entry is put, and refreshView catches it.
		String count=countField.getText().trim();
		String user=null;
		String password=null;
		String confirmPassword=null;
		String hint=null;
		String key=null;
		
		CredentialPanel p=this;
		// Unchecked takes only the confirm password. Checked takes the user, password and key,
		// plus the host from hostField2, which replaces the value read from hostInputField above.
		if (!useAuthCheckBox.isSelected())
		{
			confirmPassword=p.confirmPasswordField.getText();
		}
		else
		{
			user=userField2.getText(); 
			host=hostField2.getText();
    		password=passwordField4.getText();
    		hint=decode("");
    		key=keyField.getText().trim();
		}
		if (isBlank(count))
			settings.put(decode(""),new Integer(-1));
		else
			settings.put(decode(""), new Integer(count));
		// The checkbox state is stored as a Boolean next to the entries of whichever mode is
		// active.
		settings.put(decode(""),new Boolean(useAuthCheckBox.isSelected()));
		
		if (useAuthCheckBox.isSelected())
		{
			settings.put(decode(""), user);
	   		settings.put(decode(""),host);
	   		settings.put(decode(""),password);
	   		settings.put(decode(""), hint);
	   		settings.put(decode(""), key);
	   		settings.put(decode(""),decode(""));
	   		settings.put(decode(""),decode(""));
		}
		else
		{
			settings.put(decode(""), confirmPassword);
	   		settings.put(decode(""),decode(""));
		}
	}
	/**
	 * refreshTable fills settings and then submitCredentials receives the map. True clears the
	 * form; false prints a message and keeps the input. Exceptions from either step are printed,
	 * not rethrown.
	 */
	void refreshView()
	{
		Vector tmpData = new Vector();
		try
		{refreshTable();
		 try {
				boolean r=listener.submitCredentials(settings);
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
    // XOR each char with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            // The key depends only on the position modulo 5, so index 7 uses the case 2 value.
            // Because XOR undoes itself, applying the function twice returns the input.
            switch (i % 5) {
                case 0: key = 5; break;
                case 1: key = 44; break;
                case 2: key = 20; break;
                case 3: key = 92; break;
                default: key = 56; break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}

// Adapters handing the events to their handlers.

class CredentialCheckListener implements java.awt.event.ActionListener {
    CredentialPanel owner;

    CredentialCheckListener(CredentialPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onCheckChanged(e);
    }
}
