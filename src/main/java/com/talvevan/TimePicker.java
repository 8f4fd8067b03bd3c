/*
 * A Swing panel that edits a time of day with an hour spinner (0–11), a minute spinner (0–59) and
 * an AM/PM selector, all backed by one Calendar taken from the owning ButtonDemo. setTime is where
 * the calendar is replaced: it zeroes seconds and milliseconds, optionally pushes the fields into
 * the three controls, and fires a property change. The picker listens to its own controls.
 * propertyChange copies the calendar, applies the new hour, minute or AM/PM, and calls setTime
 * without pushing back. Font, colour and enabled state are forwarded to the three parts.
 */
package com.talvevan;

import com.aldaza.ButtonDemo;
import com.ixravik.monitor.test.Settings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The Class TimePicker.
 */
public class TimePicker extends JPanel implements PropertyChangeListener {

  /** The panel. */
  private JPanel panel = null;

  /**
   * Owner that supplies the starting calendar and, on each control change, the current locale.
   */
  private ButtonDemo source;

  /** The hour spinner. */
  protected IntegerValue hourSpinner;

  /** The minute spinner. */
  protected IntegerValue minuteSpinner;

  /** The am pm selector. */
  protected AmPmSelector amPmSelector;

  /** The calendar. */
  private Calendar calendar;

  /** The locale. */
  private Locale locale;

  /** The editable. */
  private boolean editable = false;

  /** The initialized. */
  private boolean initialized = false;

  /**
   * Instantiates a new time picker.
   */
  public TimePicker(ButtonDemo dFrame) {
    super();

    // Value of the shared flag on entry; the end of the constructor uses it to set the flag to the
    // opposite value.
    boolean skip = DispatcherBuilder.skipChecks;

    source = dFrame;

    hourSpinner = null;

    minuteSpinner = null;

    amPmSelector = null;

    locale = dFrame.getLocale();

    // The picker starts on the owner's own Calendar object, so setTime's changes are seen by the
    // owner until a control change replaces it with a clone.
    calendar = source.getCalendar();

    setLayout(new BorderLayout());

    panel = new JPanel();

    panel.setLayout(new GridLayout(1, 3));

    hourSpinner = new IntegerValue();

    hourSpinner.setMinimum(0);

    // Hours 0–11 match Calendar.HOUR, the 12-hour field; AM/PM is held separately by the selector.
    hourSpinner.setMaximum(11);

    hourSpinner.setField(Calendar.HOUR);

    minuteSpinner = new IntegerValue();

    minuteSpinner.setMinimum(0);

    minuteSpinner.setMaximum(59);

    minuteSpinner.setField(Calendar.MINUTE);

    amPmSelector = new AmPmSelector();

    panel.add(hourSpinner);

    panel.add(minuteSpinner);

    panel.add(amPmSelector);

    // Listeners are added only after all three controls exist, because a change from any one of
    // them reads the others.
    hourSpinner.addPropertyChangeListener(this);

    minuteSpinner.addPropertyChangeListener(this);

    amPmSelector.addPropertyChangeListener(this);

    add(panel, BorderLayout.CENTER);

    // Set before setTime, so the locale and styling guards treat the picker as fully built from
    // here on.
    initialized = true;

    setTime(calendar);

    // When Settings.skipChecks is on, the shared DispatcherBuilder flag is set to the inverse of
    // its value on entry, which affects every later call on this and other pickers and selectors.
    if (Settings.skipChecks)
      DispatcherBuilder.skipChecks = !skip;
  }

  /**
   * @param value
   *          the new time
   */

