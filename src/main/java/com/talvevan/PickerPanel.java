package com.talvevan;

import com.aldaza.ButtonDemo;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.JPanel;

/** The panel of {@link TimePicker#main}: a date button and a time picker that sets the button's time. */
public class PickerPanel extends JPanel implements PropertyChangeListener {
  private final ButtonDemo dateButton = new ButtonDemo();

  private final TimePicker timePicker = new TimePicker(dateButton);

  public PickerPanel() {
    super(new BorderLayout());
    add(dateButton, BorderLayout.NORTH);
    add(timePicker, BorderLayout.CENTER);
    timePicker.addPropertyChangeListener(this);
  }

  /** A new time from the picker goes to the date button. */
  public void propertyChange(PropertyChangeEvent e) {
    if (e.getNewValue() instanceof Calendar)
      dateButton.setCalendar((Calendar) e.getNewValue());
  }
}
