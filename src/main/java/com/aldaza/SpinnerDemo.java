package com.aldaza;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A number spinner; a demo component of {@link PropertyEditorApplet}, and there the
 * editor of a property whose listener takes each new value as a "value" property change.
 */
public class SpinnerDemo extends JPanel {
  private final SpinnerNumberModel model = new SpinnerNumberModel(0, 0, 100, 1);

  public SpinnerDemo() {
    super(new BorderLayout());
    add(new JSpinner(model), BorderLayout.CENTER);
    model.addChangeListener(e -> firePropertyChange("value", null, model.getValue()));
  }

  public String getName() {
    return getClass().getSimpleName();
  }

  public int getValue() {
    return model.getNumber().intValue();
  }

  public void setValue(int value) {
    model.setValue(Integer.valueOf(value));
  }
}
