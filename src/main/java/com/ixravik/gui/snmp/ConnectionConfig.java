/*
 * Loads SNMP connection settings from a properties file into static fields shared by every
 * instance, which the static getters then read. A constructor call must come first; until one
 * succeeds, getCommunity falls back to a fixed string and getPort returns -1.
 */
package com.ixravik.gui.snmp;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ConnectionConfig {

	static String host = null;
	static String community = null;
	static String port = null;

	public ConnectionConfig(String file) {

		FileInputStream fis = null;
		try {

			File _file = new File(file);

			Properties props = new Properties();
			fis = new FileInputStream(_file);
			props.load(fis);
			// Community is assigned before port, so if the port key is missing, trim on null
			// throws, the catch prints a message, and community keeps its new value.
			community = props.getProperty(textOf("")).trim();
			port = props.getProperty(textOf("")).trim();

		} catch (Exception e) {
			System.out.println(textOf(""));
		}
	}

	public static String getCommunity() {
		return community == null ? textOf("") : community;
	}

	/**
	 * Returns -1 when no file was loaded; a non-numeric value makes the Integer constructor throw
	 * NumberFormatException to the caller.
	 */
	public static int getPort() {
		if (port == null)
			return -1;
		Integer p = new Integer(port);
		return p.intValue();
	}

	// XOR-decodes an obfuscated string literal
	private static String textOf(String s) { final char [] key = {'_','w','j','d','o'}; int i=0, k=i; char [] c = s.toCharArray(); int l = c.length; boolean m = l > 1; while (k != l) {if (m) {if (k >= l) return new String(c,0,c.length); else m = false; continue;} c[k] ^= key[k++ % key.length];} return new String(c); } 
}