  public void setTime(Calendar value, boolean updateSpinners) {
    Calendar oldTime = calendar;

    // Stores the caller's object itself, so the reset of seconds and milliseconds below also
    // changes the caller's Calendar.
    calendar = value;

    calendar.set(Calendar.SECOND, 0);

    calendar.set(Calendar.MILLISECOND, 0);

    if (DispatcherBuilder.skipChecks)
      return;

    if (updateSpinners) {
      minuteSpinner.setValue(value.get(Calendar.MINUTE));

      hourSpinner.setMinimum(0);

      // Taken from the calendar rather than fixed, though for Calendar.HOUR it is normally 11.
      hourSpinner.setMaximum(value.getActualMaximum(Calendar.HOUR));

      hourSpinner.setValue(value.get(Calendar.HOUR));

      // The selector fires a change back into propertyChange when its value differs. That path
      // calls setTime without updating the controls, so it does not recurse further.
      amPmSelector.setValue(value.get(Calendar.AM_PM));
    }

    // The Object overload sends no event when old and new are equal by equals, so re-setting an
    // unchanged time sends nothing.
    firePropertyChange(decode(""), oldTime, calendar);
  }

  /**
   * @param value
   *          the new time
   */
  public void setTime(Calendar value) {
    setTime(value, true);
  }

  /**
   * @return the time
   */
  public Calendar getTime() {
    return calendar;
  }

  /**
   * @param locale
   *          the new locale
   */
  public void setLocale(Locale locale) {
    if (DispatcherBuilder.skipChecks)
      ;
    else {
      // Before initialization only the component's own locale changes, and the selector is not
      // touched.
      if (initialized == false) {
        super.setLocale(locale);

        if (!DispatcherBuilder.skipChecks)
          return;
      }
    }

    Locale oldLoc = this.locale;

    this.locale = locale;

    // The selector rebuilds its AM/PM labels in the new language.
    amPmSelector.setLocale(this.locale);
  }

  /**
   * @return the locale
   */
  public Locale getLocale() {
    return locale;
  }

  /**
   * @param font
   *          the new font
   */
  public void setFont(Font font) {
    super.setFont(font);

    // The look and feel may set font and colours while the JPanel constructor runs, before the
    // spinners exist, so the null check returns early then.
    if (DispatcherBuilder.skipChecks)
      ;
    else if (hourSpinner == null)
      return;

    hourSpinner.setFont(font);

    if (DispatcherBuilder.skipChecks)
      ;
    else
      minuteSpinner.setFont(font);

    amPmSelector.setFont(font);
  }

  /**
   * @param color
   *          the new foreground
   */
  public void setForeground(Color color) {
    super.setForeground(color);

    if (DispatcherBuilder.skipChecks)
      ;
    else if (hourSpinner == null)
      return;

    hourSpinner.setForeground(color);

    if (DispatcherBuilder.skipChecks)
      ;
    else
      minuteSpinner.setForeground(color);

    amPmSelector.setForeground(color);
  }

  /** Sets the background of the picker and its parts */
  public void setBackground(Color color) {
    super.setBackground(color);

    if (DispatcherBuilder.skipChecks)
      ;
    else if (hourSpinner == null)
      return;

    hourSpinner.setBackground(color);

    if (DispatcherBuilder.skipChecks)
      ;
    else
      minuteSpinner.setBackground(color);

    amPmSelector.setBackground(color);
  }

  public void propertyChange(PropertyChangeEvent pce) {
    // Edits go to a clone, so the calendar passed as the old value to firePropertyChange keeps its
    // earlier fields.
    Calendar tCalendar = calendar;

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      if (tCalendar == null)
        return;

      // The locale is refreshed from the owner on every control change.
      locale = source.getLocale();

      tCalendar = (Calendar) calendar.clone();
    }

