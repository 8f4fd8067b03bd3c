/*
 * Builds a three-row Swing form on top of AppConfig, turns its entries into the inherited settings
 * and passes them to the parent MainWindow. The rows are a NumberField, a password field and a
 * default field. The constructor seeds the base model from ProbeJob's user test properties,
 * creates the labels and fields, and records the panel as the static instance, so the layout
 * methods always find the fields built. refreshView drives a submission: refreshTable writes the
 * field values into settings, runner.submit receives them, and only a true result clears the form
 * through resetFields.
 */
package com.ixravik.gui.dialogs;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.ProbeJob;

public class LoginPanel2 extends AppConfig
{
	MainWindow runner = null;
	String title = null;
	/**
	 * Same setup as the one-argument constructor, but it also keeps title and holds the properties
	 * in a local rather than assigning defaults.
	 */
	public LoginPanel2 (MainWindow parent, String title)
	{
		this.title  = title;
		Properties props = new ProbeJob ().getUserTestProperties ();
		this.setBorder (createPanelBorder (decodeString ("" )));
		this.fillServerModel (props);
		runner = parent;
		this.initComponents ();
		setLayout (new GridLayout ());
		instance20  = this;
	}
	public LoginPanel2 (MainWindow parent)
	{
		defaults = new ProbeJob ().getUserTestProperties ();
		this.fillServerModel (defaults);
		runner = parent;
		initComponents ();
		this.setLayout (new GridLayout ());
		this.setBorder (createPanelBorder (decodeString ("" )));
		instance20  = this;
	}
	/**
	 * Holds the most recently constructed panel; getInstance returns null until one exists, and
	 * each new panel replaces the previous one.
	 */
	public static LoginPanel2 instance20  = null;
	public static LoginPanel2 getInstance ()
	{
		return instance20 ;
	}
	/**
	 * Clears the three fields of this panel, then returns the inherited controls to a starting
	 * state before resetAllFields runs: customValueField ends disabled and read-only, choiceCombo
	 * is disabled, the combos are at index 0 and modeTwoRadio is selected.
	 */
	public void resetFields ()
	{
		nameField.setText ("");
		hostField10 .setText ("");
		passwordField14 .setText ("");
		methodCombo.setSelectedIndex (0);
		valueField.setEnabled (true);
		customValueCheck.setEnabled (true);
		customValueField.setEnabled (true);
		choiceCombo.setEnabled (false);
		customValueField.setEnabled (false);
		customValueField.setEditable (false);
		extraField.setText ("");
		paramField.setText ("");
		valueField.setText ("");
		customValueField.setText ("");
		hostInputField.setText ("");
		portInputField.setText ("");
		rememberCheck .setSelected (false);
		choiceCombo.setSelectedIndex (0);
		unitCombo.setSelectedIndex (0);
		modeGroup.setSelected (modeTwoRadio .getModel (), true);
		resetAllFields ();
	}
	private  void initComponents ()
	{
		nameLabel = createLabel (decodeString ("" ));
		passLabel3 = createLabel (decodeString ("" ));
		hostLabel10 = createLabel (decodeString ("" ));
		nameField = new NumberField ();
		hostField10  = createDefaultField ();
		passwordField14  = createPasswordField ();
	}
	public  JPanel createFormPanel ()
	{
		JPanel formPanel = new JPanel ();
		// Each row is a horizontal Box holding a label, a field and a 15-pixel vertical strut; the
		// rows stack in one vertical Box with a final strut below.
		Box [] channelBox = {Box.createVerticalBox ()};
		Box [] formBox = new Box [3];
		formBox [0] = Box.createHorizontalBox ();
		formBox [0].add (nameLabel);
		formBox [0].add (nameField);
		formBox [0].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [0]);
		formBox [1] = Box.createHorizontalBox ();
		formBox [1].add (passLabel3);
		formBox [1].add (passwordField14);
		formBox [1].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [1]);
		formBox [2] = Box.createHorizontalBox ();
		formBox [2].add (hostLabel10 );
		formBox [2].add (hostField10 );
		formBox [2].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [2]);
		channelBox [0].add (Box.createVerticalStrut (15));
		formPanel.add (channelBox [0]);
		FlowLayout flo = new FlowLayout ();
		flo.setAlignment (FlowLayout.LEFT);
		JPanel panel = new JPanel (flo);
		panel.setBorder (createPanelBorder (decodeString ("" )));
		panel.add (formPanel);
		panel.setPreferredSize (new Dimension (500, 140));
		return panel;
	}

	public  JPanel createButtonPanel ()
	{
		FlowLayout flo = new FlowLayout ();
		flo.setAlignment (FlowLayout.RIGHT);
		JPanel panel = new JPanel (flo);
		panel.add (addButton);
		panel.add (removeButton);

		return panel;
	}

	public  void refreshTable ()
	{
		String name = nameField.getText ().trim ();
		String host = hostField10.getText ().trim ();
		String pass = passwordField14.getText ().trim ();
		Vector<String>tables = new Vector<String> ();
		// Every call writes each entry, with an empty string for a blank field, so a value from an
		// earlier submission never lingers in settings.
		if (!isBlank (name))
		{
			this.settings.put (decodeString (
					"" ), 
					name);
		}
		else
		{
			this.settings.put (decodeString ("" ), "");
		}
		if (!isBlank (host))
		{
			this.settings.put (decodeString ("" ), 
					host);
		}
		else
		{
			this.settings.put (decodeString ("" ), 
					"");
		}
		if (!isBlank (pass))
		{
			this.settings.put (decodeString ("" ), pass);
		}
		else
		{
			this.settings.put (decodeString ("" ), 
					"");
		}
		this.settings.put (decodeString (
				"" ), 
				decodeString (""));
	}
	/**
	 * The inner catch covers submit, including the NullPointerException raised when runner is null
	 * as in main. The outer catch covers refreshTable. In both cases the exception is printed and
	 * the fields keep their text.
	 */
	void refreshView ()
	{
		try
		{
			this.refreshTable ();
			try
			{
				boolean success = runner.submit (settings);
				if (success)
				{
					this.resetFields ();
					System.out.println (decodeString (
									""));
				}
				else
					System.out.println (decodeString (
							""));
			}
			catch (Exception ex)
			{
				ex.printStackTrace ();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace ();
		}
	}
	private  JLabel nameLabel;
	private  JLabel passLabel3;
	private  JLabel hostLabel10 ;
	public  JTextField nameField;
	public  JTextField hostField10 ;
	public  JPasswordField passwordField14 ;
	public static void main (String [] args)
	{
		JFrame frame = new JFrame ();
		frame.getContentPane ().setLayout (new GridLayout (1, 1));
		LoginPanel2 panel = new LoginPanel2 (null);
		frame.getContentPane ().add (panel);
		frame.setVisible (true);
		frame.setSize (100, 100);
	}
	// Reverses the position-dependent XOR applied to the string literals
	private static  String decodeString (String string) {
		char[] chars = string.toCharArray ();
		int length = chars.length;
		int index = 0;
		// The key depends only on index % 5, so the pattern repeats every five characters; index
		// 7, for example, gives 7 % 5 = 2 and key 6. The length never changes.
		while (index < length) {
			int key;
			switch(index % 5) {
				case 0: {
					key = 54;
					break;
				}
				case 1: {
					key = 126;
					break;
				}
				case 2: {
					key = 6;
					break;
				}
				case 3: {
					key = 116;
					break;
				}
				default: {
					key = 123;
				}
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
