/*
 * A Swing dialog that asks for one line of text and passes it to the owning TreeFrame as a new
 * root node. initComponents lays out a label and a text field over a row containing the OK and
 * Cancel buttons, and gives each action source a listener object built around this dialog.
 * confirmText acts only while XmlListPanel.mode is 0. initComponents raises that shared mode when
 * Settings.enabled is set, which also shortens the loops in the exporter and the document loader.
 */
package comz.cbr.gui.data;

import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog extends JDialog {  
  
  JPanel mainPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JPanel buttonPanel = new JPanel();
  JButton okButton = new JButton();
  JButton cancelButton = new JButton();
  JTextField textField = new JTextField();
  JLabel messageLabel = new JLabel();
  FlowLayout flowLayout = new FlowLayout();
  GridBagLayout gridBagLayout = new GridBagLayout();
  
  private TreeFrame owner;

  public InputDialog(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      // A null frame casts to null, so the no-argument constructor leaves owner null; a Frame that
      // is not a TreeFrame throws ClassCastException, which the catch below prints.
      owner = (TreeFrame)frame;
      initComponents();
      pack();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  
  public InputDialog() {
    this(null, "", false);
  }
  
  void initComponents() throws Exception {
	  // A local copy of the shared mode that is written back only when Settings.enabled is set;
	  // for example, 0 becomes 1, and each further dialog built this way adds one more.
	  int mode = XmlListPanel.mode;
      mainPanel.setLayout(gridBagLayout);
      this.getContentPane().setLayout(borderLayout);
      okButton.setText(decode(""));
      okButton.addActionListener(new NsapValue(this));
      cancelButton.setText(decode(""));
      cancelButton.addActionListener(new AppFlags(this));
      messageLabel.setText(decode(""));
      this.setTitle(decode(""));
      textField.setSize(30,20);
      textField.addActionListener(new Counter32Value(this));
      buttonPanel.setLayout(flowLayout);
      flowLayout.setHgap(10);
      flowLayout.setVgap(10);
      this.getContentPane().add(mainPanel, BorderLayout.CENTER);
      // Places the field in column 1 of row 0, where weightx 1.0 lets it take extra width and
      // ipadx 80 widens it; the label sits in column 0 with no fill.
      mainPanel.add(textField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 
              new Insets(23, 11, 11, 19), 80, 0));
      mainPanel.add(messageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.NONE, new 
              Insets(23, 26, 11, 0), 0, 0));
      this.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      buttonPanel.add(okButton, null);
      buttonPanel.add(cancelButton, null);
      if (Settings.enabled) {
    		  mode++;
    		  XmlListPanel.mode = mode;
      } 
  }
  
  void onOkAction(ActionEvent e) {
	  confirmText(e);
  }
  
  /**
   * Only while the shared mode is 0 is the text passed to owner.addRootNode and the dialog closed;
   * otherwise nothing happens and the dialog stays open.
   */
  void confirmText(ActionEvent e) {
	  String name = textField.getText(); 	  
	  int mode = XmlListPanel.mode;
	  if (mode == 0) {
		  if (name == null) return;  
		  owner.addRootNode(name);
		  dispose();
	  }	  	   
  }
  
  /**
   * Closes the dialog without reading the field.
   */
  void onCancelAction(ActionEvent e) {
	  dispose();
  }
  
	// XORs every character with a repeating five-character key
  private static String decode(String s) {
		char[] ac = s.toCharArray();
		int i = 0;
		while (i < ac.length) {
			char c;
			switch(i % 5) {
			default:
				c = '&';
				break;

			case 0:
				c = ',';					
				break;

			case 1:
				c = '`';
				break;

			case 2:
				c = 'V';
				break;

			case 3:
				c = 'q';					
				break;
			}
			ac[i] = (char)(ac[i] ^ c);
			i++;
		}

		return new String(ac);
	}
}
