/*
 * Reads settings either from database rows fetched through DatabaseHelper or from a properties
 * file in the working directory, and can also build an inverted value-to-key map from either
 * source. The fields props and reversed are kept across calls, so repeated loads merge new entries
 * into what is already there. loadColumns builds a fresh map on each call and returns it without
 * keeping it. The static instance is created by getInstance, and loadFile replaces it with
 * whichever object last read the file without error. main copies each file entry into the database
 * as a three-field row.
 */
package com.ixravik.monitor.test;

import app.db.DatabaseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ConfigLoader {
	/**
	 * Created on first use by getInstance; a successful loadFile on any object also replaces it
	 * with that object.
	 */
	static ConfigLoader instance = null;
	DatabaseHelper db = DatabaseHelper.getInstance();
	// value -> key mapping
	Properties reversed = new Properties();
	Properties props = new Properties();

	public Properties loadSettings() {
		// Each row must be a Vector whose element 0 becomes the key and element 1 the value; a
		// shorter row throws ArrayIndexOutOfBoundsException, and a null in either column makes
		// Properties.put throw NullPointerException.
		Vector dbVec = db.queryRowsAsVectors(decode(""));
		for(int i = 0; i < dbVec.size(); i++) {
			Vector row = (Vector)dbVec.elementAt(i);
			
			Object k = row.elementAt(0);
			Object v = row.elementAt(1);
			
			// A later row with the same key overwrites an earlier one, and entries from earlier
			// calls stay in props.
			props.put(k, v);
		}
		return props;
	}

	/** The settings loadSettings() has read. */
	public Properties getProperties() {
		return props;
	}
	
	public Properties loadFile() {
		try {
			String settingsPath = System.getProperty("user.dir");
			
			// On a missing or unreadable file the stack trace is printed and props is returned
			// unchanged.
			props.load(new FileInputStream(settingsPath + File.separator
					+ decode("")));
			// Reached only when the load finished without an exception.
			ConfigLoader.instance = this;
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return props;
	}
	
	public Properties loadReversed() {
		Vector dbVec = db.queryRowsAsVectors(decode(""));
		for(int i = 0; i < dbVec.size(); i++) {
			Vector row = (Vector)dbVec.elementAt(i);
			
			Object k = row.elementAt(0);
			Object v = row.elementAt(1);
			
			// Key and value swap places; when two rows share a value, the key from the last row
			// wins.
			reversed.put(v, k);
		}
		return reversed;
	}
	
	public Properties loadReversedFile() {
		// This local map shadows the field, so the file's entries never reach props; only their
		// inverted pairs are kept, in reversed.
		Properties props = new Properties();
		
		
		try {
			String settingsPath = System.getProperty("user.dir");
			props.load(
				new FileInputStream(settingsPath + File.separator
						+ decode("")));
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		Enumeration keys = props.keys();
		while(keys.hasMoreElements()) {
			Object k = keys.nextElement();
			Object v = props.get(k);
			
			reversed.put(v, k);
		}

		return reversed;
	}
	
	public Properties loadColumns() {
		Properties props = new Properties();
		
		Vector dbVec = db.queryRowsAsVectors(decode(""));
		for(int i = 0; i < dbVec.size(); i++) {
			Vector row = (Vector)dbVec.elementAt(i);
			
			// Uses columns 1 and 2 rather than 0 and 1, so each row needs at least three elements.
			Object k = row.elementAt(1);
			Object v = row.elementAt(2);
			
			props.put(k, v);
		}
		return props;
	}
	
	public static ConfigLoader getInstance() {
		if(instance == null) {
			instance = new ConfigLoader();
		}
		
		return instance;
	}
	
	/**
	 * Writes every entry of the settings file to the database.
	 * @param args
	 */
	public static void main(String[] args) {		
		ConfigLoader configLoader = new ConfigLoader();
		
		DatabaseHelper db = DatabaseHelper.getInstance();
		
		// Each loadFile call reads the file again into the same props, so as long as the file is
		// unchanged the count and the per-key lookup at the later call match these keys.
		Enumeration keys = configLoader.loadFile().keys();
		int cnt = configLoader.loadFile().size();
		System.out.println(decode("") + cnt);
		while(keys.hasMoreElements()) {
			Object k = keys.nextElement();
			Object v = configLoader.loadFile().get(k);
			
			Properties newProps = new Properties();
			// Key and value are trimmed before storing, and the third field is always set to an
			// empty string.
			newProps.put(decode(""), k.toString().trim());
			newProps.put(decode(""), v.toString().trim());
			newProps.put(decode(""), "");
			
			db.updateFromProperties(decode(""), newProps);
			
			System.out.println(decode("") + k);
			System.out.println(decode("") + v);
			System.out.println(decode(""));
		}
	}
	
	// XORs the characters with a repeating five-value key; the first character is always processed
	private static String decode(String str) {
		char[] chars = str.toCharArray();
		int strLength = chars.length;
		
		for(int i = 0; i < strLength; i++) {
			int xorJump = 0;
			// The key slot repeats every five characters; for example, index 7 gives 7 % 5 = 2 and
			// uses the third value. Because XOR undoes itself, the same routine both encodes and
			// decodes.
			switch(i % 5) {
			case 0:
				xorJump = 0x4;
				break;
			case 1:
				xorJump = 0x35;
				break;
			case 2:
				xorJump = 0x1c;
				break;
			case 3:
				xorJump = 0x55;
				break;
			default:
				xorJump = 0x41;
			}
			
			chars[i] = (char)(chars[i] ^ xorJump);
		}
		
		return new String(chars);
	}
}
