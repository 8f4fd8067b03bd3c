package com.aldaza.widgets;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/** Shows the colours of a component: its foreground on the left half, its background on the right. */
public class ColorPreview extends JComponent {
  private final JComponent component;

  public ColorPreview(JComponent component) {
    this.component = component;
    setPreferredSize(new Dimension(40, 20));
  }

  protected void paintComponent(Graphics g) {
    int half = getWidth() / 2;
    g.setColor(component.getForeground());
    g.fillRect(0, 0, half, getHeight());
    g.setColor(component.getBackground());
    g.fillRect(half, 0, getWidth() - half, getHeight());
  }
}
