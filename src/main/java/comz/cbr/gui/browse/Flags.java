package comz.cbr.gui.browse;

/**
 * Base of the objects the item trees hold: a folder or a monitored item. It
 * keeps the node's name, the key shown as its tool tip and an int value
 * (the item's interval). The static flags are read by the tree classes and
 * stay false.
 */
public class Flags {
	public static boolean controlFlag;
	public static boolean active;

	protected String name;
	protected String key;
	protected int info;

	public Flags(String name, String key) {
		this.name = name;
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public String getTooltip() {
		return key;
	}

	public int getInfo() {
		return info;
	}

	public String toString() {
		return name;
	}
}
