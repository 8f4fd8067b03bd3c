/*
 * Holds one timeline row: a name, lower and upper bounds as Duration values, formatted date-time
 * labels for a second pair of times, a kind, a tag and the MonitorPanel it belongs to.
 */
package comz.cbr.gui.browse;

import comz.cbr.gui.chart2.MonitorPanel;
import comz.cbr.gui.format.DateFormats;
import comz.cbr.gui.format.Duration;

public class Record {
	/**
	 * Both are assigned once in the static initializer. Each Record copies prefix into its label
	 * at construction, so a later change to prefix affects only records created afterwards.
	 */
	public static String prefix;
	public static String suffix;
	public String name;
	public String label;
	public Duration lowerBound;
	public Duration upperBound;
	public String lowerLabel;
	public String upperLabel;
	public String kind;
	public String tag;
	public MonitorPanel timeline;
	public Record(String _name, long _lowerBound, long _upperBound,
			            long lower, long upper, String _kind, String _tag, 
			            MonitorPanel m) {
		name = _name;
		// The two long pairs serve different roles: the bounds are wrapped as Durations, while
		// lower and upper are only turned into text using DateFormats.localeAlt.
		lowerBound = new Duration(new Long(_lowerBound));
		upperBound = new Duration(new Long(_upperBound));
		lowerLabel = DateFormats.formatDateTime(lower,
				DateFormats.localeAlt);
		upperLabel = DateFormats.formatDateTime(upper,
				DateFormats.localeAlt);
		kind = _kind;
		tag = _tag;
		timeline = m;
		label = prefix;
	}

	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// Position 5 wraps back to the first key, 119.
			switch (i % 5) {
			case 0:
				key = 119;
				break;
			case 1:
				key = 87;
				break;
			case 2:
				key = 4;
				break;
			case 3:
				key = 73;
				break;
			default:
				key = 58;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
	static {
		prefix = decode("");
		suffix = decode("");
	}
}
