/*
 * Builds a Swing dialog that edits the string array held by a StringArrayEditor. It is modal when
 * built for an owning editor. A mode combo and a type combo choose what is stored, a card panel
 * shows either a read-only note or two text fields, and OK and Cancel buttons close it. The
 * owning-editor constructor builds the widgets first, then loadValues copies the editor's array
 * into the combos and fields. Combo picks reach actionPerformed, which swaps cards or enables the
 * fields. On OK, saveValues fills slots 0 to 3 of the same array and hands it back through
 * editor.setValue.
 */
package com.ixravik.applet.table;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A dialog used as the custom editor of a StringArrayEditor.
 */
public class ArrayEditorDialog extends JDialog implements ActionListener {
	/**
	 * Holds the two cards; the names given when adding them in initComponents must equal the names
	 * passed to CardLayout.show in actionPerformed.
	 */
	JPanel cardPanel = null;
	
	// Reference to the editor for storing changes
	StringArrayEditor editor = null;
	
	// Combo for choosing the mode
	JComboBox modeCombo = null;
	
	// Combo for choosing the type
	JComboBox typeCombo = null;
	
	// Text fields for the values
	JTextField secondField = null;
	JTextField unusedField1 = null;
	JTextField unusedField2 = null;
	JTextField firstField = null;
	
	// Variables used to unpack values from the editor
	String mode = null;
	String text = null;
	
	String type = null;
	String extra = null;
	
	String spare = null;
	String spare2 = null;
	/**
	 * After loadValues this is the very array editor.getValue returned, so writes here change the
	 * editor's array too; saveValues needs at least four slots.
	 */
	String values[] = null;
	
	/**
	 * Standalone constructor used by main: no owner frame, a fresh editor, and a ten-slot array
	 * instead of values loaded from an editor.
	 */
	public ArrayEditorDialog() {
		editor = new StringArrayEditor();
		initComponents();
		// Allocated only after initComponents, and loadValues is not called, so the combos keep
		// their first items.
		values = new String[10];
	}

	/**
	 * Widgets are built before loadValues because loading selects combo indexes and fills text
	 * fields that must already exist.
	 */
	public ArrayEditorDialog(StringArrayEditor owningEditor) {
		// A new hidden JFrame serves as owner so the dialog can be modal.
		super(new JFrame(), true);
		editor = owningEditor;
		initComponents();
		loadValues();
	}

	/**
	 * Lays out the settings rows above the card stack above the buttons, reusing one GridBagLayout
	 * and one constraints object for both the settings panel and the outer panel. Each
	 * setConstraints call copies lc for its component, so later edits don't move earlier
	 * components, but the WEST anchor set first carries into every later placement.
	 */
	protected void initComponents() {
		String[] typeItems = {decode(""), decode("")};
		String[] modeItems = {decode(""), decode("")};
		
		JPanel settingsPanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints lc = new GridBagConstraints();
		settingsPanel.setLayout(layout);
		
		JLabel l1 = new JLabel(decode(""));
		modeCombo = new JComboBox(modeItems);
		modeCombo.addActionListener(this);
		modeCombo.setToolTipText(decode(""));
		
		JLabel l2 = new JLabel(decode(""));
		typeCombo = new JComboBox(typeItems);
		typeCombo.addActionListener(this);
		typeCombo.setToolTipText(decode(""));
		
		lc.gridx = 0;
		lc.gridy = 0;
		lc.anchor = GridBagConstraints.WEST;
		lc.insets = new Insets(10, 0, 0, 0);
		layout.setConstraints(l1, lc);
		settingsPanel.add(l1);

		lc.gridx = 1;
		lc.gridy = 0;
		lc.insets = new Insets(10, 20, 0, 0);
		layout.setConstraints(modeCombo, lc);
		settingsPanel.add(modeCombo);
		
		lc.gridx = 0;
		lc.gridy = 1;
		lc.insets = new Insets(10, 0, 0, 0);
		layout.setConstraints(l2, lc);
		settingsPanel.add(l2);
		
		lc.gridx = 1;
		lc.gridy = 1;
		lc.insets = new Insets(10, 20, 0, 0);
		layout.setConstraints(typeCombo, lc);
		settingsPanel.add(typeCombo);
		
		// Layout card stack
		cardPanel = new JPanel();
		cardPanel.setLayout(new CardLayout());
		cardPanel.add(decode(""), createListPanel());
		
		cardPanel.add(decode(""), createFieldsPanel());
		
		// Add the elements to the entire panel
		JPanel panel = new JPanel();
		panel.setLayout(layout);
		
		lc.gridx = 0;
		lc.gridy = 0;
		lc.insets = new Insets(10, 10, 0, 30);
		layout.setConstraints(settingsPanel, lc);
		panel.add(settingsPanel);

		lc.gridx = 0;
		lc.gridy = 1;
		lc.insets = new Insets(10, 10, 0, 30);
		layout.setConstraints(cardPanel, lc);
		panel.add(cardPanel);
		
		JPanel buttons = createButtonPanel();
		lc.gridx = 0;
		lc.gridy = 2;
		// The left inset of 140 pushes the button row to the right within the outer grid.
		lc.insets = new Insets(20, 140, 0, 0);
		layout.setConstraints(buttons, lc);
		panel.add(buttons);
		
		getContentPane().add(panel);
	}

