/*
 * Routes a toolbar action to a ConfigEditor. The action string fixed at construction is compared,
 * ignoring case, with four fixed command strings in turn. The first match calls applySettings,
 * addEntry, updateEntry or copyEntry and the handler ends. An action that matches none of them
 * does nothing.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener{
	ConfigEditor owner;
	String action;
	
	public ToolbarActionListener(ConfigEditor owner,String action){
		this.owner = owner;
		this.action = action;
	}
	
	public void actionPerformed(ActionEvent e){
		boolean available = true;
		// Checks run in a fixed order, so the first command string that matches decides which
		// editor method runs.
		boolean equals = action.equalsIgnoreCase(this.decodeString(""));
		
		if(available){
		if(equals){
			owner.applySettings();
			if(available){return;}
		}}
		if(available){}
		equals = action.equalsIgnoreCase(this.decodeString(""));
		
		if((!available) || equals){
		if((!available) || equals){
			owner.addEntry();
			if(available){return;}
		}}
		if(available){}
		equals = action.equalsIgnoreCase(this.decodeString(""));
		
		if((!available) || equals){
		if((!available) || equals){
			owner.updateEntry();
			if(available){return;}
		}}
		if(available){}
		if((!available) || action.equalsIgnoreCase(this.decodeString(""))){
		if((!available) || action.equalsIgnoreCase(this.decodeString(""))){
			owner.copyEntry();
			if(available){}else{return;}
		}}
	}
	
	/**
	 * Called on every event, so each command string is rebuilt for each click by XORing characters
	 * with a five-key cycle.
	 */
	private static String decodeString(String value){
		   char[] result = value.toCharArray();
		   for (int size=result.length,i=0;i != size;++i){

		    switch(i % 5){
		    case 0:
		    	result[i] = (char)(result[i] ^85);
		    	break;
		    case 1:
		    	result[i] = (char)(result[i] ^110);
		    	break;
		    case 2:
		    	result[i] = (char)(result[i] ^34);
		    	break;
		    case 3:
		    	result[i] = (char)(result[i] ^70);
		    	break;
		    default:
		    	result[i] = (char)(result[i] ^8);
		    }
		    
		   }
		    
		    return new String(result);
		}
}
