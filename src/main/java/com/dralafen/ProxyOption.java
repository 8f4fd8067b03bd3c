/*
 * Unsigned 32-bit value encoded like Counter32, under tag 67.
 */
package com.dralafen;

/**
 * TimeTicks value (tag 67).
 */
public class ProxyOption extends Counter32Value {

	public ProxyOption(long value) {
		super(value);
		// Overrides the superclass's tag 65.
		tag = 67;
	}
}
