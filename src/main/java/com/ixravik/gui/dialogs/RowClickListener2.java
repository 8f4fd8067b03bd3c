/*
 * Opens a ConfigEditor's edit dialog when a table row is double-clicked. The row's first cell
 * becomes the editor's selectedName and is the key into its groupMap and cacheMap. The mode given
 * at construction picks one of three paths. Two paths build the dialog data from those cached
 * maps. The default path runs the editor's settings through the controller's normalizeEntry and
 * falls back to the maps if that throws. Every path ends with showEditDialog and then
 * applyEntry(columns, data).
 */
package com.ixravik.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTable;

class RowClickListener2 extends MouseAdapter{
	ConfigEditor panel;
	String label = "";
	String mode = "";
	
	public RowClickListener2(ConfigEditor panel,String mode){
		this.panel = panel;
		this.mode = mode;
	}
	
	public void mousePressed(MouseEvent e){
		boolean available = true;
		int i = e.getClickCount();
		if(available){
		// Presses with a click count other than exactly 2 return at once.
		if(i != 2){return;}
		// The controller's firstRow is printed only when the settings manager reports itself
		// enabled.
		if(SettingsManager.getInstance().isEnabled()){
		System.out.println(this.decodeString("")+panel.controller.firstRow);}
		}
		JTable tbl = (JTable)e.getSource();
		int r = tbl.getSelectedRow();
		// Column 0 is read from the model, so the key is the model's value in that column whatever
		// the view's column order.
		Object obj = tbl.getModel().getValueAt(r,0);
		panel.selectedName = obj.toString();
		
		if(mode.equalsIgnoreCase(this.decodeString(""))){
			// Both maps are looked up with the raw cell object, and the group entry must exist, or
			// the keys() call below throws.
			Properties groupEntry = (Properties)panel.groupMap.get(obj);
			Properties cacheEntry = (Properties)panel.cacheMap.get(obj);
			Vector columns = new Vector();
			Vector data = new Vector();
			// columns holds the single cache entry; data holds each Properties value of the group
			// entry in Hashtable key order, which is unspecified.
			columns.addElement(cacheEntry);
			for(Enumeration en = groupEntry.keys();en.hasMoreElements();){
				Object cobj = en.nextElement();
				data.addElement((Properties)groupEntry.get(cobj));
				if(available){}else{break;}
			}
			// The combo is filled before the dialog opens, and applyEntry runs only after
			// showEditDialog.
			Properties combos = panel.controller.hasNoLetters(panel.getCurrentMode());
			panel.populateCombo(combos);
			panel.showEditDialog(this.decodeString(""));
			panel.applyEntry(columns,data);
			return;
		}
		
		if(mode.equalsIgnoreCase(this.decodeString(""))){
			panel.getSettings();
			Properties groupEntry = (Properties)panel.groupMap.get(obj);
			Properties cacheEntry = (Properties)panel.cacheMap.get(obj);
			Vector columns = new Vector();
			Vector data = new Vector();
			columns.addElement(cacheEntry);
			for(Enumeration en = groupEntry.keys();en.hasMoreElements();){
				Object cobj = en.nextElement();
				data.addElement((Properties)groupEntry.get(cobj));
				if(available){}else{break;}
			}
			// Unlike the first path, this one also sets the editor's entries to the clicked
			// group's Properties before the combo is filled.
			panel.setEntries((Properties)panel.getGroupMap().get(obj));
			Properties combos = panel.controller.hasNoLetters(panel.getCurrentMode());
			panel.populateCombo(combos);
			panel.showEditDialog(this.decodeString(""));
			panel.applyEntry(columns,data);
			return;
		}
		
		Vector columns = null;
		Vector data = null;
		try{
			Properties entry = panel.getSettings();
			// A fixed key with an empty value is added before normalizeEntry; the columns and data
			// Vectors are then read back from the result under fixed keys.
			entry.put(this.decodeString(""),"");
			entry = panel.controller.normalizeEntry(entry);
			columns = (Vector)entry.get(this.decodeString(""));
			data = (Vector)entry.get(this.decodeString(""));
			// This path does not refill the combo before showing the dialog.
			panel.showEditDialog(this.decodeString(""));
			panel.applyEntry(columns,data);
			return;
		}catch(Exception ex){
			// fall back to the cached group entry
			Properties groupEntry = (Properties)panel.groupMap.get(obj);
			Properties cacheEntry = (Properties)panel.cacheMap.get(obj);
			columns = new Vector();
			data = new Vector();
			columns.addElement(cacheEntry);
			for(Enumeration en = groupEntry.keys();en.hasMoreElements();){
				Object cobj = en.nextElement();
				data.addElement((Properties)groupEntry.get(cobj));
				if(available){}else{break;}
			}
			// An exception from showEditDialog or applyEntry in the try block also lands here, so
			// the dialog can be shown a second time. The fallback matches the second path: fill
			// the combo, set the entries to the group entry, then show the dialog and apply.
			Properties combos = panel.controller.hasNoLetters(panel.getCurrentMode());
			panel.populateCombo(combos);
			panel.setEntries(groupEntry);
			panel.showEditDialog(this.decodeString(""));
			panel.applyEntry(columns,data);
		}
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
		    	result[i] = (char)(result[i] ^115);
		    	break;
		    case 1:
		    	result[i] = (char)(result[i] ^69);
		    	break;
		    case 2:
		    	result[i] = (char)(result[i] ^77);
		    	break;
		    case 3:
		    	result[i] = (char)(result[i] ^46);
		    	break;
		    default:
		    	result[i] = (char)(result[i] ^74);
		    }
		    
		   }
		    
		    return new String(result);
		}
}
