package com.aldaza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JTextField;

/** The editor of a String property in {@link PropertyEditorApplet}: sets the property to the text entered. */
class FieldListener implements ActionListener {
  private final PropertyEditorApplet applet;

  private final Method setter;

  private final JComponent bean;

  FieldListener(PropertyEditorApplet applet, Method setter, JComponent bean) {
    this.applet = applet;
    this.setter = setter;
    this.bean = bean;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      setter.invoke(bean, ((JTextField) e.getSource()).getText());
      bean.revalidate();
      bean.repaint();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
