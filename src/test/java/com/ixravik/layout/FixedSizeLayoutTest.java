/*
 * Places labels with CellBounds constraints under FixedSizeLayout and checks their bounds and the
 * preferred size, first computed from the components and then fixed by the constructor.
 */
package com.ixravik.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class FixedSizeLayoutTest {

  @Test
  public void placesEachComponentAtItsBounds() {
    JPanel p = new JPanel(new FixedSizeLayout());
    JLabel fixed = new JLabel();
    JLabel sized = new JLabel();
    sized.setPreferredSize(new Dimension(70, 15));
    p.add(fixed, new CellBounds(10, 20, 100, 30));
    // -1 for width and height makes the label take its preferred 70 by 15.
    p.add(sized, new CellBounds(5, 60, -1, -1));
    p.setSize(300, 300);
    p.doLayout();
    assertEquals(new Rectangle(10, 20, 100, 30), fixed.getBounds());
    assertEquals(new Rectangle(5, 60, 70, 15), sized.getBounds());
    // The furthest edges set the size: right edges 10 + 100 = 110 and 5 + 70 = 75, bottom edges 20
    // + 30 = 50 and 60 + 15 = 75.
    assertEquals(new Dimension(110, 75), p.getLayout().preferredLayoutSize(p));

    FixedSizeLayout fixedSize = new FixedSizeLayout(235, 151);
    p.setLayout(fixedSize);
    // Adding the label again hands its constraint to the new layout; the preferred size must still
    // be the constructor's, not the bounds'.
    p.add(fixed, new CellBounds(10, 20, 100, 30));
    assertEquals(new Dimension(235, 151), fixedSize.preferredLayoutSize(p));
  }
}
