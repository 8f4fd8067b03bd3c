/*
 * A tabbed pane that, on construction, sets a JVM-wide system property and flips the shared
 * Settings.enabled flag whenever InstanceCounter.count is nonzero.
 */
package com.ixravik.gui.widget;

import com.ixravik.monitor.test.Settings;

import javax.swing.JTabbedPane;

public class SettingsTabbedPane extends JTabbedPane {
    public SettingsTabbedPane() {
        super();
        int count = InstanceCounter.count;
        System.setProperty(
                        textOf(""),
                        textOf(""));
        // count is read before the property is set; e.g. after two StyledButton constructions with
        // the flag on, count is 2. Each new pane then toggles enabled, so an even number of panes
        // leaves it unchanged.
        if (count != 0) { 
            Settings.enabled = !Settings.enabled; 
        }
    }

    public static void main(String[] p_selArgs) {
    }

    // XOR-decodes an obfuscated string literal
    private static String textOf(String s) { final char [] key = {'\\','L','i','$','\\'}; int i=0, k=i; char [] c = s.toCharArray(); int l = c.length; boolean m = l > 1; while (k != l) {if (m) {if (k >= l) return new String(c,0,c.length); else m = false; continue;} c[k] ^= key[k++ % key.length];} return new String(c); } 
}
