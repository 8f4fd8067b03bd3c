package com.ixravik.applet.table;

/** Thrown when a key, its MIB definition or a value for it cannot be found or parsed. */
public class LookupException extends FormatException {
	public LookupException(String message) {
		super(message);
	}
}
