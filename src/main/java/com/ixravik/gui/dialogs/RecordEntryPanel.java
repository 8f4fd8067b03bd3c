package com.ixravik.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ixravik.gui.editors.NumberField;
import com.ixravik.monitor.test.DnsTest;

public class RecordEntryPanel extends AppConfig{

    public JLabel nameLabel;
    public JLabel typeLabel;
    public JLabel valueLabel;
    public JTextField countField;
    public JTextField descriptionField;
    public JComboBox choiceBox;
    public DefaultComboBoxModel choiceModel2;
    public MainWindow handler;
	public static RecordEntryPanel instance4 = null;
    
	public RecordEntryPanel(MainWindow td){
    	DnsTest test = new DnsTest();
    	fillServerModel(test.getUserTestProperties());

    	handler = td;
		initComponents();
    	setLayout(new BorderLayout());
    	setBorder(createPanelBorder(decryptString("")));
		instance4 = this;
     
   }
    
    
	public static RecordEntryPanel getInstance(){
		return instance4;
	}
	
	
    /**
     * Initializes all the swing components
     */
    private void initComponents(){
        nameLabel = createLabel(decryptString(""));
        typeLabel = createLabel(decryptString(""));
        valueLabel = createLabel(decryptString(""));
        
        countField = new NumberField();
        descriptionField = new NumberField();
        choiceModel2 = new DefaultComboBoxModel();
        choiceModel2.addElement(decryptString(""));
        choiceModel2.addElement(decryptString(""));
        choiceBox = new JComboBox(choiceModel2);
        choiceBox.setPreferredSize(new Dimension(120, 20));

    } 
  
    public void resetFields(){

    	countField.setText("");descriptionField.setText("");
    	 choiceBox.setSelectedIndex(0);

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
  
    public JPanel createFormPanel(){
        JPanel wrapperPanel = new JPanel();
        Box[] stacks = new Box[3];
        Box linearStack = Box.createVerticalBox();
        stacks[0] =Box.createHorizontalBox(); stacks[0].add(nameLabel);	stacks[0].add(countField); stacks[0].add(Box.createVerticalStrut(15)); linearStack.add(stacks[0]);
        stacks[1] =Box.createHorizontalBox(); stacks[1].add(typeLabel);  stacks[1].add(choiceBox); stacks[1].add(Box.createVerticalStrut(15)); linearStack.add(stacks[1]);
        stacks[2] =Box.createHorizontalBox(); stacks[2].add(valueLabel); stacks[2].add(descriptionField);stacks[2].add(Box.createVerticalStrut(15)); linearStack.add(stacks[2]);
 
        linearStack.add(Box.createVerticalStrut(15));
        wrapperPanel.add(linearStack); 
        FlowLayout fl = new FlowLayout(); fl.setAlignment(FlowLayout.LEFT);     
        JPanel panelLocal = new JPanel(fl);
        panelLocal.setBorder(createPanelBorder(decryptString("")));
        panelLocal.setPreferredSize(new Dimension(500, 150));
        panelLocal.add(wrapperPanel);
        return panelLocal;
    
    }

    // some container holding it
    public static void main(String[] args) {
        JFrame frame = new JFrame();
        frame.getContentPane().setLayout(new GridLayout(1, 1));
        frame.getContentPane().add(new RecordEntryPanel(null));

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
        String countNumber = countField.getText().trim();
        String description = descriptionField.getText().trim();
     	String type="";

     	type= choiceBox.getSelectedItem().toString();
        
     	if(!isBlank(countNumber))
	     	settings.put(decryptString(""), new Integer(countNumber) );
     	else
	     	settings.put(decryptString(""), new Integer(-1) );

     	if(!isBlank(description))
     	{
	        settings.put(decryptString(""), description );
	   }else
	        settings.put(decryptString(""),"" );

     	if(!isBlank(type))
     	{
	        settings.put(decryptString(""), type );
	   }else
	        settings.put(decryptString(""),"" );
     	
     	settings.put(decryptString(""),decryptString(""));

     	
    }

     
     
    void refreshView(){
        try{
            refreshTable();
            boolean status;
			status = handler.submitRecordSettings(settings);
            if(status) {
                resetFields();
            }
            else {
            	System.out.println(decryptString(""));
            }
        }catch(Exception e){
            e.printStackTrace();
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
					j = (j ^ 0xd);
					break;
				case 1:
					j = (j ^ 0x6f);
					break;
				case 2:
					j = (j ^ 0x2b);
					break;
				case 3:
					j = (j ^ 0x2a);
					break;
				default:
					j = (j ^ 0x41);
					break;
				}
				ca[i] = (char) j;
			}
		} else {
			for (i = 0; i<chars.length; i++) {
				j = chars[i];
				switch (i % 5) {
				case 0:
					j = (j ^ 0xd);
					break;
				case 1:
					j = (j ^ 0x6f);
					break;
				case 2:
					j = (j ^ 0x2b);
					break;
				case 3:
					j = (j ^ 0x2a);
					break;
				default:
					j = (j ^ 0x41);
					break;
				}
				chars[i] = (char) j;
			}
		}

		return new String(chars);
	}

}
