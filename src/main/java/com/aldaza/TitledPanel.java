/*
 * Switches the look and feel when a menu item is selected. The item's text is matched against the
 * installed look-and-feel names. On a match, the look and feel is set and the component tree is
 * refreshed.
 */
package com.aldaza;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/** The look-and-feel menu items of {@link PropertyEditorApplet}: switches to the chosen look and feel. */
class TitledPanel implements ItemListener {
  private final PropertyEditorApplet applet;

  TitledPanel(PropertyEditorApplet applet) {
    this.applet = applet;
  }

  public void itemStateChanged(ItemEvent e) {
    // Deselection events are ignored, so only the newly selected item acts.
    if (e.getStateChange() != ItemEvent.SELECTED)
      return;
    String name = ((AbstractButton) e.getItem()).getText();
    for (UIManager.LookAndFeelInfo laf : UIManager.getInstalledLookAndFeels()) {
      if (!laf.getName().equals(name))
        continue;
      try {
        UIManager.setLookAndFeel(laf.getClassName());
        // Refreshes from the root window when the applet is inside one, otherwise from the applet
        // itself.
        SwingUtilities.updateComponentTreeUI(SwingUtilities.getRoot(applet) != null ? SwingUtilities.getRoot(applet) : applet);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      return;
    }
  }
}
