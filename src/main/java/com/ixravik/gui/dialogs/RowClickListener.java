/*
 * Handles double clicks on a table row in a ConfigEditor. It builds a key from the row's first two
 * columns and stores it with the selected profile user in the editor's defaults. It then opens the
 * editor's advanced dialog filled with the entries the controller's findEntries returns. When that
 * finds none, or any exception occurs, the dialog gets the single entry stored under the key in
 * owner.entries.
 */
package com.ixravik.gui.dialogs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JTable;

class RowClickListener extends MouseAdapter{
    ConfigEditor owner;
    String rowKey;
    
    public RowClickListener(ConfigEditor owner, String rowKey) {
        this.owner = owner;
        this.rowKey = rowKey;
    }
  
    public void mousePressed(MouseEvent me) {
        boolean flag = AppConfig.abortFlag;
        // Presses other than a double click return at once unless AppConfig.abortFlag is set.
        // clickCount is then reused to hold whether SettingsManager reports enabled, which only
        // controls the extra print.
        int clickCount = me.getClickCount();
        if(!flag){
            if(clickCount != 2){
                return;
            }
            System.out.println(decryptString("")+rowKey);
            boolean useDfltProfile = SettingsManager.getInstance().isEnabled();
            clickCount = useDfltProfile ? 1 : 0;
        }
        if(clickCount != 0) {
            System.out.println(decryptString("")+owner.controller.configFile);
        }
        owner.controller.configFile.getPath();
        JTable el = (JTable)me.getSource();
        int index = el.getSelectedRow();
        // The key is column 0, a separator, then column 1; the same string is stored in defaults
        // and used to look up owner.entries.
        String colValue = ""+el.getModel().getValueAt(index,0)+decryptString("")+el.getModel().getValueAt(index,1);
        try {
            Properties defaults = this.owner.getDefaults();
            String user = null;
            try {
                // A NullPointerException while reading the profile table falls back to the user
                // already stored in defaults.
                int i = owner.profileTable.getSelectedRow();
                user = owner.profileTable.getValueAt(i,0).toString();
                defaults.put(decryptString(""),user);
            }
            catch(NullPointerException npe) {
                user = defaults.get(decryptString("")).toString();
            }
            defaults.put(decryptString(""),colValue);
            Vector tokens = owner.controller.findEntries(defaults);
            Vector matches = tokens;
            // A non-empty result from findEntries fills the dialog and the handler returns; an
            // empty or null result falls through to the single-entry lookup.
            if(!flag){
                if(matches != null && matches.size() != 0) {
                    owner.editorDialog = owner.showAdvancedDialog(decryptString(""));
                    owner.fillEditFields(tokens);
                    return;
                }
                matches = new Vector();
            }
            matches.addElement((Properties)owner.entries.get(colValue));
            owner.showAdvancedDialog(decryptString(""));
            owner.fillEditFields(matches);
        }catch(Exception e){
            Properties entry = (Properties)owner.entries.get(colValue);
            Vector found = new Vector();
            found.addElement(entry);
            owner.showAdvancedDialog(decryptString(""));
            owner.fillEditFields(found);
        }
    }  
    
    // Decodes a string literal XOR-ed with a five-value repeating key.
    private static String decryptString(String k){ 
        // Index 3 gives 3 % 5 = 3 and key 11.
        char[] chars = k.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch(i % 5){
                case 0: key = 94; break;
                case 1: key = 121; break;
                case 2: key = 51; break;
                case 3: key = 11; break;
                default: key = 96; break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
