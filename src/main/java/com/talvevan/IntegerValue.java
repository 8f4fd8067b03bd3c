package com.talvevan;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * A spin field for one calendar field (hour, minute): a text field with a small
 * scroll bar that steps the value, wrapping between the minimum and the maximum.
 * A new value is told to the property change listeners under the same (blank) name
 * as {@link AmPmSelector} uses.
 */
public class IntegerValue extends JPanel
    implements ActionListener, AdjustmentListener {

  private JTextField textField;

  private JScrollBar scrollBar;

  private int minimum = 0;

  private int maximum = Integer.MAX_VALUE;

  private int value;

  private int field;

  private int lastScrollValue = 0;

  public IntegerValue() {
    super(new BorderLayout());

    textField = new JTextField(2);

    textField.setHorizontalAlignment(SwingConstants.RIGHT);

    textField.addActionListener(this);

    textField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        actionPerformed(null);
      }
    });

    scrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, -10000, 10000);

    scrollBar.setPreferredSize(new Dimension(scrollBar.getPreferredSize().width, textField.getPreferredSize().height));

    scrollBar.addAdjustmentListener(this);

    add(textField, BorderLayout.CENTER);

    add(scrollBar, BorderLayout.EAST);

    textField.setText(String.valueOf(value));
  }

  /** The calendar field (Calendar.HOUR, Calendar.MINUTE, ...) this spin field edits. */
  public void setField(int field) {
    this.field = field;
  }

  public void setMinimum(int minimum) {
    this.minimum = minimum;
  }

  public void setMaximum(int maximum) {
    this.maximum = maximum;
  }

  public int getMaximum() {
    return maximum;
  }

  /** Sets the value and tells the listeners. */
  public void setValue(int newValue) {
    int oldValue = value;
    value = newValue;
    textField.setText(String.valueOf(value));
    firePropertyChange("", oldValue, value);
  }

  public JTextField getTextField() {
    return textField;
  }

  public JScrollBar getScrollBar() {
    return scrollBar;
  }

  /** The text field was edited: take its number (kept within the minimum and the maximum), or show the value again if it is none. */
  public void actionPerformed(ActionEvent e) {
    try {
      setValue(Math.max(minimum, Math.min(maximum, Integer.parseInt(textField.getText().trim()))));
    } catch (NumberFormatException ex) {
      textField.setText(String.valueOf(value));
    }
  }

  /** The scroll bar moved: one step up or down per unit increment, wrapping around. */
  public void adjustmentValueChanged(AdjustmentEvent ae) {
    int scrollValue = ae.getValue();
    int step = scrollBar.getUnitIncrement();
    int next = scrollValue > lastScrollValue ? value - step : value + step;
    lastScrollValue = scrollValue;
    if (next > maximum)
      next = minimum;
    else if (next < minimum)
      next = maximum;
    setValue(next);
  }

  public void setFont(Font font) {
    super.setFont(font);
    if (textField != null)
      textField.setFont(font);
  }

  public void setForeground(Color color) {
    super.setForeground(color);
    if (textField != null)
      textField.setForeground(color);
  }

  public void setBackground(Color color) {
    super.setBackground(color);
    if (textField != null)
      textField.setBackground(color);
  }

  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    textField.setEnabled(enabled);
    scrollBar.setEnabled(enabled);
  }
}
