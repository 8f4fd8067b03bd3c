package com.aldaza;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JApplet;
import javax.swing.JOptionPane;

/** The About item of {@link PropertyEditorApplet}'s help menu: shows the applet's information. */
class HelpAction extends AbstractAction {
  private final JApplet applet;

  private final Component parent;

  HelpAction(JApplet applet, Component parent) {
    super("About");
    this.applet = applet;
    this.parent = parent;
  }

  public void actionPerformed(ActionEvent e) {
    JOptionPane.showMessageDialog(parent, applet.getAppletInfo());
  }
}
