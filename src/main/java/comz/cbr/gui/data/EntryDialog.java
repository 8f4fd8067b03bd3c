/*
 * Modal form that creates or updates one entry of a TreeFrame group. It collects a name, key text,
 * one of three choices, a value and notes, and hands them back to the owning TreeFrame. The frame
 * opens it with the group label as parentKey. For an edit, the frame first calls setValues, which
 * switches the dialog to edit mode and remembers the old name. The OK, Cancel and choose buttons
 * reach save, cancel and chooseFromList through listener objects. Several branches depend on the
 * shared static XmlListPanel.mode, and every UI text passes through decrypt.
 */
package comz.cbr.gui.data;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdom.Document;

/**
 * Dialog for adding an entry to a group of the tree or for editing one.
 */
public class EntryDialog extends JDialog
{
	JPanel formPanel = new JPanel();
	JPanel buttonPanel = new JPanel();
	FlowLayout buttonLayout = new FlowLayout();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JLabel nameLabel = new JLabel();
	JLabel keyLabel = new JLabel();
	JLabel notesLabel = new JLabel();
	JTextField nameField = new JTextField();
	JTextField keyField = new JTextField();
	JScrollPane notesScroll = new JScrollPane();
	JLabel choiceLabel = new JLabel();
	ButtonGroup buttonGroup = new ButtonGroup();
	JComboBox choiceBox = new JComboBox();

	JTextArea notesArea = new JTextArea();
	/**
	 * Receives the results in save. It is set by casting the constructor's frame, so it is null
	 * when the no-argument constructor is used.
	 */
	TreeFrame parentFrame;
	/**
	 * Label of the group the entry belongs to; it is passed unchanged to the frame's add and
	 * update calls.
	 */
	String parentKey;
	boolean editMode = false;   // indicates whether open for add or edit
	/**
	 * Lets addNodeData find the entry being replaced, even after the user has changed the name
	 * field.
	 */
	String originalName;   // if edit mode, store the original name

	GridBagLayout dialogLayout = new GridBagLayout();

	JLabel valueLabel = new JLabel();
	JTextField valueField = new JTextField();
	JButton chooseButton = new JButton();
	GridBagLayout formLayout = new GridBagLayout();

