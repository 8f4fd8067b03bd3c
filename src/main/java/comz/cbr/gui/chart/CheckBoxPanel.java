package comz.cbr.gui.chart;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

class CheckBoxPanel extends JPanel {
  private final SeriesDialog owner;

  public CheckBoxPanel(SeriesDialog owner) {
		this.owner = owner;
		this.initLayout();
  }

  private void initLayout() {
		owner.checkBox = new JCheckBox();
		owner.okButton = new JButton();

		this.setLayout(new GridBagLayout());

		owner.checkBox.setText(decodeString(""));
		GridBagConstraints gridBagConstraints2 =
			new GridBagConstraints();
		gridBagConstraints2.insets = new Insets(7, 0, 7, 4);
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.weightx = 1D;

		this.add(owner.checkBox, gridBagConstraints2);

		owner.okButton.setText(decodeString(""));
		GridBagConstraints gridBagConstraints3 =
			new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.gridy = 1;
		gridBagConstraints3.insets = new Insets(5, 4, 5, 4);
		gridBagConstraints3.anchor = GridBagConstraints.NORTH;
		gridBagConstraints3.weighty = 1D;

		this.add(owner.okButton, gridBagConstraints3);
  }

	// Decodes an obfuscated string constant.
	private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;
    while (index < length) {
      chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 98 :
			(index % 5 == 1 ? 37 : (index % 5 == 2 ? 27 :
			(index % 5 == 3 ? 76 : 68)))));
      index++;
    }
    return new String(chars);
  }
}
