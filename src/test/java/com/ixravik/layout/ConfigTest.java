/*
 * Lays out two labels, 40 and 80 pixels wide and both 20 high, in a 200 by 200 panel, one label
 * per line. It checks the placement for centred compact lines and for left-aligned stretched
 * lines, and also the preferred size.
 */
package com.ixravik.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class ConfigTest {

  private JPanel panel(Config layout) {
    JPanel p = new JPanel(layout);
    JLabel first = new JLabel();
    first.setPreferredSize(new Dimension(40, 20));
    JLabel second = new JLabel();
    second.setPreferredSize(new Dimension(80, 20));
    p.add(first, null);
    p.add(second, null);
    p.setSize(200, 200);
    p.doLayout();
    return p;
  }

  @Test
  public void stacksTheLinesCentredInTheMiddle() {
    Config layout = new Config();
    layout.setAlignment(FlowLayout.CENTER);
    JPanel p = panel(layout);
    assertEquals(20, p.getComponent(0).getHeight());
    // The second line starts at least 20 pixels, one line height, below the first.
    assertTrue(p.getComponent(1).getY() > p.getComponent(0).getY() + 19);
    // the column is in the middle, each line centred at its preferred width
    int top = p.getComponent(0).getY();
    int bottom = 200 - (p.getComponent(1).getY() + 20);
    assertTrue(Math.abs(top - bottom) <= 1);
    assertEquals(40, p.getComponent(0).getWidth());
    // A 40-pixel label centred on the panel's middle at x 100 starts at x 80.
    assertEquals(100, p.getComponent(0).getX() + 20);
    // 90 by 55 is the widest label, 80, plus 10, and two 20-pixel lines with a 5-pixel gap plus
    // 10; the 10 fits the 5-pixel margin on each side seen in the other test.
    assertEquals(new Dimension(80 + 10, 20 + 20 + 5 + 10), layout.preferredLayoutSize(p));
  }

  @Test
  public void notCompactStretchesEveryLine() {
    Config layout = new Config();
    // 0 is FlowLayout.LEFT.
    layout.setAlignment(0);
    layout.setCompact(false);
    JPanel p = panel(layout);
    assertEquals(5, p.getComponent(0).getY());
    // 190 is the 200-pixel panel less 5 on each side, the same 5 as the first line's y, so both
    // labels stretch past their preferred widths.
    assertEquals(190, p.getComponent(0).getWidth());
    assertEquals(190, p.getComponent(1).getWidth());
  }
}
