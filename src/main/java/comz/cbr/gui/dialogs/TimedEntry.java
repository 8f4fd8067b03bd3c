/*
 * A holder with public fields for one timed item: its name, path, owner and parent TaskWindow, two
 * Duration values, and two date-time texts formatted with DateFormats.localeAlt. Each instance
 * starts with the shared defaultLabel as its label.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.chart.TaskWindow;
import comz.cbr.gui.format.DateFormats;
import comz.cbr.gui.format.Duration;

public class TimedEntry {
	public String name;
	public String path;

	public Duration createdTime;
	public Duration modifiedTime;
	public String createdText;
	public String modifiedText;

	public String owner;
	public TaskWindow parent;
	public String label;
	/**
	 * Both static texts are decoded once, when the class loads. label copies defaultLabel in the
	 * constructor, so reassigning defaultLabel later only affects entries created afterwards.
	 */
	public static String defaultLabel = TimedEntry.decrypt("");

	public static String defaultSuffix = TimedEntry.decrypt("");

    /**
     * The four longs are used in pairs. created and modificationTime become the two Durations,
     * while modText is formatted into modifiedText and texField into createdText, the reverse of
     * the order in which those fields are declared.
     */
    public TimedEntry(String name, long created, long modificationTime,
    		long modText, long texField,
    		String owner, String path, TaskWindow parent) {
        this.name = name;
        createdTime = new Duration(new Long(created));
        modifiedTime = new Duration(new Long(modificationTime));
        modifiedText = DateFormats.formatDateTime(modText, DateFormats.localeAlt);
        createdText = DateFormats.formatDateTime(texField, DateFormats.localeAlt);
        this.owner = owner;
        this.path = path;
        this.parent = parent;

        label = defaultLabel;
    }

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = '5'; break;
            case 1: key = 'S'; break;
            case 2: key = '+'; break;
            case 3: key = '{'; break;
            default: key = 0x001c; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}


}
