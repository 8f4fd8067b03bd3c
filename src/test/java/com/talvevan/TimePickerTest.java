package com.talvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.aldaza.ButtonDemo;

import java.awt.Container;
import java.util.Calendar;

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
    picker.getMinuteSpinner().getTextField().postActionEvent();
    assertEquals(35, picker.getTime().get(Calendar.MINUTE));
    assertEquals(4, picker.getTime().get(Calendar.HOUR));
  }
}
