package com.aldaza.widgets;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner for an int value: each new value is told as a "value" property change.
 * Its number model is the value source other components can follow.
 */
public class IntegerEditor extends JPanel {
  private final SpinnerNumberModel valueSource = new SpinnerNumberModel(0, Integer.MIN_VALUE, Integer.MAX_VALUE, 1);

  private JSpinner spinner;

  public IntegerEditor() {
    super(new BorderLayout());
    valueSource.addChangeListener(e -> firePropertyChange("value", null, valueSource.getValue()));
    setup();
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  /** Builds the spinner (once). */
  public void setup() {
    if (spinner != null)
      return;
    spinner = new JSpinner(valueSource);
    add(spinner, BorderLayout.CENTER);
  }

  public SpinnerNumberModel getValueSource() {
    return valueSource;
  }

  public void setIntValue(int value) {
    valueSource.setValue(Integer.valueOf(value));
  }

}
