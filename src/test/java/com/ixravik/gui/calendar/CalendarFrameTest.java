/*
 * Opens a CalendarFrame and checks that its south button hands the centre calendar panel to
 * getPanel and hides the frame.
 */
package com.ixravik.gui.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;

import javax.swing.JButton;

import org.junit.Test;

public class CalendarFrameTest {

  @Test
  public void buttonKeepsThePanelAndCloses() {
    CalendarFrame frame = new CalendarFrame();
    // The frame is visible from construction on, so disposing it in finally keeps a failed
    // assertion from leaving a window open.
    try {
      assertTrue(frame.isVisible());
      BorderLayout layout = (BorderLayout) frame.getContentPane().getLayout();
      assertSame(frame.calendarPanel, layout.getLayoutComponent(BorderLayout.CENTER));
      // No panel has been handed over before the button is clicked.
      assertNull(frame.getPanel());
      ((JButton) layout.getLayoutComponent(BorderLayout.SOUTH)).doClick();
      assertSame(frame.calendarPanel, frame.getPanel());
      assertFalse(frame.isVisible());
    } finally {
      frame.dispose();
    }
  }
}
