/*
 * Edits a component's colour property. A click opens a colour chooser that starts from the last
 * applied colour. A chosen colour is set through the setter reflectively, kept, and shown as the
 * button's background before the component is repainted.
 */
package com.aldaza;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;

/** The editor of a Color property in {@link PropertyEditorApplet}: a colour chooser from its button. */
class ColorListener implements ActionListener {
  private final PropertyEditorApplet applet;

  private Color color;

  private final JButton button;

  private final Method setter;

  private final JComponent bean;

  ColorListener(PropertyEditorApplet applet, Color color, JButton button, Method setter, JComponent bean) {
    this.applet = applet;
    this.color = color;
    this.button = button;
    this.setter = setter;
    this.bean = bean;
  }

  public void actionPerformed(ActionEvent e) {
    Color chosen = JColorChooser.showDialog(button, button.getText(), color);
    // Cancelling the dialog gives null, so nothing changes.
    if (chosen == null)
      return;
    try {
      setter.invoke(bean, chosen);
      // The colour is kept only after the setter succeeds, so the next dialog starts from the
      // colour actually applied.
      color = chosen;
      button.setBackground(chosen);
      bean.repaint();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
