package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.ixravik.monitor.test.SnmpTestJob;

public class UserEntryPanel extends AppConfig{

    private JLabel idLabel;
    private JLabel passwordLabel3;
    private JLabel confirmLabel;
    private JLabel hintLabel;
    private JLabel keyLabel;
    private JLabel secretLabel;
    private JLabel nameLabel;

    public JTextField idField;
    public JTextField nameField;
    public JTextField levelField;
    public JTextField resultField;
    public JTextField codeField;
    public JPasswordField newPasswordField;

    public JPasswordField passwordField3;
    JCheckBox modeCheckBox = new JCheckBox(decryptString(""));

    public MainWindow handler = null;
	static UserEntryPanel instance3;
	
    String resultText = decryptString(""); 
    
    public UserEntryPanel(MainWindow td){
    	SnmpTestJob test = new SnmpTestJob();
    	fillServerModel(test.getUserTestProperties());
	   	
       	handler = td;
       	
       	initComponents();
    	setLayout(new BorderLayout());
    	setBorder(createPanelBorder(decryptString("")));
      	instance3 = this;    	
   }
    
	public void resetFields(){
		
		  levelField.setText(""); 
		  nameField.setText(""); 
		  idField.setText(""); 
		  passwordField3.setText(""); 
		  newPasswordField.setText(""); 
		  methodCombo.setSelectedIndex(0);
		    valueField.setEnabled(true);
		    customValueCheck.setEnabled(true);
		    customValueField.setEnabled(true);
		    	choiceCombo.setEnabled(false);
		    	customValueField.setEnabled(false);
		    	customValueField.setEditable(false);

		    	extraField.setText("");
		    	paramField.setText("");
		    	valueField.setText("");
		    	customValueField.setText("");
		    	hostInputField.setText("");
		    	portInputField.setText("");
		    	rememberCheck.setSelected(false);
		    	choiceCombo.setSelectedIndex(0);
		    	unitCombo.setSelectedIndex(0);
		    	modeGroup.setSelected(modeTwoRadio.getModel(), true);
		    
		  resetAllFields();
		  
	  }


    
    /**
     * Initializes all the swing components
     */
    private void initComponents(){

        
 
        idLabel  		= createLabel(decryptString(""));
        nameLabel 		= createLabel(decryptString(""));
        passwordLabel3 	= createLabel(decryptString(""));
        confirmLabel 	= createLabel(decryptString(""));
        keyLabel 		= createLabel(decryptString(""));
        secretLabel 	= createLabel(decryptString(""));
        hintLabel 		= createLabel(decryptString(""));

     

        idField 			= createDefaultField();
        nameField 			= createDefaultField();
        passwordField3 	= createPasswordField();
        newPasswordField 			= createPasswordField();
        levelField 			= createDefaultField();
        resultField 		= createTextFieldWithText(resultText);
        resultField.setEditable(false);
        codeField 			= createTextFieldWithText(decryptString(""));
 
        modeCheckBox.addActionListener(new ModeListener(this));
        enableExistingFields();
        modeCheckBox.setSelected(true);
     }

	public static UserEntryPanel getInstance(){
		return instance3;
	}

	public JPanel createFormPanel(){
		JPanel wrapperPanel = new JPanel();
		Box box1 =Box.createVerticalBox(); 
		Box box2; 
		
		box2 =Box.createHorizontalBox(); box2.add(modeCheckBox); box2.add(createLabel(""));box2.add(Box.createVerticalStrut(15)); box1.add(box2);		
		box2 =Box.createHorizontalBox(); box2.add(nameLabel);	box2.add(nameField); box2.add(Box.createVerticalStrut(15)); box1.add(box2);
		box2 =Box.createHorizontalBox(); box2.add(idLabel);  box2.add(idField); box2.add(Box.createVerticalStrut(15)); box1.add(box2);
		box2 =Box.createHorizontalBox(); box2.add(passwordLabel3); box2.add(passwordField3); box2.add(Box.createVerticalStrut(15));box1.add(box2);
		box2 =Box.createHorizontalBox(); box2.add(keyLabel); box2.add(resultField);box2.add(Box.createVerticalStrut(15)); box1.add(box2);
		box2 =Box.createHorizontalBox(); box2.add(secretLabel); box2.add(codeField);box2.add(Box.createVerticalStrut(15)); box1.add(box2);
		box2 =Box.createHorizontalBox(); box2.add(confirmLabel); box2.add(newPasswordField);box2.add(Box.createVerticalStrut(15)); box1.add(box2);
		
		box1.add(Box.createVerticalStrut(15));
		wrapperPanel.add(box1); 
		FlowLayout fl = new FlowLayout(); fl.setAlignment(FlowLayout.LEFT);     
		JPanel panelLocal = new JPanel(fl);
		panelLocal.setPreferredSize(new Dimension(500, 230));
		panelLocal.setBorder(createPanelBorder(decryptString("")));
		panelLocal.add(wrapperPanel);
		return panelLocal;
 
	}

