/*
 * Builds a four-column single-selection table under a header with captions, a date/time value, two
 * green status labels and Refresh/action buttons, then fills it at once in loadData. loadData runs
 * a ProgressAnimator on the status labels while it reads a result Vector. Element 0 is a status
 * code, elements 1 and 2 are row and column counts, and the rest are cell strings in row-major
 * order. On code 0 the table is rebuilt through reshapeRows and the time is stamped. Any other
 * code goes to DialogUtil.showStatus.
 */
package comz.cbr.gui.browse;

import com.ixravik.monitor.test.Settings;

import comz.cbr.gui.tablegrid.CacheTableModel;
import comz.cbr.gui.tablegrid.CellRow;

import comz.cbr.gui.util.DialogUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class ResultPanel extends JPanel {
	
	public static final int CODE_MINUS_THREE = -3;
	public static final int CODE_MINUS_FOUR = -4;
	public static final int CODE_MINUS_FIVE = -5;
	public static final int CODE_MINUS_SIX = -6;
	public static final int CODE_ZERO = 0;
	public static final int CODE_MINUS_TWO = -2;
	public static final int CODE_MINUS_ONE = -1;
	public static final int CODE_TWO = 2;
	public static final int CODE_ONE = 1;
	private JLabel dateTimeCaption;
	private CacheTableModel tableModel;
	private JTable table;
	private String title;
	private JLabel dateTimeValue;
	private JLabel subtitleValue;
	private JLabel subtitleCaption;
	private JLabel titleValue;
	private JLabel firstInfoValue;
	private JLabel secondInfoValue;
	private String subtitle;
	private JLabel titleCaption;
	public JButton actionButton;

	private final int statusCode138 = 138;

	private final int statusCode135 = 135;
	private final int statusCode134 = 134;

	private final int statusCode131 = 131;
	
	private final int statusCode130 = 130;

	private final int statusCode129 = 129;
	
	private final int statusCodeZero = 0;
	
	private final int statusCode180 = 180;

	private final int statusCode133 = 133;

	/**
	 * Construction both builds the components and loads the data on the calling thread, so loading
	 * finishes before the constructor returns.
	 */
	public ResultPanel(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
		initComponents();
		loadData();
	}

	public void initComponents() {

		setLayout(new BorderLayout());
		table = new JTable();
		ColumnSpec columnsSpecs[] = {
				new ColumnSpec(decryptString(""), 180,
						javax.swing.SwingConstants.LEFT),
				new ColumnSpec(decryptString(""), 300,
						javax.swing.SwingConstants.LEFT),
				new ColumnSpec(decryptString(""), 200,
						javax.swing.SwingConstants.LEFT),
				new ColumnSpec(decryptString(""), 170,
						javax.swing.SwingConstants.LEFT) };
		// Sets the preferred widths 180, 300, 200 and 170 for the four left-aligned columns.
		tableModel = new CacheTableModel(columnsSpecs);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Automatic column creation is switched off, so setModel adds no default columns and the
		// loop below is the only source of columns. Without this step each column would appear
		// twice.
		table.setAutoCreateColumnsFromModel(false);
		table.setModel(tableModel);
		table.setPreferredScrollableViewportSize(new Dimension(400, 200));
		for (int k = 0; k < tableModel.columns.length; k++) {
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(tableModel.columns[k].alignment);
			// Each TableColumn binds model index k to its own renderer, which carries the spec's
			// alignment. The editor is null, so no cell editor is set on the column.
			TableColumn column = new TableColumn(k, tableModel.columns[k].width,
					renderer, null);
			table.addColumn(column);
		}

		add(new JScrollPane(table), decryptString(""));
		
	    JPanel topPanel = new JPanel();
		JPanel captionsPanel = new JPanel();
		JPanel valuesPanel = new JPanel();
		dateTimeValue = new JLabel("");
		titleValue = new JLabel(title);
		subtitleValue = new JLabel(subtitle);

		dateTimeCaption = new JLabel(decryptString(""));
		dateTimeCaption.setForeground(Color.blue);
		dateTimeCaption.setLabelFor(dateTimeValue);

		titleCaption = new JLabel(decryptString(""));
		titleCaption.setForeground(Color.blue);
		titleCaption.setLabelFor(titleValue);

		subtitleCaption = new JLabel(decryptString(""));
		subtitleCaption.setForeground(Color.blue);
		subtitleCaption.setLabelFor(subtitleValue);

		firstInfoValue = new JLabel("");
		secondInfoValue = new JLabel("");

		firstInfoValue.setForeground(new Color(0, 150, 0));
		secondInfoValue.setForeground(new Color(0, 150, 0));
		GridBagLayout gridbag= new GridBagLayout();
		GridBagConstraints c= new GridBagConstraints();

		topPanel.setLayout(gridbag);

	
		// The date caption and value form one row in captionsPanel. The next pairing gives
		// valuesPanel two rows: titleCaption with titleValue, and firstInfoValue with
		// secondInfoValue.
		JLabel[] labels1 = { dateTimeValue };
		JLabel[] labels2 = { dateTimeCaption };
		GridBagLayout layout1 = new GridBagLayout();
		captionsPanel.setLayout(layout1);
		addLabelPairs(labels2, labels1, layout1, captionsPanel);

		
			JLabel[] labels3 = { titleValue, secondInfoValue };
		JLabel[] labels4 = { titleCaption, firstInfoValue };
		GridBagLayout layout2 = new GridBagLayout();
		valuesPanel.setLayout(layout2);
		addLabelPairs(labels4, labels3, layout2, valuesPanel);

		// The single constraints object c is reused for every child. This works because
		// GridBagLayout copies the constraints each time a component is added or setConstraints is
		// called, so later changes to c leave earlier children unchanged.
		c.fill = GridBagConstraints.NONE;
		c.weightx = 1.0;
		c.gridwidth = 1;
		c.anchor = GridBagConstraints.NORTH;
		topPanel.add(Box.createHorizontalStrut(5), c);
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(captionsPanel, c);
		topPanel.add(captionsPanel);
		c.anchor = GridBagConstraints.NORTH;
		topPanel.add(Box.createHorizontalStrut(20), c);
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(valuesPanel, c);
		topPanel.add(valuesPanel);

		c.anchor = GridBagConstraints.NORTH;
		topPanel.add(Box.createHorizontalStrut(20), c);

		
			JPanel buttonsPanel = new JPanel();
		JButton refresh = new JButton(decryptString(""));
		refresh.addActionListener(new PanelActionListener(this));
		actionButton = new JButton(decryptString(""));

		buttonsPanel.add(refresh);
		buttonsPanel.add(Box.createHorizontalStrut(10));
		buttonsPanel.add(actionButton);

		
			// The button row goes under the header. The vertical strut is added with gridy 1, and
			// the second setConstraints call moves buttonsPanel to gridy 2, so the strut ends up
			// above the buttons.
			c.gridy = 1;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(buttonsPanel, c);
		topPanel.add(Box.createVerticalStrut(10), c);
		c.gridy = 2;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(buttonsPanel, c);
		topPanel.add(buttonsPanel);

		add(topPanel, decryptString(""));
		setSize(450, 300);
		setVisible(true);
		// When Settings.enabled is set, each call to initComponents flips Flags.active, so two
		// calls cancel each other out.
		if(Settings.enabled)
			Flags.active=!Flags.active;
	}

	public void loadData() {
		// The animator drives the two green info labels. It is cancelled on the early-return path
		// and again after the try block, so an exception caught below still stops it.
		ProgressAnimator animation = new ProgressAnimator(this,
				firstInfoValue, secondInfoValue);
		animation.start();
		System.out.println(decryptString(""));
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		try {
			Vector dataVector = null;
			if (dataVector == null)
				System.out.println(decryptString(""));
			if (dataVector != null)
				System.out.println(
						decryptString("")
								+ dataVector.size());
			// The animation is cancelled before the modal message dialog opens, so it does not
			// keep running behind the dialog. The method then returns without changing the table.
			if (dataVector == null) {
				animation.cancel();
				JOptionPane
						.showMessageDialog(
								this,
								decryptString(""),
								decryptString(""),
								JOptionPane.OK_OPTION);
				return;
			}
			int code = ((Integer) dataVector.elementAt(0)).intValue();
			System.out
					.println(decryptString("") + code);
			Locale locale = new Locale(decryptString(""),
					decryptString(""));
			Date date = new Date();
			// DateFormat style 3 is SHORT and style 2 is MEDIUM. The date and the time are
			// formatted separately and joined later in dateTimeValue.
			DateFormat dateF = DateFormat.getDateInstance(3, locale);
			String ros = dateF.format(date);
			DateFormat timeDf = DateFormat.getTimeInstance(2, locale);
			String text = timeDf.format(date);
			// Code 0 means the cells follow in the vector. The model is cleared and the table is
			// told of the change before the new rows are added.
			if (code == 0) {
				tableModel.clear();
				table.tableChanged(new TableModelEvent(tableModel));
				Vector grid = reshapeRows(dataVector);

				for (int rows = 0; rows < grid.size(); rows++) {
					Vector values = (Vector) grid.elementAt(rows);
					CellRow row = new CellRow();
					for (int cols = 0; cols < values.size(); cols++) {
						row.add((String) values.elementAt(cols));
					}
					tableModel.addRow(row);
				}
				dateTimeValue.setText(new StringBuffer()
						.append(ros)
						.append(decryptString("")).append(text)
						.toString());
				// The whole-table event after the rows are added makes the JTable repaint with the
				// new row count.
				table.tableChanged(new TableModelEvent(tableModel));
			} else {
				DialogUtil.showStatus(code, this);
			}
		} catch (Exception expE) {
			expE.printStackTrace();
		}
		animation.cancel();

	}

	/**
	 * Converts the flat result vector into one Vector per row. The cell at row i, column j is read
	 * from index 3 + i * cols + j. For example, with rows = 2 and cols = 3, cell (1, 2) is element
	 * 3 + 3 + 2 = 8, so the vector must hold at least 3 + rows * cols elements.
	 */
	private Vector reshapeRows(Vector dataVector) {
		int rows = ((Integer) dataVector.elementAt(1)).intValue();
		int cols = ((Integer) dataVector.elementAt(2)).intValue();
		System.out.println(new StringBuffer()
				.append(decryptString(""))
				.append(rows).append(decryptString(""))
				.append(cols).toString());
		Vector gridData = new Vector(rows);

		for (int i = 0; i < rows; i++) {
			Vector rowData = new Vector();
			for (int j = 0; j < cols; j++) {
				String info = (String) dataVector.elementAt(3 + i * cols + j);
				// The first column of each row must be an integer string, or parseInt throws. The
				// values 1 and 2 are replaced with display text, and any other value stays as its
				// digits.
				if (j == 0) {
					switch (Integer.parseInt(info)) {
					case CODE_ONE:
						info = decryptString("");
						break;
					case CODE_TWO:
						info = decryptString("");
					}
				}
				rowData.addElement(info);
				System.out.println(info);
			}
			gridData.addElement(rowData);
		}
		return gridData;
	}

	/**
	 * Lays out label pairs in a GridBagLayout, one pair per row. firstL[i] takes the RELATIVE
	 * width with no fill. secL[i] ends the row with REMAINDER, fills horizontally and gets weight
	 * 1.0, so it takes the spare width. secL must be at least as long as firstL, or the loop fails
	 * with an index error.
	 */
	private void addLabelPairs(JLabel[] firstL, JLabel[] secL,
			GridBagLayout gridbag, Container container) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.WEST;
		constraints.ipadx = 5;
		int templates = firstL.length;
		int i = 0;
		while (i < templates) {
			constraints.gridwidth = GridBagConstraints.RELATIVE;
			constraints.fill = GridBagConstraints.NONE;
			constraints.weightx = 0.0;
			gridbag.setConstraints(firstL[i], constraints);
			container.add(firstL[i]);
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.weightx = 1.0;
			gridbag.setConstraints(secL[i], constraints);
			container.add(secL[i]);
			i++;
		}
	}
	// Decodes an obfuscated string literal.
	private static String decryptString(String s){ if (s.length() == 0) return s;char[] chars=s.toCharArray();int len=chars.length;boolean loop=len>1;int idx=0;while(true){if(loop){if(idx>=len){break;}loop=false;}else{do{char curr=chars[idx];char key;switch(idx%5){case 0:key=86;break;case 1:key=89;break;case 2:key=88;break;case 3:key=15;break;default:key=102;break;}chars[idx]=(char)(curr^key);idx++;}while(len==0);loop=true;continue;}}return new String(chars);}
}
