/*
 * Gathers five entries in a Swing form on top of AppConfig and submits them to the parent
 * MainWindow through submitTestConfig. The first two entries are NumberFields and the last three
 * are default fields. The constructor seeds the base model from DefaultTestProperties, builds the
 * labels and fields, and records the panel in a private static instance. refreshView fills the
 * inherited settings through refreshTable, then submits them, and resets the form only after a
 * true result.
 */
package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.DefaultTestProperties;

public class TestConfigPanel extends AppConfig
{
	public MainWindow runner = null;
	public TestConfigPanel (MainWindow parent)
	{
		fillServerModel (new DefaultTestProperties ().getUserTestProperties ());
		
		runner = parent;
		initComponents ();
		this.setLayout (new BorderLayout ());
		this.setBorder (createPanelBorder (decodeString ("" )));
		instance19  = this;
	}
	/**
	 * Holds the latest constructed panel for getInstance; null until the first construction.
	 */
	private static TestConfigPanel instance19  = null;
	public static TestConfigPanel getInstance ()
	{
		return instance19 ;
	}
	
	/**
	 * Empties all five fields and returns the inherited controls to their starting state
	 * (customValueField disabled and read-only, combos at index 0, modeTwoRadio selected) before
	 * resetAllFields runs.
	 */
	public void resetFields ()
	{
		nameField.setText ("");
		hostField9 .setText ("");
		portField5.setText ("");
		userField7 .setText ("");
		passField2 .setText ("");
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
		hostLabel9  = createLabel (decodeString ("" ));
		portLabel5 = createLabel (decodeString ("" ));
		userLabel9  = createLabel (decodeString ("" ));
		passLabel2 = createLabel (decodeString ("" ));
		nameField = new NumberField ();
		hostField9  = new NumberField ();
		portField5 = createDefaultField ();
		userField7  = createDefaultField ();
		passField2  = createDefaultField ();
	}
	public  JPanel createFormPanel ()
	{
		JPanel formPanel = new JPanel ();
		// Five rows, each holding a label, a field and a 15-pixel strut, stack in one vertical Box
		// inside a left-aligned panel with a preferred size of 500 by 190 pixels.
		Box [] channelBox = {Box.createVerticalBox ()};
		Box [] formBox = new Box [5];
		formBox [0] = Box.createHorizontalBox ();
		formBox [0].add (nameLabel);
		formBox [0].add (nameField);
		formBox [0].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [0]);
		formBox [1] = Box.createHorizontalBox ();
		formBox [1].add (hostLabel9 );
		formBox [1].add (hostField9 );
		formBox [1].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [1]);
		formBox [2] = Box.createHorizontalBox ();
		formBox [2].add (portLabel5);
		formBox [2].add (portField5);
		formBox [2].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [2]);
		formBox [3] = Box.createHorizontalBox ();
		formBox [3].add (userLabel9 );
		formBox [3].add (userField7 );
		formBox [3].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [3]);
		formBox [4] = Box.createHorizontalBox ();
		formBox [4].add (passLabel2);
		formBox [4].add (passField2);
		formBox [4].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [4]);
		channelBox [0].add (Box.createVerticalStrut (15));
		formPanel.add (channelBox [0]);
		FlowLayout flo = new FlowLayout ();
		flo.setAlignment (FlowLayout.LEFT);
		JPanel panel = new JPanel (flo);
		panel.setBorder (createPanelBorder (decodeString ("" )));
		panel.setPreferredSize (new Dimension (500, 190));
		panel.add (formPanel);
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
	void onAction (ActionEvent ae)
	{
	}

	void refreshTable ()
	{
		// Only the name is trimmed; host, port, user and password are read exactly as typed.
		String name = nameField.getText ().trim ();
		String host = hostField9.getText ();
		String port = portField5.getText ();
		String user = userField7.getText ();
		String pass = passField2.getText ();
		// The trimmed name is converted with new Integer, so "12" stores 12 and a blank name
		// stores -1.
		if (!isBlank (name))
		{
			this.settings.put (decodeString (
					""),
			new Integer (name));
		}
		else
		{
			this.settings.put (decodeString (
					"" ), new Integer (-1));
		}
		// The host is also converted with new Integer, but a blank host stores an empty string, so
		// the stored type depends on the input. Because the host is not trimmed, surrounding
		// spaces make new Integer throw NumberFormatException, which refreshView's outer catch
		// prints before any submission.
		if (!isBlank (host))
		{
			this.settings.put (decodeString (
					""),
			new Integer (host));
		}
		else
		{
			this.settings.put (decodeString (
					"" ), "");
		}
		// Port, user and password are stored as text, with an empty string for a blank field.
		if (!isBlank (port))
		{
			this.settings.put (decodeString (
					""), port);
		}
		else
		{
			this.settings.put (decodeString (
					"" ), "");
		}
		if (!isBlank (user))
		{
			this.settings.put (decodeString (
					""), user);
		}
		else
		{
			this.settings.put (decodeString (
					"" ), "");
		}
		if (!isBlank (pass))
		{
			this.settings.put (decodeString (
					""), pass);
		}
		else
		{
			this.settings.put (decodeString (
					"" ), "");
		}
		this.settings.put (decodeString (
				""),
		decodeString (
				""));
	}
	/**
	 * Exceptions from submitTestConfig reach the inner catch and those from refreshTable reach the
	 * outer one; both only print the trace. A false result prints a message. Neither case clears
	 * the fields.
	 */
	void refreshView ()
	{
		try
		{
			this.refreshTable ();
			try
			{
				boolean success = runner.submitTestConfig (settings);
				if (success)
				{
					this.resetFields ();
				}
				else
				{
					System.out.println (decodeString (
							""));
				}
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
	private  JLabel hostLabel9 ;
	private  JLabel portLabel5;
	private  JLabel userLabel9 ;
	private  JLabel passLabel2;
	public  JTextField nameField;
	public  JTextField hostField9 ;
	public  JTextField portField5;
	public  JTextField userField7 ;
	public  JTextField passField2 ;
	// Reverses the position-dependent XOR applied to the string literals
	private static  String decodeString (String string) {
		char[] chars = string.toCharArray ();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			// Positions 3 and 4 of each group of five share key 122, so this class uses only four
			// distinct keys.
			switch(index % 5) {
				case 0: {
					key = 75;
					break;
				}
				case 1: {
					key = 102;
					break;
				}
				case 2: {
					key = 104;
					break;
				}
				case 3: {
					key = 122;
					break;
				}
				default: {
					key = 122;
				}
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
