/*
 * Unsigned 32-bit value encoded like Counter32, under tag 71.
 */
package com.dralafen;

/**
 * Unsigned32 value (tag 71).
 */
public class AppFlags extends Counter32Value {

	public AppFlags(long value) {
		super(value);
		// Overrides the superclass's tag 65.
		tag = 71;
	}
}
