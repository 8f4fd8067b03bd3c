/*
 * Edits optional minimum and maximum limits of ChartItem values taken from a map. The constructor
 * builds the layout, installs the renderer, selection and focus listeners, disables both text
 * fields and fills the list from the map's values. onMinCheckChanged and onMaxCheckChanged keep
 * each field enabled only while its box is ticked. showItem copies an item's limits into the
 * controls, and applyValues writes them back into target, storing -1.0 for an unchecked box.
 */
package comz.cbr.gui.dialogs;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

import comz.cbr.gui.chart.ChartItem;

public class ItemLimitPanel extends JPanel {

	/**
	 * Values must be ChartItem instances, since fillList casts each one.
	 */
	protected HashMap items;
	/**
	 * Item that applyValues writes to; null after construction, so it must be set before
	 * applyValues runs or that call throws NullPointerException.
	 */
	protected ChartItem target;

	public ItemLimitPanel(HashMap items) {

		this.items = items;
		initComponents();
		
		itemList.setCellRenderer(new HighlightCellRenderer(this));
		itemList.addListSelectionListener(new ItemSelectionListener(this));

		// Both fields start disabled to match the boxes, which start unchecked.
		minField.setEnabled(false);
		maxField.setEnabled(false);
		target = null;
		
		minField.addFocusListener(new MinFieldFocusHandler(this));
		maxField.addFocusListener(new MaxFieldFocusHandler(this));

		fillList();

	}

	/**
	 * The event itself is not inspected; only the box's current state decides.
	 */
	protected void onMaxCheckChanged(ChangeEvent e) {

		if (maxCheck.isSelected()) {
			maxField.setEnabled(true);
		} else {
			maxField.setEnabled(false);
		}

	}

	protected void onMinCheckChanged(ChangeEvent e) {

		if (minCheck.isSelected()) {
			minField.setEnabled(true);
		} else {
			minField.setEnabled(false);
		}

	}
	
		
	// add the map's items to the list

	protected void fillList() {

		DefaultListModel model = new DefaultListModel();
		// List order follows HashMap key iteration, which is not sorted; an empty map gives an
		// empty list.
		Iterator iter = items.keySet().iterator();
		Object key;
		while (iter.hasNext()) {
			key = iter.next();
			model.addElement((ChartItem) items.get(key));
		}

		itemList.setModel(model);

	}

	protected void showItem(ChartItem item) {

		// Limits are doubles truncated toward zero, and only values above zero count as set: a
		// minimum of 2.7 shows as 2, while 0.5 truncates to 0 and leaves the box unchecked with an
		// empty field, as does the -1.0 written by applyValues.
		int value = (int) item.getMinimum();
		if (value > 0) {
			minCheck.setSelected(true);
			minField.setText(String.valueOf(value));
		} else {
			minField.setText("");
			minCheck.setSelected(false);
		}

		value = (int) item.getMaximum();
		if (value > 0) {
			maxCheck.setSelected(true);
			maxField.setText(String.valueOf(value));
		} else {
			maxField.setText("");
			maxCheck.setSelected(false);
		}

	}

	/**
	 * Resets the controls to the unchecked, empty state without touching target.
	 */
	protected void clearFields() {

		minField.setText("");
		minCheck.setSelected(false);
		maxField.setText("");
		maxCheck.setSelected(false);

	}

	/**
	 * Maximum is handled before minimum, so a valid maximum is stored even if the minimum text
	 * then fails to parse. On a parse failure an error dialog is shown, focus returns to that
	 * field and target keeps its old value; an unchecked box writes -1.0 whatever its field holds.
	 * Text is parsed as an int, so "3.5" fails.
	 */
	protected void applyValues() {

		if (maxCheck.isSelected()) {
			try {
				String number = maxField.getText();
				target.setMaximum(Integer.parseInt(number));
			} catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(this,
						xorDecode(""),
						xorDecode(""), JOptionPane.ERROR_MESSAGE);
				maxField.requestFocus();
			}
		} else {
			target.setMaximum(-1.0);
		}

		if (minCheck.isSelected()) {
			try {
				String number = minField.getText();
				target.setMinimum(Integer.parseInt(number));
			} catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(this,
						xorDecode(""),
						xorDecode(""), JOptionPane.ERROR_MESSAGE);
				minField.requestFocus();
			}
		} else {
			target.setMinimum(-1.0);
		}
		
	}

	/**
	 * Standalone preview with an empty map, so the list is empty and target stays null.
	 */
	public static void main(String[] args) {

		
		JFrame frame = new JFrame(xorDecode(""));
		frame.setContentPane(new ItemLimitPanel(new HashMap()));
		frame.setSize(400, 168);
		frame.setVisible(true);
		
	}

	/**
	 * Places the list at grid cell (0,0), filling both ways, and the limit panel below it at
	 * (0,1), stretched horizontally. Inside the limit panel the minimum checkbox and field share
	 * row 0 through relative placement, while the maximum pair is placed explicitly in row 1,
	 * columns 0 and 1. Font style 0 is plain.
	 */
	private void initComponents() {

		scrollPane = new JScrollPane();
		itemList = new JList();
		limitPanel = new JPanel();
		minCheck = new JCheckBox();
		minField = new JTextField();
		maxCheck = new JCheckBox();
		maxField = new JTextField();

		GridBagConstraints gridBagConstraints;

		setLayout(new GridBagLayout());

		itemList.setFont(new Font(xorDecode(""), 0, 12));
		scrollPane.setViewportView(itemList);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.weighty = 1.0D;
		add(scrollPane, gridBagConstraints);

		limitPanel.setLayout(new GridBagLayout());

		limitPanel.setBorder(new TitledBorder(null, xorDecode(""), 0, 0,
				new Font(xorDecode(""), 0, 10)));
		minCheck.setFont(new Font(xorDecode(""), 0, 12));
		minCheck.setText(xorDecode(""));
		minCheck.addChangeListener(new MinCheckListener(this));
		
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 0, 5, 0);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		limitPanel.add(minCheck, gridBagConstraints);

		minField.setColumns(6);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		limitPanel.add(minField, gridBagConstraints);

		maxCheck.setFont(new Font(xorDecode(""), 0, 12));
		maxCheck.setText(xorDecode(""));
		maxCheck.addChangeListener(new MaxCheckListener(this));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0D;
		limitPanel.add(maxCheck, gridBagConstraints);
		
		maxField.setColumns(6);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		limitPanel.add(maxField, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0D;
		add(limitPanel, gridBagConstraints);

	}

	// XOR-decodes an encoded string literal

	private static String xorDecode(String xorCipher) {
		
		// Same position-cycled XOR with its own five keys: index 4 falls to the default key 5, and
		// index 5 wraps back to 35. Empty input is returned as is.
		char[] xorArray = xorCipher.toCharArray();
        int keyPos = 0;
        if (xorArray.length > 0) {
        	// decode
        	for (int i=0; i < xorArray.length; i++) {
        		switch (i % 5) {
        			case 0:
        				keyPos = 35;
						break;
        			case 1:
        				keyPos = 20;
						break;
        			case 2:
        				keyPos = 51;
						break;
        			case 3:
        				keyPos = 81;
						break;
        			default :
        				keyPos = 5;
        		}
        		xorArray[i] = (char) (xorArray[i] ^ keyPos);
        	}
        	xorCipher = new String(xorArray);
        } 
        return xorCipher;
	}

	private JScrollPane scrollPane;

	private JTextField maxField;

	private JList itemList;

	private JCheckBox maxCheck;

	private JTextField minField;

	private JCheckBox minCheck;

	private JPanel limitPanel;
	
}
