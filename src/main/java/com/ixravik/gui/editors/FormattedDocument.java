/*
 * A plain-text document that accepts an edit only if the full text after the edit still parses
 * with the given java.text.Format. Both insertString and remove build the proposed text first and
 * call parseObject on it. They hand the change to PlainDocument only if parsing succeeds;
 * otherwise they beep and print the rejected text to standard error. Format.parseObject(String)
 * needs only a parsable prefix, so a NumberFormat accepts text such as "12x".
 */
package com.ixravik.gui.editors;

import java.awt.Toolkit;
import java.text.Format;
import java.text.ParseException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FormattedDocument extends PlainDocument
{
	private Format format;
	
	public Format getFormat() { return format; }
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException
	{
		// Compute the complete text once insertion is done.
		String currentText = getText(0, getLength());
		// The offset must lie between 0 and the current length, or substring throws
		// StringIndexOutOfBoundsException. For the text "12" at offset 1 with "5" inserted, the
		// proposed text is "152".
		String beforeOffset = currentText.substring(0, offset);
		String afterOffset = currentText.substring(offset, currentText.length());
		String proposedResult = new StringBuffer(beforeOffset).append(str).append(afterOffset).toString();
		
		// Will the new text parse properly with the format?
		try
		{
			format.parseObject(proposedResult);
		  	// The insertion happens only after a successful parse, so the document never holds
		  	// text that the format rejects.
		  	super.insertString(offset, str, attr);
		} catch (ParseException e)
		{
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("")+ proposedResult);
		}
	}

	public void remove(int offset, int length) throws BadLocationException
	{
		String currentText = getText(0, getLength());
		String beforeOffset = currentText.substring(0, offset);
		// For the text "123", offset 1 and length 1, the proposed text is "13".
		String afterOffset = currentText.substring(length + offset, currentText.length());
		String proposedResult = new StringBuffer().append(beforeOffset).append(afterOffset).toString();
		try
		{
			// While the shared flag is set, removals are skipped without a beep.
			if (!NumberField.flag)
			{
				// An empty result skips parsing, so the field can be cleared completely even
				// though an empty string does not parse.
				if (proposedResult.length() != 0)	format.parseObject(proposedResult);
				super.remove(offset, length);
			}
		} catch (ParseException e)
		{
			Toolkit.getDefaultToolkit().beep();
			System.err.println(decode("")+ proposedResult);
		}
	}

	/**
	 * The format is used on every edit, so it must not be null.
	 */
	public FormattedDocument(Format format)
	{
		super();
		this.format = format;
	}// end of constructor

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
                r = 4;
                break;

            case 1: // '\001'
                r = 105;
                break;

            case 2: // '\002'
                r = 123;
                break;

            case 3: // '\003'
                r = 21;
                break;

            default:
                r = 97;
                break;
            }
            enc[i] = (char)(enc[i] ^ r);
            i++;
        }
        return new String(enc);
    }
	
	
}