	public EntryDialog(Frame frame, String title, boolean modal,
		String parentKey)
	{
		super(frame, title, modal);

		try
		{
			// A frame that is not a TreeFrame makes this cast throw. The exception is printed and
			// swallowed, so neither initComponents nor pack runs.
			this.parentFrame = (TreeFrame) frame;
			this.parentKey = parentKey;
			initComponents();
			pack();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public EntryDialog()
	{
		// Leaves parentFrame and parentKey null; main uses this form to show the dialog on its
		// own.
		this(null, "", false, null);
	}

	/**
	 * Lays out the form on a GridBagLayout with labels in column 0 and inputs spanning columns 1
	 * and 2. Rows 0 to 4 hold name, key, choice, value with the choose button, and notes. The form
	 * goes in dialog row 0 and the button bar in row 1.
	 */
	void initComponents() throws Exception
	{
		int n = XmlListPanel.mode;
		formPanel.setLayout(formLayout);
		buttonPanel.setLayout(buttonLayout);
		okButton.setText(decrypt(""));
		okButton.addActionListener(new SaveListener(this));
		cancelButton.setText(decrypt(""));
		cancelButton.addActionListener(new CancelListener(this));
		buttonLayout.setHgap(10);
		buttonLayout.setVgap(10);
		nameLabel.setToolTipText("");
		nameLabel.setText(decrypt(""));
		keyLabel.setText(decrypt(""));
		notesLabel.setText(decrypt(""));
		choiceLabel.setText(decrypt(""));
		this.setTitle(decrypt(""));
		getContentPane().setLayout(dialogLayout);
		valueLabel.setText(decrypt(""));
		valueField.setPreferredSize(new Dimension(100, 21));
		// Style 1 is Font.BOLD, at 12 points.
		chooseButton.setFont(new java.awt.Font(decrypt(""), 1, 12));
		chooseButton.setText(decrypt(""));
		chooseButton.addActionListener(new ChooseListener(this));
		getContentPane().add(buttonPanel,
			new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 294, -6));
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		getContentPane().add(formPanel,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.SOUTHEAST, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 89, 0));
		formPanel.add(nameField,
			new GridBagConstraints(1, 0, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(18, 23, 0, 112), 186, 0));
		formPanel.add(nameLabel,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(18, 15, 0, 26), 0, 0));
		formPanel.add(keyLabel,
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(21, 15, 0, 29), 0, 0));
		formPanel.add(choiceLabel,
			new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(25, 15, 0, 33), 0, 0));
		formPanel.add(choiceBox,
			new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
				new Insets(22, 23, 0, 112), 68, 0));
		formPanel.add(notesLabel,
			new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(32, 15, 74, 0), 0, 2));
		formPanel.add(notesScroll,
			new GridBagConstraints(1, 4, 2, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(25, 23, 13, 112), 181, 66));
		formPanel.add(valueLabel,
			new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(22, 15, 0, 15), 0, 0));
		formPanel.add(valueField,
			new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(20, 22, 0, 0), 37, 0));
		formPanel.add(keyField,
			new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(19, 21, 0, 112), 154, 0));
		// The choose button shares row 3 with valueField and takes column 2, which the other
		// inputs span.
		formPanel.add(chooseButton,
			new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(20, 0, 0, 112), 5, -6));
		// The text area goes into the scroll pane's viewport so that long notes scroll.
		notesScroll.getViewport().add(notesArea, null);
		// The positions 0 to 2 of these three items are what save and setValues map to and from
		// the group text.
		choiceBox.addItem(decrypt(""));
		choiceBox.addItem(decrypt(""));
		choiceBox.addItem(decrypt(""));
		keyField.setText(decrypt(""));
		// Outside mode 0, every dialog built flips the shared Settings.flag.
		if (n != 0)
		{
			Settings.flag = Settings.flag ? false : true;
		}
	}

	/**
	 * Reads the form, reports it to parentFrame and closes the dialog. In mode 0, an empty name,
	 * key or notes field returns early and leaves the dialog open for correction; the selected
	 * combo index then sets the group. Outside mode 0 no field is checked and group keeps its
	 * initial value.
	 */
	void save(ActionEvent e)
	{
		int n = XmlListPanel.mode;
		String name = nameField.getText();
		String keyboard = keyField.getText();
		String notes = notesArea.getText();
		String group = "";
		boolean flag = name.equals("");
		if (n == 0)
		{
			if (flag == true)
			{
				return;
			}
			flag = keyboard.equals("");
		}
		if (n == 0)
		{
			if (flag == true)
			{
				return;
			}
			flag = notes.equals("");
		}
		if (n == 0)
		{
			if (flag == true)
			{
				return;
			}
		}
		if (n == 0)
		{
			// In mode 0 each case breaks, so only the selected index's assignment runs. An index
			// outside 0 to 2 leaves group as initialised.
			switch (choiceBox.getSelectedIndex())
			{
				case 0:
				{
					group = "";
					if (n == 0)
					{
						break;
					}
				}
				case 1:
				{
					group = "";
					if (n == 0)
					{
						break;
					}
				}
				case 2:
				{
					group = "";
					if (n == 0)
					{
						break;
					}
				}
				default:
					break;
			}
			// In mode 0 the choice between update and add rests only on editMode; outside it, flag
			// still holds the empty-name test from above.
			flag = editMode == true;
		}
		if (flag == true)
		{
			// Edit mode updates the entry found by originalName under parentKey; outside mode 0 a
			// new child is added as well.
			parentFrame.addNodeData(parentKey, originalName, name, keyboard,
				group, notes);
			if (n != 0)
			{
				parentFrame.addChildNode(parentKey, name, keyboard, group, notes);
			}
		}
		else
		{
			// Appends the entry as a new child of the parentKey group.
			parentFrame.addChildNode(parentKey, name, keyboard, group, notes);
		}
		dispose();
	}

	void cancel(ActionEvent e)
	{
		dispose();
	}

	public static void main(String[] args)
	{
		EntryDialog editor = new EntryDialog();
		editor.show();
	}

	/**
	 * Expects at least two elements, an Integer count and a String key. The count is written as
	 * decimal text into valueField, and an element of the wrong type throws ClassCastException.
	 */
	protected void updateCount(Object[] items)
	{
		Integer count = (Integer) items[0];
		String key = (String) items[1];
		valueField.setText(String.valueOf(count));
	}

	/**
	 * Opens a modal picker over the backup document from XmlFileStore. A read failure is printed
	 * and leaves doc null, which shows an error box instead. The OK listener gets the list panel
	 * and the picker so it can read the choice and close it, while Cancel only closes. Because the
	 * picker is modal, show blocks until one of them disposes it.
	 */
	void chooseFromList(ActionEvent e)
	{
		Document doc = null;
		try
		{
			XmlFileStore store = new XmlFileStore();
			doc = store.readBackupDocument();
		}
		catch (SQLException e2)
		{
			e2.printStackTrace();
		}
		catch (Exception e3)
		{
			e3.printStackTrace();
		}
		if (doc == null)
		{
			JOptionPane.showMessageDialog(this, decrypt(""),
				decrypt(""), JOptionPane.ERROR_MESSAGE);
			return;
		}
		XmlListPanel listPanel = new XmlListPanel(doc, true);
		JDialog dialog = new JDialog(this, decrypt(""), true);
		dialog.getContentPane().setLayout(new BorderLayout());
		JButton okButton = new JButton(decrypt(""));
		okButton.addActionListener(new ChooseConfirmListener(this, listPanel,
			dialog));
		JButton cancelButton = new JButton(decrypt(""));
		cancelButton.addActionListener(new CloseDialogListener(this, dialog));
		JPanel buttonPanel = new JPanel(new FlowLayout(1, 5, 15));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		dialog.getContentPane().add(listPanel, BorderLayout.CENTER);
		dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		dialog.setSize(400, 420);
		// -- most of the following code is for displaying a dialog in
		// -- the center of the screen
		java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit();
		// Example: on a 1280 by 800 screen the 400 by 420 picker lands at (440, 190). Clamping the
		// size to the screen keeps both offsets from going negative.
		java.awt.Dimension screenSize = toolkit.getScreenSize();
		java.awt.Dimension dialogSize = dialog.getSize();
		if (dialogSize.height > screenSize.height)
			dialogSize.height = screenSize.height;
		if (dialogSize.width > screenSize.width)
			dialogSize.width = screenSize.width;
		dialog.setLocation((screenSize.width - dialogSize.width) / 2,
			(screenSize.height - dialogSize.height) / 2);
		dialog.show();
	}

	/**
	 * Fills the form from an existing entry and makes save update instead of add. It must run
	 * before the dialog is shown, since a modal show blocks the caller. The label also becomes
	 * originalName, the tooltip goes to the key field and the shortcut to the notes area.
	 */
	public void setValues(String label, String tooltip, String group,
		String shortcut)
	{
		int n = XmlListPanel.mode;
		editMode = true; // since we're populating values, must be in edit mode
		originalName = label;
		nameField.setText(label);
		keyField.setText(tooltip);
		notesArea.setText(shortcut);
		boolean flag = group.equals("");
		// In mode 0 the block tests the group in turn: a first match selects index 0 and leaves
		// the block, and the next test may select 1. The last test after the block may select 2.
		// Outside mode 0 the block is skipped and only that last test applies.
		check:
		{
			if (n == 0)
			{
				if (flag == true)
				{
					choiceBox.setSelectedIndex(0);
					if (n == 0)
					{
						flag = group.equals("");
						break check;
					}
				}
				flag = group.equals("");
			}
			if (n == 0)
			{
				if (flag == true)
				{
					choiceBox.setSelectedIndex(1);
				}
				flag = group.equals("");
			}
		}
		if (flag == true)
		{
			choiceBox.setSelectedIndex(2);
		}
	}

	/**
	 * XORs each character with a key picked by its position modulo 5; for example, position 7 uses
	 * the case-2 key. Applying it twice returns the input, one character per step.
	 */
	private static String decrypt(String string)
	{
		char[] cs = string.toCharArray();
		int length = cs.length;
		int i = 0;
		// the first character is handled before the length is checked
		while (i < length)
		{
			char key;
			switch (i % 5)
			{
				case 0:
				{
					key = 90;
					break;
				}
				case 1:
				{
					key = 67;
					break;
				}
				case 2:
				{
					key = 92;
					break;
				}
				case 3:
				{
					key = 113;
					break;
				}
				default:
				{
					key = 62;
					break;
				}
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		return new String(cs);
	}

}
