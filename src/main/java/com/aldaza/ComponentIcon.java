package com.aldaza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/** A tool bar button of {@link PropertyEditorApplet}: shows its component and that component's properties. */
class ComponentIcon implements ActionListener {
  private final PropertyEditorApplet applet;

  private final JComponent component;

  ComponentIcon(PropertyEditorApplet applet, JComponent component) {
    this.applet = applet;
    this.component = component;
  }

  public void actionPerformed(ActionEvent e) {
    PropertyEditorApplet.showProperties(applet, component);
  }
}