	public Dimension getPreferredSize() {
		return new Dimension(650, 370);
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel();
		JButton ok = new JButton(decode(""));
		ok.setActionCommand(decode(""));
		ok.addActionListener(this);
		ok.setToolTipText(decode(""));
		panel.add(ok);
		
		JButton cancel = new JButton(decode(""));
		cancel.setActionCommand(decode(""));
		cancel.addActionListener(this);
		cancel.setToolTipText(decode(""));
		panel.add(cancel);

		return panel;
	}
	
	private JPanel createFieldsPanel() {
		JPanel panel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints lc = new GridBagConstraints();
		panel.setLayout(layout);
		
		JLabel l1 = new JLabel(decode(""));
		firstField = new JTextField(20);
		firstField.setToolTipText(decode(""));
		
		JLabel l2 = new JLabel(decode(""));
		secondField = new JTextField(20);
		secondField.setToolTipText(decode(""));
		
		JTextArea tr = new JTextArea(7, 20);
		tr.setEditable(false);
		tr.setBackground(Color.lightGray);
		tr.setText(decode(""));
		tr.append(decode(""));
		tr.append(decode(""));
		tr.append(decode(""));
		tr.append(decode(""));
		
		lc.gridx = 0;
		lc.gridy = 0;
		lc.anchor = GridBagConstraints.WEST;
		lc.insets = new Insets(10, 0, 10, 0);
		layout.setConstraints(l1, lc);
		panel.add(l1);
		
		lc.gridx = 1;
		lc.gridy = 0;
		lc.insets = new Insets(10, 20, 10, 0);
		layout.setConstraints(firstField, lc);
		panel.add(firstField);
		
		lc.gridx = 0;
		lc.gridy = 1;
		lc.insets = new Insets(10, 0, 10, 0);
		layout.setConstraints(l2, lc);
		panel.add(l2);
		
		lc.gridx = 1;
		lc.gridy = 1;
		lc.insets = new Insets(10, 20, 10, 0);
		layout.setConstraints(secondField, lc);
		panel.add(secondField);
		
		lc.gridx = 0;
		lc.gridy = 2;
		// The note spans both columns beneath the two label and field rows.
		lc.gridwidth = 2;
		lc.weightx = 2;
		lc.insets = new Insets(10, 0, 10, 0);
		layout.setConstraints(tr, lc);
		panel.add(tr);
		
		return panel;
	}
	
	private JPanel createListPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		
		JTextArea text = new JTextArea(5, 30);
		text.setEditable(false);
		text.setPreferredSize(new Dimension(140, 60));
		text.setBackground(Color.lightGray);
		text.setText(decode(""));
		
