package com.aldaza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/** A menu item of {@link PropertyEditorApplet}: shows its component and that component's properties. */
class MenuAction implements ActionListener {
  private final PropertyEditorApplet applet;

  private final JComponent component;

  MenuAction(PropertyEditorApplet applet, JComponent component) {
    this.applet = applet;
    this.component = component;
  }

  public void actionPerformed(ActionEvent e) {
    PropertyEditorApplet.showProperties(applet, component);
  }
}
