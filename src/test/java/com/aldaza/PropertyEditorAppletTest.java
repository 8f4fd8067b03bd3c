/*
 * Initialises the applet and checks its tool bar: it holds six components, ButtonDemo is showing
 * at first, and clicking the third component swaps ButtonDemo for ProgressDemo.
 */
package com.aldaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.junit.Test;

public class PropertyEditorAppletTest {

  /**
   * A depth-first search of the component tree. It checks each child before that child's own
   * children and returns the first component of the given type, or null when there is none.
   */
  private <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child))
        return type.cast(child);
      if (child instanceof Container) {
        T t = find((Container) child, type);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  @Test
  public void toolBarButtonShowsItsComponent() {
    PropertyEditorApplet applet = new PropertyEditorApplet();
    applet.init();
    JToolBar toolBar = find(applet.getContentPane(), JToolBar.class);
    assertEquals(6, toolBar.getComponentCount());
    assertTrue(find(applet.getContentPane(), ButtonDemo.class) != null);
    // Not yet shown, so the click below is what brings the component in.
    assertFalse(find(applet.getContentPane(), ProgressDemo.class) != null);
    ((JButton) toolBar.getComponent(2)).doClick();
    assertTrue(find(applet.getContentPane(), ProgressDemo.class) != null);
    assertFalse(find(applet.getContentPane(), ButtonDemo.class) != null);
  }
}
