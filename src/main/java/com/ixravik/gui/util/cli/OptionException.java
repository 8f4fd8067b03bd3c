package com.ixravik.gui.util.cli;

/** Thrown by {@link OptionParser} for an unknown option or a missing value. */
public class OptionException extends Exception {
	public OptionException(String message) {
		super(message);
	}
}
