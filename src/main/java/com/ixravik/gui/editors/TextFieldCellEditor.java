/*
 * A DefaultCellEditor around a JTextField that returns the field's current text as the edited
 * value. The field is kept in its own reference so getCellEditorValue can read it directly.
 */
package com.ixravik.gui.editors;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

public class TextFieldCellEditor 
    extends DefaultCellEditor
{
    JTextField textField;

	public Object getCellEditorValue()
	{
		String cellEditorVal = textField.getText();
		// When the flag is clear, non-null text is read from the field again and returned, and
		// null text is replaced by a fixed decoded string. When the flag is set, the first read is
		// returned as it is.
		return !NumberField.flag ? cellEditorVal != null ? 
			textField.getText() : (cellEditorVal = new String(decode(""))) : cellEditorVal;
	}
	
	public TextFieldCellEditor(JTextField t)
	{
		super(t);
		textField = t;
	}	

    /**
     * Each character is XORed with the key slot for its index mod 5.
     */
    private static String decode(String in)
    {
        char enc[] = in.toCharArray();
        int length = enc.length;
        int r;
        int i = 0;
        // xors each character with a key that repeats every five characters
        while (i < length)
        {
            switch (i % 5)
            {
            case 0: // '\0'
                r = 126;
                break;

            case 1: // '\001'
                r = 24;
                break;

            case 2: // '\002'
                r = 33;
                break;

            case 3: // '\003'
                r = 93;
                break;

            default:
                r = 86;
                break;
            }
            enc[i] = (char)(enc[i] ^ r);
            i++;
        }
        return new String(enc);
    }


}