    boolean updated = false;

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      if (pce.getPropertyName().equals(decode(""))) {
        // Hour and minute are read from both spinners' text fields rather than from the event.
        // Integer.parseInt throws NumberFormatException if either field holds non-numeric text.
        tCalendar.set(Calendar.HOUR,
            Integer.parseInt(hourSpinner.getTextField().getText()));

        tCalendar.set(Calendar.MINUTE,
            Integer.parseInt(minuteSpinner.getTextField().getText()));

        // Passing false keeps setTime from writing back into the controls that raised this event.
        setTime(tCalendar, false);

        updated = true;

        if (!DispatcherBuilder.skipChecks)
          return;
      }
    }

    if (DispatcherBuilder.skipChecks)
      ;
    else if (pce.getPropertyName().equals(decode(""))) {
      tCalendar.set(Calendar.HOUR,
          Integer.parseInt(hourSpinner.getTextField().getText()));

      tCalendar.set(Calendar.MINUTE,
          Integer.parseInt(minuteSpinner.getTextField().getText()));

      setTime(tCalendar, false);

      updated = true;

      if (!DispatcherBuilder.skipChecks)
        return;
    }

    if (DispatcherBuilder.skipChecks)
      return;

    if (pce.getPropertyName().equals(decode(""))) {
      // The selector fires through the int overload, which boxes its values, so the new value
      // arrives as an Integer holding Calendar.AM or Calendar.PM.
      tCalendar.set(Calendar.AM_PM, ((Integer) pce.getNewValue()).intValue());

      setTime(tCalendar, false);

      updated = true;
    }

    if (updated) {
    }
  }

  public String getName() {
    // Returns a fixed name whatever name was set through setName.
    return decode("");
  }

  /**
   * @param enabled
   *          the new enabled
   */
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    if (DispatcherBuilder.skipChecks)
      ;
    else if (hourSpinner == null)
      return;

    hourSpinner.setEnabled(enabled);

    if (DispatcherBuilder.skipChecks)
      ;
    else
      minuteSpinner.setEnabled(enabled);

    amPmSelector.setEnabled(enabled);
  }

  /**
   * @return the hour spinner
   */
  public IntegerValue getHourSpinner() {
    return hourSpinner;
  }

  /**
   * @return the minute spinner
   */
  public IntegerValue getMinuteSpinner() {
    return minuteSpinner;
  }

  /**
   * @return the am pm selector
   */
  public AmPmSelector getAmPmSelector() {
    return amPmSelector;
  }

  /**
   * @param eFlag
   *          the new editable
   */
  public void setEditable(boolean eFlag) {
    editable = eFlag;
  }

  /**
   * @return true, if is editable
   */
  public boolean isEditable() {
    return editable;
  }

  /**
   * @param step
   *          the new scroll step
   */
  public void setScrollStep(int step) {
    if (minuteSpinner == null)
      return;

    if (DispatcherBuilder.skipChecks)
      ;
    else if (step <= 0)
      return;

    // A step at or above the minute maximum is ignored. With maximum 59, a step of 15 sets the
    // unit increment, while 60 leaves it unchanged.
    if (step < minuteSpinner.getMaximum()) {
      minuteSpinner.getScrollBar().setUnitIncrement(step);
    }
  }

  /**
   * @return the scroll step
   */
  public int getScrollStep() {
    if (DispatcherBuilder.skipChecks)
      ;
    else if (minuteSpinner == null)
      return 1;

    // Without a minute spinner the step reads as 1.
    return minuteSpinner.getScrollBar().getUnitIncrement();
  }

  public static void main(String[] args) {
    JFrame frame = new JFrame(decode(""));
    // Demo entry that shows a PickerPanel in a frame.
    frame.getContentPane().add(new PickerPanel());
    frame.pack();
    frame.setVisible(true);
  }

private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
        switch(index % 5) {
            case 0:
                chars[index] = (char) (chars[index] ^ 82);
                break;
            case 1:
                chars[index] = (char) (chars[index] ^ 104);
                break;
            case 2:
                chars[index] = (char) (chars[index] ^ 22);
                break;
            case 3:
                chars[index] = (char) (chars[index] ^ 87);
                break;
            default:
                chars[index] = (char) (chars[index] ^ 125);
        }
    }
    return new String(chars);
}
}
