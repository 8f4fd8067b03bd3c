package com.dralafen;

/**
 * Version of this package, read from the implementation version of its jar manifest
 * ("major.minor.patch[-label]"); 0 and "" when the classes are not run from a jar.
 */
public class Version {

	static String text() {
		Package p = Version.class.getPackage();
		String v = p == null ? null : p.getImplementationVersion();
		return v == null ? "" : v;
	}

	static int part(int index) {
		String v = text();
		int dash = v.indexOf('-');
		if (dash >= 0)
			v = v.substring(0, dash);
		String[] parts = v.split("\\.");
		try {
			return index < parts.length ? Integer.parseInt(parts[index]) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getLevelOne() {
		return part(0);
	}

	public static int getLevelTwo() {
		return part(1);
	}

	public static int getLevelThree() {
		return part(2);
	}

	public static String getLevelFour() {
		String v = text();
		int dash = v.indexOf('-');
		return dash >= 0 ? v.substring(dash + 1) : "";
	}

	public static String getVersionLabel() {
		return text();
	}
}