		panel.add(BorderLayout.CENTER, text);
		return panel;
	}
	
	/**
	 * Invoked when a button is pressed or a combo selection changes
	 */
	public void actionPerformed(ActionEvent e) {
		// Buttons are told apart by action command; every other event is treated as coming from a
		// combo, so only the two combos and these two buttons may register this listener.
		if (e.getActionCommand().equals(decode(""))) {
			// Save the value to the editor, and then exit
			saveValues();
			dispose();
		} else if (e.getActionCommand().equals(decode(""))) {
			dispose();
		} else {
			// Choose which card to display or whether the fields are enabled.
			JComboBox cb = (JComboBox)e.getSource();
			String pick = (String)cb.getSelectedItem();
			// Both combos feed this one chain: the first two picks switch cards and the last two
			// turn the type combo and both fields on or off, so the item texts of the two combos
			// must differ from each other.
			if (pick.equals(decode(""))) {
				((CardLayout)cardPanel.getLayout()).show(cardPanel, decode(""));
			} else if (pick.equals(decode(""))) {
				((CardLayout)cardPanel.getLayout()).show(cardPanel, decode(""));
			} else if (pick.equals(decode(""))) {
				setFieldsEnabled(true);
			} else if (pick.equals(decode(""))) {
				setFieldsEnabled(false);
			}
		}
	}
	
	/**
	 * Save values in the values field and then pack them in the
	 * string array in the editor.
	 */
	void saveValues() {
		// Mode index 0 stores a mode tag and then a type. Type index 1 stores only a tag in slot 1
		// and leaves slots 2 and 3 as they were; any other type stores the trimmed fields, so "  a
		// " and "b" become "a" and "b". Any other mode nulls slots 1 to 3.
		if (modeCombo.getSelectedIndex() == 0) {
			values[0] = decode("");
			
			if (typeCombo.getSelectedIndex() == 1) {
				values[1] = decode("");
				editor.setValue(values);
				return;
			} else {
				values[1] = decode("");
				values[2] = firstField.getText().trim();
				values[3] = secondField.getText().trim();
				editor.setValue(values);
				return;
			}
		} else {
			values[0] = decode("");
			values[1] = null;
			values[2] = null;
			values[3] = null;
			editor.setValue(values);
			return;
		}
	}
	
	/**
	 * Toggles the type combo together with both fields, so the type can't change while the fields
	 * are off.
	 */
	private void setFieldsEnabled(boolean flag) {
		typeCombo.setEnabled(flag);
		firstField.setEnabled(flag);
		secondField.setEnabled(flag);
	}
		
	/**
	 * Take the values from the editor (editor.getValue) and
	 * put each value where it belongs...
	 */
	private void loadValues() {
		// Unpack the values to extract the attributes..
		values = (String[])editor.getValue();
		// values[0] must be non-null since it is trimmed below; values[1] must be non-null too
		// whenever the mode check passes.
		mode = values[0];
		type = values[1];
		
		// Choose mode configuration..
		if (mode.trim().equals(decode(""))) {
			// Each setSelectedIndex fires an action event to actionPerformed, so selecting here
			// switches cards or enables fields just as a user pick would.
			modeCombo.setSelectedIndex(1);
			typeCombo.setSelectedIndex(1);
			return;
		}
		// A mode matching neither expected tag leaves both combos at their defaults.
		if (!mode.trim().equals(decode(""))) {
			return;
		}
		
		modeCombo.setSelectedIndex(0);

		// Choose type configuration..
		if (type.trim().equals(decode(""))) {
			typeCombo.setSelectedIndex(0);
			
			// Extract the fields, stopping at the first one that is null..
			if (values[2] == null) {
				// Slots are read in order and reading stops at the first null, so a null slot 2
				// leaves both fields untouched.
				System.out.println(decode(""));
				return;
			}
			text = values[2];
			firstField.setText(text);
			if (values[3] == null) {
				System.out.println(decode(""));
				return;
			}
			extra = values[3];
			secondField.setText(extra);
			return;
		}
		// An unknown type tag leaves typeCombo at its default; only the second expected tag
		// selects index 1.
		if (!type.trim().equals(decode(""))) {
			return;
		}
		
		typeCombo.setSelectedIndex(1);
	}
	
	public static void main(String args[]) {
		JFrame frame = new JFrame(decode(""));
		ArrayEditorDialog ad = new ArrayEditorDialog();
		ad.setVisible(true);
	}
	
	/**
	 * Decodes a string encoded with a repeating five-value XOR key.
	 */
	private static String decode(String data) {
		// Each char is XORed with a key chosen by its index modulo 5, so applying decode twice
		// gives back the input.
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 13;
				break;
				case 1:
					key = 109;
				break;
				case 2:
					key = 50;
				break;
				case 3:
					key = 58;
				break;
				default:
					key = 7;
				break; 
			}
			buf[i] = (char)(buf[i] ^ key);
		}
		return new String(buf);
	}
}
