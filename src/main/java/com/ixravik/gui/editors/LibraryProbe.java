/*
 * Records once, when the class loads, whether a class named by a stored string can be loaded, and
 * isAvailable reports that result.
 */
package com.ixravik.gui.editors;

import java.io.Serializable;

public final class LibraryProbe 
	implements Serializable
{
	final static long serialVersionUID = -2681236812537091714L;
	private static boolean available = true;
	
	static 
	{
		try {
			// Any Throwable, including linkage errors from the loaded class's own initialization,
			// leaves the result false.
			if (Class.forName(decode("")) == null)
			{
				available = false;
			}
		} catch (Throwable t)
		{
			available = false;
		}
	}
	
	private static String decode(String in)
	{
		char [] enc = in.toCharArray();
		int length = enc.length;
		int r;
		int i = 0;
		// xors each character with a key that repeats every five characters
		while (i < length) {
			switch (i % 5) {
			case 0: 
				r = 123;
				break;
			case 1: 
				r = 69;
				break;
			case 2: 
				r = 71;
				break;
			case 3: 
				r = 115;
				break;
			default: 
				r = 41;
			}

			enc[i] = ((char)(enc[i] ^ r));
			i++;
		}
		return new String(enc);
	}

	public static boolean isAvailable()
	{
		return available;
	}

	/**
	 * The constructor is private, so the class is used only through its static query.
	 */
	private LibraryProbe()
	{
		super();
	}// end of private constructor

}
