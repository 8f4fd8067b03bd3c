package com.aldaza;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A button that shows a date and time in its locale; the date source of the time
 * picker and a demo component of {@link PropertyEditorApplet}.
 */
public class ButtonDemo extends JPanel {
  private final JButton button = new JButton();

  private Calendar calendar = Calendar.getInstance();

  public ButtonDemo() {
    super(new BorderLayout());
    add(button, BorderLayout.CENTER);
    showDate();
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  public Calendar getCalendar() {
    return calendar;
  }

  public void setCalendar(Calendar calendar) {
    this.calendar = calendar;
    showDate();
  }

  public void setLocale(Locale locale) {
    super.setLocale(locale);
    showDate();
  }

  private void showDate() {
    if (button != null)
      button.setText(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, getLocale())
          .format(calendar.getTime()));
  }
}