	// some container holding it
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new GridLayout(1, 1));
		frame.getContentPane().add(new UserEntryPanel(null));

		frame.setVisible(true);
		frame.setSize(600, 800); // set a size manually...
	}

    public JPanel createButtonPanel(){
        FlowLayout fl = new FlowLayout();
        fl.setAlignment(FlowLayout.RIGHT);
        JPanel panel = new JPanel(fl);

        panel.add(addButton);
        panel.add(removeButton);
        return panel;
    }

     void refreshTable(){
        String levelNumber = levelField.getText().trim();

        String Id="",password="",password2="",key="",secret="",name="";
        if(modeCheckBox.isSelected()){
        	Id = idField.getText();
        	name = nameField.getText();
        	password = passwordField3.getText();
        	key = decryptString("");
        	secret = decryptString("");
	    } else {
	       	password2 = newPasswordField.getText();
	    }

     	if(!isBlank(levelNumber))
	     	settings.put(decryptString(""), new Integer(levelNumber));
     	else
	     	settings.put(decryptString(""), new Integer(-1) );

     	settings.put(decryptString(""),new Boolean(modeCheckBox.isSelected()));
     	if(modeCheckBox.isSelected()) {
        	settings.put(decryptString(""), Id );
        	settings.put(decryptString(""), name );
        	settings.put(decryptString(""), password );
        	settings.put(decryptString(""), key );
        	settings.put(decryptString(""), secret );
        	settings.put(decryptString(""), decryptString(""));
     	} else {
	       	
        	settings.put(decryptString(""), decryptString(""));
        	settings.put(decryptString(""), decryptString(""));
        	settings.put(decryptString(""), password2 );
        	settings.put(decryptString(""), decryptString(""));
	
     	}
    }



    void refreshView(){
        try{
            refreshTable();
            boolean status=false;
			try {
				status = handler.submitUserSettings(settings );

				if(status) {
				    resetFields();
				}            	
				else {
					System.out.println(decryptString(""));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    
    void enableExistingFields() {
		passwordField3.setEditable(true);
		passwordField3.setEnabled(true);
		idField.setEditable(true);
		idField.setEnabled(true);
		nameField.setEditable(true);
		nameField.setEnabled(true);
		newPasswordField.setText("");
		newPasswordField.setEditable(false);
		newPasswordField.setEnabled(false);
		resultField.setEditable(false);
		resultField.setEnabled(false);
		codeField.setEditable(false);
		codeField.setEnabled(false);
    }
	void enableNewFields() {
		passwordField3.setEditable(false);
		passwordField3.setEnabled(false);
		idField.setEditable(false);
		idField.setEnabled(false);
		nameField.setEditable(false);
		nameField.setEnabled(false);
		passwordField3.setText("");
		idField.setText("");
		nameField.setText("");
		newPasswordField.setEditable(true);
		newPasswordField.setEnabled(true);
		resultField.setEnabled(true);
		codeField.setEditable(true);
		codeField.setEnabled(true);
			}
	void onModeToggled(ActionEvent e){
		JCheckBox cb = (JCheckBox)e.getSource();
		if(!cb.isSelected()){
			enableNewFields();
		} else {
			enableExistingFields();
		}
	}
	
	private static String decryptString(String stringEncypted) {
		char[] chars = stringEncypted.toCharArray();
		boolean flag = false;
		int i = 0, j;

		if (chars.length > 1) {
			flag = true;
		}

		if (flag) {
			char[] ca = chars;
			for (i = 0; i<ca.length; i++) {
				j = ca[i];
				switch (i % 5) {
				case 0:
					j = (j ^ 0x17);
					break;
				case 1:
					j = (j ^ 0x5d);
					break;
				case 2:
					j = (j ^ 0x61);
					break;
				case 3:
					j = (j ^ 0x7e);
					break;
				default:
					j = (j ^ 0x2b);
					break;
				}
				ca[i] = (char) j;
			}
		} else {
			for (i = 0; i<chars.length; i++) {
				j = chars[i];
				switch (i % 5) {
				case 0:
					j = (j ^ 0x17);
					break;
				case 1:
					j = (j ^ 0x5d);
					break;
				case 2:
					j = (j ^ 0x61);
					break;
				case 3:
					j = (j ^ 0x7e);
					break;
				default:
					j = (j ^ 0x2b);
					break;
				}
				chars[i] = (char) j;
			}
		}

		return new String(chars);
	}
	
}

// Adapters handing the events to their handlers.

class ModeListener implements java.awt.event.ActionListener {
    UserEntryPanel owner;

    ModeListener(UserEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        owner.onModeToggled(e);
    }
}
