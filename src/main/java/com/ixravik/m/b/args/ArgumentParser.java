package com.ixravik.m.b.args;

import java.util.Properties;

/**
 * The command-line parser of the test programs: each "-name value" pair
 * becomes a property; "-name" with no value after it is the property
 * "true". A lone "-h", "-?" or "-help", or a value without a name, prints
 * the usage text and stops the program (parse gives null).
 */
public class ArgumentParser {

	/* flag of the obfuscated code; it keeps its default */
	public static int flag = 0;

	private String usage = null;

	public ArgumentParser() {
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public Properties parse(String[] args) {
		Properties p = new Properties();
		for (int i = 0; i < args.length; i++) {
			String a = args[i];
			if (a.equals("-h") || a.equals("-?") || a.equals("-help") || !a.startsWith("-")) {
				printUsage();
				return null;
			}
			String name = a.substring(1);
			if (i + 1 < args.length && !args[i + 1].startsWith("-")) {
				p.setProperty(name, args[++i]);
			} else {
				p.setProperty(name, "true");
			}
		}
		return p;
	}

	private void printUsage() {
		if (usage != null) {
			System.out.println(usage);
		}
	}
}
