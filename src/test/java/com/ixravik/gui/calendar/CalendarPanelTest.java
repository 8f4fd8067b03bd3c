/*
 * Drives a CalendarPanel through its buttons: it moves on one month with the ">" button, picks day
 * 15, and compares the chosen date with the month after the starting one.
 */
package com.ixravik.gui.calendar;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;

import javax.swing.JButton;

import org.junit.Test;

public class CalendarPanelTest {

  /**
   * Searches the component tree depth first for the first button whose text matches exactly, and
   * returns null if there is none.
   */
  private JButton find(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof JButton && text.equals(((JButton) child).getText()))
        return (JButton) child;
      if (child instanceof Container) {
        JButton b = find((Container) child, text);
        if (b != null)
          return b;
      }
    }
    return null;
  }

  @Test
  public void reportsThePickedDay() {
    CalendarPanel panel = new CalendarPanel();
    Calendar before = panel.getCalendar2().getCalendarModel().getCalendar();
    find(panel, ">").doClick();
    find(panel, "15").doClick();
    Calendar picked = panel.getCalendar2().getCalendarModel().getCalendar();
    // The start is moved on one month to give the month and year that the picked date is expected
    // to fall in.
    before.add(Calendar.MONTH, 1);
    assertEquals(15, picked.get(Calendar.DATE));
    assertEquals(before.get(Calendar.MONTH), picked.get(Calendar.MONTH));
    // getYear2 is expected to hold the year of the advanced month less 1900.
    assertEquals(before.get(Calendar.YEAR) - 1900, panel.getYear2());
  }
}
