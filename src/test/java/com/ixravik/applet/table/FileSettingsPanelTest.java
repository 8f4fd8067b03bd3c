/*
 * Tests the property editor for a file setting. The escape button strips each backslash from the
 * value, and text set as a property sheet would set it reaches both the value and the listeners.
 * Each action is reported to property-change listeners exactly once.
 */
package com.ixravik.applet.table;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import org.junit.Test;

public class FileSettingsPanelTest {

  /**
   * Searches the component tree depth-first and returns the first button whose first action
   * listener is a BackslashEscapeListener, or null if there is none. The length check keeps the
   * index from failing on a button with no listeners.
   */
  private JButton escapeButton(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JButton && ((JButton) child).getActionListeners().length > 0 && ((JButton) child).getActionListeners()[0] instanceof BackslashEscapeListener)
        return (JButton) child;
      if (child instanceof Container) {
        JButton b = escapeButton((Container) child);
        if (b != null)
          return b;
      }
    }
    return null;
  }

  @Test
  public void escapeButtonReplacesEachBackslash() {
    FileSettingsPanel editor = new FileSettingsPanel();
    // A one-element array lets the lambda count calls, because a captured local must be
    // effectively final.
    final int[] changes = new int[1];
    editor.addPropertyChangeListener(e -> changes[0]++);
    editor.setValue("C:\\temp\\mibs");
    Container panel = (Container) editor.getCustomEditor();
    escapeButton(panel).doClick();
    // the replacement text of a backslash is one of the hidden strings (blank here)
    assertEquals("C:tempmibs", editor.getValue());
    assertEquals(1, changes[0]);
  }

  @Test
  public void textSetBySheetIsReportedToListeners() {
    FileSettingsPanel editor = new FileSettingsPanel();
    final int[] changes = new int[1];
    editor.addPropertyChangeListener(e -> changes[0]++);
    editor.setAsText("/usr/share/snmp/mibs");
    assertEquals("/usr/share/snmp/mibs", editor.getValue());
    assertEquals(1, changes[0]);
  }
}
