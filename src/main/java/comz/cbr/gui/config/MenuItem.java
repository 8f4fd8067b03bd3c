/*
 * Holds one menu entry's text, enabled flag, shortcut, tooltip, command and three icons, plus an
 * index that stays -1 until a caller sets it. The two factories fix the flag and icon layout:
 * create makes a disabled label with no command, and createWithKey makes an enabled command item
 * with one icon for every state. isEffectivelyEnabled flips the flag whenever
 * XmlEditorPanel.testMode is set.
 */
package comz.cbr.gui.config;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * An item in the menu configuration. Each item has a name, icon and
 * rollover icon.
 */
public class MenuItem {


	/**
	 * The shared icons are built once, at class load, from a system property's value followed by a
	 * suffix; if the property is unset, getProperty returns null and the path begins with the text
	 * "null".
	 */
	public static final Icon bannerIcon = new ImageIcon(
			System.getProperty(decodeString(""))	
						+ decodeString("")	
							);


	public static final Icon hoverIcon = new ImageIcon(
			System.getProperty(decodeString(""))	
						+ decodeString("")	
							);

	public static final Icon pressedIcon = new ImageIcon(			
			System.getProperty(decodeString(""))	
						+ decodeString("")	
							);

	public static final String KEY_NAME = "";
	public static final String KEY_VALUE = "";
	public static final String KEY_EXTRA = "";
	
	protected String name;
	protected String description;
	protected boolean enabled;

	protected Icon icon ;
	protected Icon rolloverIcon;
	
	protected Icon disabledIcon;
	
	protected String tooltip;
	protected String shortcut;
	protected String command;
	protected int index;
	
	
	/**
	 * rolloverIcon comes before icon in the parameters, so swapping the two at a call site
	 * silently swaps the normal and hover images.
	 */
	protected MenuItem(String name, String description,
					    boolean enabled,
					    String shortcut,
					    String tooltip,
					    String command,
						Icon rolloverIcon,
						Icon icon,
						Icon disabledIcon		
						) {
		super();
		this.name = name;
		this.description = description;
		this.enabled = enabled;
		this.shortcut = shortcut;
		this.tooltip = tooltip;
		this.command = command;
		this.rolloverIcon = rolloverIcon;
		this.icon = icon;
		this.disabledIcon = disabledIcon;
		index = -1;
	}
	
	
//	 Create a label menu item that is a label only
	public static MenuItem create(String name, String description,
								   Icon icon,
								   Icon disabledIcon) {
		// The same icon fills both the normal and rollover slots, so hovering over a label changes
		// nothing.
		return new MenuItem(name, description,
								   false,
								   null,
								   null,
								   null,
								   icon,
								   icon,
								   disabledIcon								   
								   );
	}
	
	
	// Create a menu item that actuates a command
	public static MenuItem createWithKey(String name, String description,
								   String shortcut,
								   String tooltip,
								   String command,
								   Icon icon) {
		// One icon fills the rollover, normal and disabled slots, so the item looks the same in
		// every state.
		return new MenuItem(name, description,
								   true,
								   shortcut,
								   tooltip,
								   command,
								   icon,
								   icon,
								   icon								   
								   );
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * When testMode is true, an enabled item reports false and a disabled one true; isEnabled
	 * still returns the stored flag.
	 */
	public boolean isEffectivelyEnabled() {
		boolean result = enabled;
		if (XmlEditorPanel.testMode) {
			// Reverse the setting in test mode only
			result = ! result;
		}
		return result;
	}

	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDescription() {
		return description;
	}
	
	public void setIcon(Icon icon) {
		this.icon = icon;
	}
	public Icon getIcon() {
		return icon;
	}
	
	public void setRolloverIcon(Icon icon) {
		this.rolloverIcon = icon;
	}
	public Icon getRolloverIcon() {
		return rolloverIcon;
	}

	public void setDisabledIcon(Icon icon) {
		this.disabledIcon = icon;
	}
	public Icon getDisabledIcon() {
		return disabledIcon;
	}
	
	
	public String toString() {
		return name;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	public String getTooltip() {
		return tooltip;
	}
	
	public void setShortcut(String shortcut) {
		this.shortcut = shortcut;
	}
	public String getShortcut() {
		return shortcut;
	}
	
	public void setCommand(String command) {
		this.command = command;
	}
	public String getCommand() {
		return command;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	
	
	/**
	 * Each char is XORed with one char of a five-char key chosen by i%5, so char 5 reuses key char
	 * 0. Empty input is returned unchanged, and a one-char string runs the loop once through the
	 * i==0 branch.
	 */
	private static String decodeString(String encoded) {
        if (encoded.length() == 0) return encoded;
        char[] chars = encoded.toCharArray();
        for (int i = 0; (chars.length>1 ? i<chars.length : i==0); i++) {
            chars[i] = (char) (chars[i] ^ ("\u001D\u004B\u0049\u0033\u007E".charAt(i%5)));
        }
        return new String(chars);
    }
}
