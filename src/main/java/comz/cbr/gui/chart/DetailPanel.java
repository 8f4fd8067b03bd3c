/*
 * Shows the details of one chart event as a bold title above a titled grid of label/value rows: a
 * header row with the item's name, then three value rows. The constructor first builds every label
 * in initComponents, then fills them from the event's item and its DataPoint source. Event type 0
 * or 1 picks the title text and which row is bolded. It also picks whether the first value row
 * shows the item's threshold or its selected x. Any other type leaves the title as initComponents
 * set it and the first value row empty.
 */
package comz.cbr.gui.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class DetailPanel extends JPanel{

	/** Creates a new instance of DetailPanel */
	public DetailPanel(ChartEvent2 chartEvent){
		// Must run first: the switch and the lines after it call methods on labels that only
		// initComponents creates, and they would be null otherwise.
		initComponents();
		ChartItem item=chartEvent.getItem();
		// The event source is cast to DataPoint; its base value fills the second value row and its
		// value fills the third.
		DataPoint point=(DataPoint)chartEvent.getSource();
		switch(chartEvent.type){
			case 0:
				titleLabel.setText(decodeString(""));
				sizeLabel.setFont(new Font(decodeString(""),Font.BOLD,12));
				sizeValue.setFont(new Font(decodeString(""),Font.BOLD,12));
				// Values are cast to int, which truncates, so a threshold of 12.9 is shown as "12"
				// and -3.7 as "-3".
				nameValue.setText(String.valueOf((int)item.getThreshold()));
				break;
				
			case 1:
				titleLabel.setText(decodeString(""));
				typeLabel.setFont(new Font(decodeString(""),Font.BOLD,12));
				typeValue.setFont(new Font(decodeString(""),Font.BOLD,12));
				nameValue.setText(String.valueOf((int)item.getSelectedX()));
				break;
		}
		
		// These three rows are filled the same way for every event type; only the first value row
		// and the bolding depend on the type.
		typeValue.setText(String.valueOf((int)point.getBaseValue()));
		sizeValue.setText(String.valueOf((int)point.getValue()));
		headerValue.setText(item.getName());
		
	}
	
	/**
	 * The outer grid holds the title, added first at the first grid position, and detailsPanel
	 * below it at row 1. Inside detailsPanel, column 0 holds the captions and column 1 the values,
	 * in the rows header (0), name (1), type (2) and size (3). The rows are added out of order,
	 * but their gridy values fix their places.
	 */
	private void initComponents(){
detailsPanel = new JPanel();

	setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints1;
	titleLabel = new JLabel();
	titleLabel.setFont(new Font(decodeString(""),Font.BOLD,14));
	titleLabel.setForeground(new Color(204,0,0));
	titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	titleLabel.setText(decodeString(""));
	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.insets = new Insets(7, 0, 7, 0);
	// A weightx of 1.0 lets the title's cell take the spare width, and centre alignment keeps the
	// text in the middle of it.
	gridBagConstraints1.weightx = 1.0;
	add(titleLabel, gridBagConstraints1);

	detailsPanel.setLayout(new GridBagLayout());

	GridBagConstraints gridBagConstraints3;
	detailsPanel.setBorder(new TitledBorder(null,decodeString(""),TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new Font(decodeString(""),Font.PLAIN,12)));
	nameLabel = new JLabel();
	nameLabel.setFont(new Font(decodeString(""),Font.PLAIN,12));
	nameLabel.setText(decodeString(""));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 1;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	// Caption cells get a left inset of 15 and a right inset of 6 to set them apart from the
	// values, which use only a top inset.
	gridBagConstraints3.insets = new Insets(5, 15, 5, 6);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(nameLabel, gridBagConstraints3);

	nameValue = new JLabel();
	nameValue.setFont(new Font(decodeString(""),Font.PLAIN,12));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 1;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(nameValue, gridBagConstraints3);

	typeLabel = new JLabel();
	typeLabel.setFont(new Font(decodeString(""),Font.PLAIN,12));
	typeLabel.setText(decodeString(""));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 2;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(5, 15, 5, 6);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(typeLabel, gridBagConstraints3);

	typeValue = new JLabel();
	typeValue.setFont(new Font(decodeString(""),Font.PLAIN,12));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 2;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(typeValue, gridBagConstraints3);

	sizeLabel = new JLabel();
	sizeLabel.setFont(new Font(decodeString(""),Font.PLAIN,12));
	sizeLabel.setText(decodeString(""));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 3;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(5, 15, 5, 6);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	// Giving the last row weighty 1.0 sends all spare height there, so with the NORTHWEST anchor
	// the rows stay packed at the top.
	gridBagConstraints3.weighty = 1.0;
	detailsPanel.add(sizeLabel, gridBagConstraints3);

	sizeValue = new JLabel();
	sizeValue.setFont(new Font(decodeString(""),Font.PLAIN,12));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 3;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(5, 0, 0, 0);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	// Only this value cell has weightx, so column 1 takes the extra width and the captions keep
	// their preferred width.
	gridBagConstraints3.weightx = 1.0;
	gridBagConstraints3.weighty = 1.0;
	detailsPanel.add(sizeValue, gridBagConstraints3);

	headerLabel = new JLabel();
	headerLabel.setFont(new Font(decodeString(""),Font.PLAIN,12));
	headerLabel.setText(decodeString(""));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 0;
	gridBagConstraints3.gridy = 0;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	// The header row uses a top inset of 13 instead of 5, which leaves more room below the titled
	// border.
	gridBagConstraints3.insets = new Insets(13, 15, 5, 6);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(headerLabel, gridBagConstraints3);

	headerValue = new JLabel();
	headerValue.setFont(new Font(decodeString(""),Font.BOLD,12));
	headerValue.setForeground(new Color(102,0,153));
	gridBagConstraints3 = new GridBagConstraints();
	gridBagConstraints3.gridx = 1;
	gridBagConstraints3.gridy = 0;
	gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints3.insets = new Insets(13, 0, 0, 0);
	gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
	detailsPanel.add(headerValue, gridBagConstraints3);

	gridBagConstraints1 = new GridBagConstraints();
	gridBagConstraints1.gridx = 0;
	gridBagConstraints1.gridy = 1;
	gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints1.insets = new Insets(8, 4, 2, 4);
	gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
	gridBagConstraints1.weightx = 1.0;
	gridBagConstraints1.weighty = 1.0;
	// detailsPanel takes spare space in both directions of the outer grid, while the title row
	// keeps its preferred height.
	add(detailsPanel, gridBagConstraints1);

	}
	
	private JLabel titleLabel;
	private JPanel detailsPanel;
	private JLabel nameLabel;
	private JLabel nameValue;
	private JLabel typeLabel;
	private JLabel typeValue;
	private JLabel sizeLabel;
	private JLabel sizeValue;
	private JLabel headerLabel;
	private JLabel headerValue;
	/**
	 * XORs each character with one of five constant characters chosen by index mod 5, so calling
	 * it again on the result gives back the input.
	 */
	private static String decodeString(String input) {
		char[] charArray = input.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			switch (i % 5) {
				case 0 :
					charArray[i] ^= '@';
					break;
				case 1 :
					charArray[i] ^= 'j';
					break;
				case 2 :
					charArray[i] ^= 'B';
					break;
				case 3 :
					charArray[i] ^= '\u001d';
					break;
				default :
					charArray[i] ^= '\'';
			}
		}
		return new String(charArray);
	}
}
