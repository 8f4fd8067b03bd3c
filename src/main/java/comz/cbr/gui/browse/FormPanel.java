/*
 * Lays out a form on a GridBagLayout: a prompt label and hint label in row 1, an input field and
 * extra field in row 2, a description label, a message area, and a button row holding Cancel and
 * OK. Each button sends its events to a listener object that is given this panel. The handleOk and
 * handleCancel hooks do nothing.
 */
package comz.cbr.gui.browse;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class FormPanel extends JPanel {
	JLabel promptLabel = new JLabel();

	JTextField inputField = new JTextField();

	JLabel descriptionLabel = new JLabel();

	JTextArea messageArea = new JTextArea();

	GridBagLayout layout = new GridBagLayout();

	JPanel buttonPanel = new JPanel();

	JButton okButton = new JButton();

	JButton cancelButton = new JButton();

	JLabel hintLabel = new JLabel();

	JTextField extraField = new JTextField();

	String title = null;

	/**
	 * The layout is built before the title is stored. If buildLayout throws, the stack trace is
	 * printed, title stays null and the panel is left partly built.
	 */
	public FormPanel(String s) {

		try {
			buildLayout();
			this.title = s;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void buildLayout() throws Exception {
		promptLabel.setText(decryptString(""));
		setLayout(layout);
		descriptionLabel.setText(decryptString(""));
		okButton.setText(decryptString(""));
		okButton.addActionListener(new OkListener(this));
		cancelButton.setText(decryptString(""));
		cancelButton.addActionListener(new CancelListener(this));
		hintLabel.setText(decryptString(""));
		
		
			// The GridBagConstraints arguments are gridx, gridy, gridwidth, gridheight, weightx,
			// weighty, anchor, fill, insets, ipadx and ipady. Anchor 17 is WEST, 10 is CENTER, and
			// fill 0 is NONE.
			add(promptLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 17, 0,
				new Insets(5, 5, 0, 0), 139, 0));
		add(inputField, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 17, 0,
				new Insets(0, 5, 0, 75), 158, 0));
		add(descriptionLabel, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0, 17,
				0, new Insets(0, 5, 0, 5), 354, 0));
		// The message area is the only component with weighty 1.0 and fill BOTH, so it takes all
		// extra vertical space when the panel grows.
		add(messageArea, new GridBagConstraints(0, 4, 3, 1, 1.0, 1.0, 10, 1,
				new Insets(0, 5, 0, 5), 320, 0));
		add(buttonPanel, new GridBagConstraints(0, 5, 3, 1, 0.0, 0.0, 10, 0,
				new Insets(0, 0, 0, 0), 0, 0));
		// buttonPanel keeps the default FlowLayout of JPanel, so Cancel is placed to the left of
		// OK.
		buttonPanel.add(cancelButton, null);
		buttonPanel.add(okButton, null);
		add(hintLabel, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0, 10, 0,
				new Insets(0, 0, 0, 0), 0, 0));
		add(extraField, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 10, 0,
				new Insets(0, 0, 0, 0), 188, 0));
	}

	public void setInputText(String s) {
		// StringBuffer.append turns a null argument into the text "null", so a null s shows that
		// word rather than an empty field.
		inputField.setText(new StringBuffer().append("").append(s).toString());
	}

	void handleOk(ActionEvent e) {

	}

	void handleCancel(ActionEvent e) {

	}
	// Decodes an obfuscated string literal.
	private static String decryptString(String s){ if (s.length() == 0) return s;char[] chars=s.toCharArray();int len=chars.length;boolean loop=len>1;int idx=0;while(true){if(loop){if(idx>=len){break;}loop=false;}else{do{char curr=chars[idx];char key;switch(idx%5){case 0:key=8;break;case 1:key=93;break;case 2:key=47;break;case 3:key=18;break;default:key=78;break;}chars[idx]=(char)(curr^key);idx++;}while(len==0);loop=true;continue;}}return new String(chars);}
}
