/*
 * Collects a host and a port in a two-row Swing form on top of AppConfig and submits them to the
 * parent MainWindow through submitPortCheck. The constructor seeds the base model from PortCheck's
 * user test properties, builds both NumberFields and records the panel as the static instance.
 * refreshView runs refreshTable to fill the inherited settings and then submits them. It clears
 * the form through resetFields only when the submission returns true.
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
import com.ixravik.monitor.test.PortCheck;

public class PortConfigPanel extends AppConfig
{
	public PortConfigPanel (MainWindow parent)
	{
		this.fillServerModel (new PortCheck ().getUserTestProperties ());
		runner = parent;
		initComponents ();
		this.setLayout (new BorderLayout ());
		this.setBorder (createPanelBorder (decodeString ("" )));
		instance21  = this;
	}
	public MainWindow runner = null;
	/**
	 * Returned by getInstance; null before the first panel is constructed, then overwritten by
	 * each new one.
	 */
	public static PortConfigPanel instance21  = null;
	public static PortConfigPanel getInstance ()
	{
		return instance21 ;
	}
	/**
	 * Empties both fields, then sets the inherited controls back to their starting state
	 * (customValueField disabled and read-only, combos at index 0, modeTwoRadio selected) before
	 * resetAllFields.
	 */
	public  void resetFields ()
	{
		hostField11 .setText ("");
		portField6 .setText ("");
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
		this.resetAllFields ();
	}
	private  void initComponents ()
	{
		hostLabel11 = createLabel (decodeString ("" ));
		portLabel6 = createLabel (decodeString ("" ));
		hostField11 = new NumberField ();
		portField6 = new NumberField ();
	}
	public JPanel createFormPanel ()
	{
		JPanel formPanel = new JPanel ();
		// Two rows, each holding a label, a NumberField and a 15-pixel strut, are stacked
		// vertically and wrapped in a left-aligned panel with a preferred size of 500 by 135
		// pixels.
		Box [] channelBox = {Box.createVerticalBox ()};
		Box [] formBox = new Box [5];
		formBox [0] = Box.createHorizontalBox ();
		formBox [0].add (hostLabel11);
		formBox [0].add (hostField11);
		formBox [0].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [0]);
		formBox [1] = Box.createHorizontalBox ();
		formBox [1].add (portLabel6);
		formBox [1].add (portField6);
		formBox [1].add (Box.createVerticalStrut (15));
		channelBox [0].add (formBox [1]);
		channelBox [0].add (Box.createVerticalStrut (15));
		formPanel.add (channelBox [0]);
		FlowLayout flo = new FlowLayout ();
		flo.setAlignment (FlowLayout.LEFT);
		JPanel panel = new JPanel (flo);
		panel.setPreferredSize (new Dimension (500, 135));
		panel.setBorder (createPanelBorder (decodeString ("" )));
		panel.add (formPanel);
		return panel;
	}

	public JPanel createButtonPanel ()
	{
		FlowLayout flo = new FlowLayout ();
		flo.setAlignment (FlowLayout.RIGHT);
		JPanel panel = new JPanel (flo);
		panel.add (addButton);
		panel.add (removeButton);

		return panel;
	}

	void refreshTable ()
	{
		// The host text is converted with new Integer, so "42" stores 42 and a blank field stores
		// -1. Non-numeric text throws NumberFormatException, which the outer catch in refreshView
		// prints, and nothing is submitted.
		String host = hostField11 .getText ().trim ();
		String port = portField6 .getText ().trim ();
		if (!isBlank (host))
		{
			this.settings.put (decodeString (
							"" ), 
					new Integer (host));
		}
		else
		{
			this.settings.put (decodeString (
							"" ), 
					new Integer (-1));
		}
		// The port is stored as text, not as a number; a blank field stores an empty string.
		if (!isBlank (port))
		{
			this.settings.put (decodeString (
							"" ), 
					port);
		}
		else
		{
			this.settings.put (decodeString (
							"" ), 
					"");
		}
		this.settings.put (decodeString (
						""), 
				decodeString (
						""));

	}
	/**
	 * A false result prints a message and leaves the fields filled. Unlike LoginPanel2, a success
	 * prints nothing. An exception from either step is printed and also leaves the fields as they
	 * are.
	 */
	void refreshView ()
	{
		try
		{
			this.refreshTable ();
			try
			{
				boolean success = runner.submitPortCheck (settings);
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
	void onAction (ActionEvent ae)
	{
	}
	private  JLabel hostLabel11 ;
	private  JLabel portLabel6;
	public  JTextField hostField11 ;
	public  JTextField portField6;
	// Reverses the position-dependent XOR applied to the string literals
	private static  String decodeString (String string) {
		char[] chars = string.toCharArray ();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			// Uses the same scheme as the other panels with this class's own five keys; index 4,
			// and every fifth index after it, takes the default branch and key 109.
			int key;
			switch(index % 5) {
				case 0: {
					key = 27;
					break;
				}
				case 1: {
					key = 105;
					break;
				}
				case 2: {
					key = 40;
					break;
				}
				case 3: {
					key = 56;
					break;
				}
				default: {
					key = 109;
				}
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}
}
