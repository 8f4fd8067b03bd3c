/*
 * Unsigned 32-bit value encoded like Counter32, under tag 66.
 */
package com.dralafen;

/**
 * Gauge32 value (tag 66).
 */
public class Gauge32Value extends Counter32Value {

	public Gauge32Value(long value) {
		super(value);
		// Overrides the superclass's tag 65.
		tag = 66;
	}
}
