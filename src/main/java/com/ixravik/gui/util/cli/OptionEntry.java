package com.ixravik.gui.util.cli;

/** One option found by an {@link OptionParser}, with its value (null for a switch). */
class OptionEntry {
	// Obfuscator flag: 0 unless the alternate branches are taken.
	static int state;

	final OptionParser parser;

	final String value;

	OptionEntry(OptionParser parser, String value) {
		this.parser = parser;
		this.value = value;
	}
}
