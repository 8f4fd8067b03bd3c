/*
 * Resets a ConfigEditor when its action fires. It empties the server combo and refills it from the
 * Properties the controller returns for the editor's current mode. It then swaps the editor's
 * entries for an empty Properties and opens the edit dialog. Clearing first keeps the refill from
 * adding to the old items.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

class ResetListener implements ActionListener{
	ConfigEditor owner;
	
	public ResetListener(ConfigEditor owner){
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e){
		owner.serverCombo.removeAllItems();
		Properties setup = owner.controller.hasNoLetters(owner.getCurrentMode());
		owner.populateCombo(setup);
		owner.entries = new Properties();
		owner.showEditDialog(this.decodeString(""));
	}
	
	/**
	 * XORs each character with one of five keys, picked by index modulo 5; running it twice gives
	 * back the input.
	 */
	private static String decodeString(String value){
		   char[] result = value.toCharArray();
		   for (int size=result.length,i=0;i != size;++i){

		    switch(i % 5){
		    case 0:
		    	result[i] = (char)(result[i] ^55);
		    	break;
		    case 1:
		    	result[i] = (char)(result[i] ^91);
		    	break;
		    case 2:
		    	result[i] = (char)(result[i] ^14);
		    	break;
		    case 3:
		    	result[i] = (char)(result[i] ^15);
		    	break;
		    default:
		    	result[i] = (char)(result[i] ^14);
		    }
		    
		   }
		    
		    return new String(result);
		}
}
