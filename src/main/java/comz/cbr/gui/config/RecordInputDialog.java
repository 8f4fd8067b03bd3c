/*
 * A small dialog that asks for one name and hands it to the owning MainFrame's addCategory. The
 * constructor builds the layout through jbInit and then packs it, and jbInit attaches action
 * adapters to the OK button, the Cancel button and the text field. submit reads the shared
 * XmlEditorPanel.testMode flag, which jbInit flips whenever Settings.debugMode is set. As a
 * result, the flag's value depends on how many dialogs have been built.
 */
package comz.cbr.gui.config;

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

public class RecordInputDialog extends JDialog{
	
	JPanel mainPanel = new JPanel();
	BorderLayout borderLayout = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton okButton = new JButton();
	JButton cancelButton = new JButton();
	JTextField inputField = new JTextField();
	JLabel label = new JLabel();
	FlowLayout flowLayout = new FlowLayout();
	GridBagLayout gridBagLayout = new GridBagLayout();

	private MainFrame owner;
	
	
	public RecordInputDialog(Frame parent, String title, boolean modal) {
	    super(parent, title, modal);
	    try {
	    	// The cast happens before jbInit. A parent that is not a MainFrame throws
	    	// ClassCastException, which is caught here and leaves the dialog unbuilt and unpacked.
	    	// A null parent casts without error and leaves owner null.
	    	owner = (MainFrame)parent;
	      jbInit();
	      pack();
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
	  }

	  /**
	   * Creates a non-modal dialog with no parent, so owner stays null.
	   */
	  public RecordInputDialog() {
	    this(null, "", false);
	  }

	void jbInit() throws Exception
	{  
		// Read before the toggle at the end of this method, so the flip is based on the flag's
		// value on entry.
		boolean testMode = XmlEditorPanel.testMode;
	
	    mainPanel.setLayout(gridBagLayout);
		getContentPane().setLayout(borderLayout);
		okButton.setText(decodeString(""));
		okButton.addActionListener(new RecordInputDialog_okButton_actionAdapter(this));
		cancelButton.setText(decodeString(""));
		cancelButton.addActionListener(new RecordInputDialog_cancelButton_actionAdapter(this));
		label.setText(decodeString(""));
		setTitle(decodeString(""));
		
		// Under a layout manager this size does not last; the field's width comes from the ipadx
		// of 80 in the constraints below.
		inputField.setSize(30, 20);
		inputField.addActionListener(new RecordInputDialog_inputField_actionAdapter(this));
		
		
		buttonPanel.setLayout(flowLayout);
		flowLayout.setHgap(10);
		flowLayout.setVgap(10);
        
		getContentPane().add(mainPanel, decodeString(""));
		// Column 1 has weightx 1.0 and HORIZONTAL fill, so the field takes all extra width while
		// the label in column 0 keeps its preferred size.
		mainPanel.add(inputField,   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(23, 11, 11, 19), 80, 0));
		mainPanel.add(label,  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(23, 26, 11, 0), 0, 0));		

		getContentPane().add(buttonPanel, decodeString(""));
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		// Each dialog built in debug mode inverts the shared flag, so successive dialogs alternate
		// between test and normal behaviour.
		if(Settings.debugMode) XmlEditorPanel.testMode = !testMode; 
	}

	void onOkAction(ActionEvent e) {
	    submit(e);
	}
	/**
	 * In test mode nothing happens and the dialog stays open. Otherwise any non-null text,
	 * including an empty one, is passed to addCategory and the dialog is disposed.
	 */
	void submit(ActionEvent e) {

		String catName = inputField.getText();
		if(!XmlEditorPanel.testMode)
		{			
			if (catName == null)
				return;			
			
			owner.addCategory(catName);
		    this.dispose();		    
		}
	}
	/**
	 * Disposes the dialog without reading the field, so no category is added.
	 */
	void onCancelAction(ActionEvent e) {
	    this.dispose();
	}


	/**
	 * The same positional XOR as the other classes, but with its own five-key cycle, so encoded
	 * strings cannot be swapped between classes.
	 */
	private static String decodeString(String toDecode)
	   {   
	       if (toDecode.length() == 0) return toDecode;
	       char[] temp = toDecode.toCharArray();     
	       int size = temp.length;
	       char[] decoded = temp;
	       // index 0 is always read, so an empty input fails
	       for(int i = 0, j = 0, k=0; j < size || j == 0; i++){
	           k = (i % 5 == 0) 
	           		? 0x36 : ((i % 5 == 1) ? 0x26 : ((i % 5 == 2) ? 0x60 : ((i % 5 == 3)? 0x2e : 0x70)));
	           j++;
	           decoded[j-1] = (char)(temp[j-1] ^ k);
	           
	       }      
	      return new String(decoded);
	   }

}
