/*
 * A Swing panel for picking AM or PM, either from a combo box filled with the locale's AM/PM
 * strings or by stepping with a small vertical scroll bar beside it. Both inputs go through
 * updateValue, which stores the index (Calendar.AM or Calendar.PM), keeps the combo in step and
 * fires a property change for listeners such as TimePicker. The initialized and updating flags
 * keep events raised while building or refilling the combo from being taken as user choices.
 */
package com.talvevan;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class AmPmSelector extends JPanel
    implements ItemListener, AdjustmentListener {

  public static final int AM = Calendar.AM;

  public static final int PM = Calendar.PM;

  /**
   * Not a Calendar constant; a mode equal to it leaves the scroll bar out.
   */
  public static final int NONE = 2;

  private JComboBox amPmCombo;

  private JScrollBar scrollBar;

  private boolean initialized = false;

  /**
   * True while populateItems refills the combo, so the item events raised by removeAllItems and
   * addItem do not change value.
   */
  private boolean updating = false;

  private int value;

  private Locale locale;

  protected int mode = AM;

  /**
   * Previous scroll bar position; only the direction of movement is used, never the position
   * itself.
   */
  private int lastScrollValue = 0;

  /** Creates the selector showing the current AM/PM value */
  public AmPmSelector() {
    super();

    setLayout(new BorderLayout());

    amPmCombo = new JComboBox();

    amPmCombo.addItemListener(this);

    locale = Locale.getDefault();

    populateItems();

    add(amPmCombo, BorderLayout.CENTER);

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      if (mode != NONE) {

        // The wide range with a zero-size thumb lets the bar be nudged many times in either
        // direction before reaching an end.
        scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, -10000, 10000);

        scrollBar.setPreferredSize(new Dimension(scrollBar.getPreferredSize().width, getPreferredSize().height));

        scrollBar.setVisibleAmount(0);

        scrollBar.addAdjustmentListener(this);

        add(scrollBar, BorderLayout.EAST);
      }

      initialized = true;
    }

    // Runs after initialized is set, so updateValue accepts it and selects the entry for the
    // current half of the day.
    setValue(Calendar.getInstance().get(Calendar.AM_PM));
  }

  /** Method to populate the AM/PM combo box */
  public void populateItems() {
    updating = true;

    DateFormatSymbols symbols = new DateFormatSymbols(locale);

    String[] amPmStrings = symbols.getAmPmStrings();

    int count = amPmCombo.getItemCount();

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      // A refill after a locale change clears the two old entries before the new ones are added.
      if (count == 2) {
        amPmCombo.removeAllItems();
      }

      count = 0;
    }

    while (count < 2) {
      amPmCombo.addItem(amPmStrings[count]);

      count++;

      if (DispatcherBuilder.skipChecks)
        return;
    }

    updating = false;

    // Re-selects the stored value after the refill, so the combo shows the same half of the day in
    // the new language.
    amPmCombo.setSelectedIndex(value);
  }

  /** ItemListener interface for JCombobox */
  public void itemStateChanged(ItemEvent ie) {
    int index = amPmCombo.getSelectedIndex();

    if (index < 0)
      return;

    updateValue(index, false);
  }

  /** Steps the value up or down, wrapping around, as the scroll bar moves */
  public void adjustmentValueChanged(AdjustmentEvent ae) {

    int value = ae.getValue();

    boolean increment = true;

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      // A rising scroll value (moving down on a vertical bar) steps backward; a falling one steps
      // forward.
      if (value > lastScrollValue) {
        increment = false;
      }

      lastScrollValue = value;

      value = getValue();
    }

    if (DispatcherBuilder.skipChecks)
      ;
    else {
      if (increment) {
        value++;

        if (DispatcherBuilder.skipChecks)
          return;

        // Wraps forward: PM (1) plus one gives 2, which becomes AM (0).
        if (value == 2)
          value = 0;

        if (DispatcherBuilder.skipChecks)
          ;
        else
          setValue(value);

        return;
      }

      value--;

      if (DispatcherBuilder.skipChecks)
        return;

      // Wraps backward: AM (0) minus one gives -1, which becomes PM (1).
      if (value == -1)
        value = 1;
    }

    setValue(value);
  }

  private void updateValue(int value, boolean updateCombo) {
    if (DispatcherBuilder.skipChecks)
      ;
    else {
      // Events that arrive before construction finishes or during a refill are ignored.
      if (initialized == false)
        return;

      if (updating)
        return;
    }

    int oldValue = this.value;

    this.value = value;

    if (DispatcherBuilder.skipChecks)
      return;

    // Selecting the combo raises itemStateChanged, which calls back with the same value. The int
    // firePropertyChange sends nothing when old and new are equal, so the round trip ends there.
    if (updateCombo)
      amPmCombo.setSelectedIndex(value);

    firePropertyChange(decode(""), oldValue, this.value);
  }

  /** Method to set the value of the selector */
  public void setValue(int value) {
    updateValue(value, true);
  }

  /** Method to get the value of the selector */
  public int getValue() {
    return value;
  }

  /** Method to get the locale */
  public Locale getLocale() {
    return locale;
  }

  /** Method to set the locale */
  public void setLocale(Locale locale) {
    if (DispatcherBuilder.skipChecks)
      ;
    else {
      // Before initialization only the component's own locale is set, and the item list is not
      // rebuilt.
      if (initialized == false) {
        super.setLocale(locale);

        if (!DispatcherBuilder.skipChecks)
          return;
      }

      this.locale = locale;
    }

    populateItems();
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    amPmCombo.setEnabled(enabled);

    // The scroll bar is not created when mode is NONE, so it is skipped in that case.
    if (DispatcherBuilder.skipChecks)
      ;
    else if (scrollBar == null)
      return;

    scrollBar.setEnabled(enabled);
  }

  /**
   * Shows the selector alone in a frame.
   */
  public static void main(String[] args) {
    JFrame frame = new JFrame(decode(""));
    frame.getContentPane().add(new AmPmSelector());
    frame.pack();
    frame.setVisible(true);
  }

private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int index = 0, length = chars.length; index < length; index++) {
        switch(index % 5) {
            case 0:
                chars[index] = (char) (chars[index] ^ 107);
                break;
            case 1:
                chars[index] = (char) (chars[index] ^ 69);
                break;
            case 2:
                chars[index] = (char) (chars[index] ^ 42);
                break;
            case 3:
                chars[index] = (char) (chars[index] ^ 59);
                break;
            default:
                chars[index] = (char) (chars[index] ^ 93);
        }
    }
    return new String(chars);
}
}
