package com.ixravik.gui.util.cli;

/** Thrown by {@link OptionParser} when obligatory options are missing; the message lists them. */
public class ConflictingOptionException extends Exception {
	public ConflictingOptionException(String message) {
		super(message);
	}
}
