/*
 * Describes one actionable entry: its label, tooltip, enabled flag, and three icons for normal,
 * hover and disabled display, plus a keyboard shortcut, a group name, a command string and a
 * position index. The two factory methods call the protected constructor with preset combinations,
 * and after that each field can be changed through its setter. isActive is the only member that
 * depends on outside state: it reads the static mode of XmlListPanel on each call.
 */
package comz.cbr.gui.data;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ToolEntry
{public static final Icon iconNormal = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(xorChars("")).toString());

public static final Icon iconPressed = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(xorChars("")).toString());

public static final Icon iconDisabled = new ImageIcon(new StringBuffer().append(System.getProperty("user.dir")).append(xorChars("")).toString());

   public static final String keyName = "";

   public static final String keyTitle = "";

   public static final String keyHint = "";

   protected String label;

   protected String tooltip;

   protected boolean enabled;

   protected Icon icon;

   protected Icon hoverIcon;

   protected Icon disabledIcon;

   protected String shortcut;

   protected String group;

   protected int index;

   protected String command;

   /**
    * Note the parameter order: hoverIcon comes before icon. index starts at -1 and keeps that
    * value until setIndex is called.
    */
   protected ToolEntry(String label, String tooltip, boolean enabled, String group, String shortcut, String command, Icon hoverIcon, Icon icon, Icon disabledIcon)
   {
     this.label = label;
     this.tooltip = tooltip;
     this.enabled = enabled;
     this.group = group;
     this.shortcut = shortcut;
     this.command = command;
     this.hoverIcon = hoverIcon;
     this.icon = icon;
     this.disabledIcon = disabledIcon;
     this.index = -1;
   }

   /**
    * Builds a disabled entry with no group, shortcut or command, and uses icon for both normal and
    * hover display.
    */
   public static ToolEntry create(String label, String tooltip, Icon icon, Icon disabledIcon)
   {
     return new ToolEntry(label, tooltip, false, null, null, null, icon, icon, disabledIcon);
   }

   /**
    * Builds an enabled entry that shows the same icon in the normal, hover and disabled states.
    */
   public static ToolEntry createWithShortcut(String label, String tooltip, String group, String shortcut, String command, Icon icon) {
     return new ToolEntry(label, tooltip, true, group, shortcut, command, icon, icon, icon);
   }

   public boolean isEnabled() {
     return this.enabled;
   }

   /**
    * When XmlListPanel.mode is 0 the result is the opposite of the enabled flag; otherwise it
    * equals the flag. For example, an enabled entry reports false while mode is 0, whereas
    * isEnabled returns the flag unchanged.
    */
   public boolean isActive() {
     boolean isActive = this.enabled;
     if (XmlListPanel.mode == 0) {
       isActive = !isActive;
     }
     return isActive;
   }

   public String getLabel() {
     return this.label;
   }

   public void setLabel(String label) {
     this.label = label;
   }

   public void setTooltip(String tooltip) {
     this.tooltip = tooltip;
   }

   public String getTooltip() {
     return this.tooltip;
   }

   public void setIcon(Icon icon) {
     this.icon = icon;
   }

   public Icon getIcon() {
     return this.icon;
   }

   public void setHoverIcon(Icon hoverIcon) {
     this.hoverIcon = hoverIcon;
   }

   public Icon getHoverIcon() {
     return this.hoverIcon;
   }

   public void setDisabledIcon(Icon disabledIcon) {
     this.disabledIcon = disabledIcon;
   }

   public Icon getDisabledIcon() {
     return this.disabledIcon;
   }

   /**
    * Returns the label, which may be null, so text built from the entry shows the label rather
    * than an object identity.
    */
   public String toString()
   {
     return this.label;
   }

   public void setShortcut(String shortcut) {
     this.shortcut = shortcut;
   }

   public String getShortcut() {
     return this.shortcut;
   }

   public void setGroup(String group) {
     this.group = group;
   }

   public String getGroup() {
     return this.group;
   }

   public void setCommand(String command) {
     this.command = command;
   }

   public String getCommand() {
     return this.command;
   }

   public int getIndex() {
     return this.index;
   }

   public void setIndex(int index) {
     this.index = index;
   }

   // XOR-decodes the text with a repeating five-value key
   private static String xorChars(String str)
   {
     char[] arrayOfChar = str.toCharArray();
     int i = arrayOfChar.length;
     int j = 0;
     while (j < i) {
       int n;
       // Position j uses key j % 5: positions 0, 5 and 10 are all XORed with 33, and position 6
       // with 98.
       switch (j % 5)
       {
       case 0:
         n = 33;
         break;
       case 1:
         n = 98;
         break;
       case 2:
         n = 2;
         break;
       case 3:
         n = 92;
         break;
       default:
         n = 82;
       }
       arrayOfChar[j] = (char)(arrayOfChar[j] ^ n);
       j++;
     }
     return new String(arrayOfChar);
   }
}
