package com.ixravik.applet.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 This listener replaces each backslash in the editor's text area
 and stores the result as the editor's text.
 */
class BackslashEscapeListener implements ActionListener {
	/**
	 The editor to manipulate
	 */
	private final FileSettingsPanel editor;
   
   /**
    * Construct a new listener
    */
   BackslashEscapeListener(FileSettingsPanel editor) {
   	this.editor = editor;
   }

   /**
    * Replace the backslashes
    * @param ae the action event (ignored)
    */
   public void actionPerformed(ActionEvent ae) {
   	String text = editor.textArea.getText();
   	int pos = 0;
   	int pos0 = 0;
   	StringBuffer buffer = new StringBuffer();
   	while ((pos0 = text.indexOf('\\', pos)) != -1) {
   		buffer.append(text.substring(pos, pos0) + decode(""));
   		pos = pos0 + 1;
   	}
   	buffer.append(text.substring(pos, text.length()));
   	editor.text = buffer.toString();
   	editor.changeSupport.firePropertyChange(null, null, null);
   }
   
	/**
	 * Decodes a string encoded with a repeating five-value XOR key.
	 * @param data the encoded string
	 * @return the decoded string
	 */
	private static String decode(String data) {
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 13;
				break;
				case 1:
					key = 18;
				break;
				case 2:
					key = 102;
				break;
				case 3:
					key = 121;
				break;
				default:
					key = 70;
				break; 
			}
			buf[i] = (char)(buf[i] ^ key);
		}
		return new String(buf);
	}
}
