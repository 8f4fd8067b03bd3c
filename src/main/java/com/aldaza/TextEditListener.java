package com.aldaza;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;

import javax.swing.JComponent;

/** The editor of an int property in {@link PropertyEditorApplet}: sets the property to each new number of its editor. */
class TextEditListener implements PropertyChangeListener {
  private final PropertyEditorApplet applet;

  private final Method setter;

  private final JComponent bean;

  TextEditListener(PropertyEditorApplet applet, Method setter, JComponent bean) {
    this.applet = applet;
    this.setter = setter;
    this.bean = bean;
  }

  public void propertyChange(PropertyChangeEvent e) {
    if (!(e.getNewValue() instanceof Integer) || !"value".equals(e.getPropertyName()))
      return;
    try {
      setter.invoke(bean, e.getNewValue());
      bean.revalidate();
      bean.repaint();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
