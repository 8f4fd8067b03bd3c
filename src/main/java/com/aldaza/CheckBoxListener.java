/*
 * Applies a check box's state to a component's boolean property. On each action it calls the
 * setter reflectively with the box's selection, then revalidates and repaints the component so its
 * layout and display follow the new value.
 */
package com.aldaza;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/** The editor of a boolean property in {@link PropertyEditorApplet}: sets the property from its check box. */
class CheckBoxListener implements ActionListener {
  private final PropertyEditorApplet applet;

  private final JCheckBox checkBox;

  private final Method setter;

  private final JComponent bean;

  CheckBoxListener(PropertyEditorApplet applet, JCheckBox checkBox, Method setter, JComponent bean) {
    this.applet = applet;
    this.checkBox = checkBox;
    this.setter = setter;
    this.bean = bean;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      setter.invoke(bean, Boolean.valueOf(checkBox.isSelected()));
      bean.revalidate();
      bean.repaint();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
