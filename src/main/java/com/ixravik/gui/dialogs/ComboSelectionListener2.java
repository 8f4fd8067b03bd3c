/*
 * Handles a change of selection in a GroupUserPanel's group combo box. If the panel's selected
 * name starts with a fixed prefix string, the user is asked to confirm before the switch. If they
 * decline, the combo goes back to the panel's selectedGroup. If they accept, or no confirmation is
 * needed, the panel's users are refreshed and the combo's current item becomes the new
 * selectedGroup.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

class ComboSelectionListener2 implements ActionListener{
	GroupUserPanel owner = null;
	
	public ComboSelectionListener2(GroupUserPanel owner){
		this.owner = owner;

	}
	
	public void actionPerformed(ActionEvent e){
		boolean available = true;
		JComboBox cb = (JComboBox)e.getSource();
		if(owner.getSelectedName().startsWith(this.decodeString(""))){
			int val = JOptionPane.showConfirmDialog(null,this.decodeString(""));
			if(available){
			// JOptionPane returns 0 for yes, 1 for no, 2 for cancel and -1 when the dialog is
			// closed, so every answer except yes reverts the combo.
			if((val == 2) || (val == 1) || (val == -1)){
				// restore the previous selection without firing this listener again
				cb.removeActionListener(owner.groupListener);
				cb.setSelectedItem(owner.selectedGroup);
				cb.addActionListener(owner.groupListener);
			}else{
			owner.refreshUsers();
			
			// selectedGroup changes only after a switch goes through, so it keeps the group that
			// the revert branch above restores.
			owner.selectedGroup = owner.groupCombo.getSelectedItem().toString();
			
			// The callback's fields are reset and its rows refreshed only after a confirmed
			// change; the branch without confirmation skips both.
			owner.callback.resetFields();
			owner.callback.refreshRows();
				
			}
			}
		}else{
			owner.refreshUsers();
			if(available){}
		owner.selectedGroup = owner.groupCombo.getSelectedItem().toString();
		}
	}
	
	/**
	 * Returns a copy of value with each character XORed against one of five keys, chosen by its
	 * index modulo 5; because XOR undoes itself, the same routine turns encoded text back into
	 * plain text.
	 */
	private static String decodeString(String value){
   char[] result = value.toCharArray();
   for (int size=result.length,i=0;i != size;++i){

    switch(i % 5){
    case 0:
    	result[i] = (char)(result[i] ^104);
    	break;
    case 1:
    	result[i] = (char)(result[i] ^127);
    	break;
    case 2:
    	result[i] = (char)(result[i] ^79);
    	break;
    case 3:
    	result[i] = (char)(result[i] ^104);
    	break;
    default:
    	result[i] = (char)(result[i] ^118);
    }
    
   }
    
    return new String(result);
}
}
