package com.ixravik.applet.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

/**
 * An editor for an array of strings. Its custom editor is an
 * ArrayEditorDialog, a dialog that is displayed when this editor
 * is chosen.
 * 
 * @see ArrayEditorDialog
 */
public class StringArrayEditor extends PropertyEditorSupport {
	
	/**
	 * Create a string array
	 */
	String values[] = new String[] {decode(""), null, null, null};
	
	/**
	 * Return the value of this editor, in this case an array of Strings
	 */
	@Override
	public Object getValue() {
		return values;
	}
	
	public void setValue(Object newValue) {
		values = (String[])newValue;
		super.setValue(newValue);
	}
	
	/**
	 * Return true if this editor can provide custom paint to render in the
	 * property-value field in the property sheet
	 */
	public boolean isPaintable() {
		return true; // invoke paintValue() to provide custom painting
	}
	
	/**
	 * Custom paint routine, in this case just paints the first String in the array
	 */
	public void paintValue(Graphics gfx, Rectangle box) {
		gfx.drawString(values[0], box.x, box.height);
	}
	
	/**
	 * Supports custom editors
	 */
	public boolean supportsCustomEditor() {
		return true; // invoke getCustomEditor() to provide custom editing
	}
	
	/**
	 * Returns the ArrayEditorDialog as a means of editing the
	 * array.
	 * 
	 * @see ArrayEditorDialog
	 */
	public Component getCustomEditor() {
		return new ArrayEditorDialog(this);
	}
	
	/**
	 * Decodes a string encoded with a repeating five-value XOR key.
	 */
	private static String decode(String data) {
		char[] buf = data.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 10;
				break;
				case 1:
					key = 112;
				break;
				case 2:
					key = 97;
				break;
				case 3:
					key = 115;
				break;
				default:
					key = 125;
				break; 
			}
			buf[i] = (char)(buf[i] ^ key);
		}
		return new String(buf);
	}
}
