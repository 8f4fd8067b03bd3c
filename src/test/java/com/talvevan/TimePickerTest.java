/*
 * Exercises a TimePicker built over a ButtonDemo source. Its first child row holds three
 * components, the last being the AM/PM selector, and its hour and minute spinners read and change
 * the picked time. Typing a minute and firing the field's action changes only the minute. A step
 * of the hour scroll bar moves the hour within its half-day and keeps the date.
 */
package com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.aldaza.ButtonDemo;

import java.awt.Container;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JScrollBar;

import org.junit.Test;

public class TimePickerTest {

  @Test
  public void spinnersSetTheTime() {
    ButtonDemo source = new ButtonDemo();
    TimePicker picker = new TimePicker(source);
    Container row = (Container) picker.getComponent(0);
    assertEquals(3, row.getComponentCount());
    assertSame(picker.getAmPmSelector(), row.getComponent(2));

    Calendar time = (Calendar) source.getCalendar().clone();
    time.set(Calendar.HOUR, 4);
    time.set(Calendar.MINUTE, 20);
    picker.setTime(time);
    picker.getMinuteSpinner().getTextField().setText("35");
    // postActionEvent fires the field's action as Enter would, and this commits the typed minute
    // to the picked time.
    picker.getMinuteSpinner().getTextField().postActionEvent();
    assertEquals(35, picker.getTime().get(Calendar.MINUTE));
    assertEquals(4, picker.getTime().get(Calendar.HOUR));
  }

  /** The spinners start at the source's time; a step of the hour moves the hour alone, wrapping within its half-day. */
  @Test
  public void spinnersStartAtTheTimeAndAStepMovesTheHourAlone() {
    ButtonDemo source = new ButtonDemo();
    Calendar time = Calendar.getInstance();
    time.set(2024, Calendar.JANUARY, 10, 0, 30);
    source.setCalendar(time);
    TimePicker picker = new TimePicker(source);
    // At half past midnight the hour field shows 0, not 12.
    assertEquals("0:30", picker.getHourSpinner().getTextField().getText() + ":" + picker.getMinuteSpinner().getTextField().getText());

    JScrollBar hourBar = picker.getHourSpinner().getScrollBar();
    // Trace: one step up from hour 0 lands on 11 AM, not 1 AM, so the bar runs against the hour.
    // One step back returns to 00:30 and stays in the AM half.
    hourBar.setValue(hourBar.getValue() + 1);
    assertEquals("Wed Jan 10 11:30:00 AM", String.format(Locale.US, "%ta %<tb %<td %<tT %<Tp", picker.getTime()));
    hourBar.setValue(hourBar.getValue() - 1);
    assertEquals("Wed Jan 10 00:30:00 AM", String.format(Locale.US, "%ta %<tb %<td %<tT %<Tp", picker.getTime()));
  }

  /** A time set by the caller keeps its date when the minute is then changed. */
  @Test
  public void aTimeSetByTheCallerKeepsItsDate() {
    ButtonDemo source = new ButtonDemo();
    TimePicker picker = new TimePicker(source);
    Calendar time = Calendar.getInstance();
    time.set(2024, Calendar.MARCH, 5, 4, 20);
    picker.setTime(time);
    picker.getMinuteSpinner().getTextField().setText("35");
    picker.getMinuteSpinner().getTextField().postActionEvent();
    assertEquals("Tue Mar 05 04:35:00 AM", String.format(Locale.US, "%ta %<tb %<td %<tT %<Tp", picker.getTime()));
  }
}
