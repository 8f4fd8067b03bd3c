/*
 * Passes typed characters straight to a field's key listeners and checks which ones get through.
 * It covers a digits-only NumberField, a decimal NumberField, the ApplicationValue address field,
 * and the starting value of a formatted NumberField.
 */
package com.ixravik.gui.editors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JTextField;

import org.junit.Test;

public class NumberFieldTest {

  /**
   * Returns true when no key listener consumed the KEY_TYPED event, meaning the character is
   * accepted.
   */
  private boolean typed(JTextField field, char c) {
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
    for (KeyListener l : field.getKeyListeners())
      l.keyTyped(e);
    return !e.isConsumed();
  }

  @Test
  public void takesDigitsOnly() {
    NumberField field = new NumberField();
    assertTrue(typed(field, '7'));
    // Backspace is let through as well as digits.
    assertTrue(typed(field, '\b'));
    assertFalse(typed(field, 'a'));
    assertFalse(typed(field, '.'));
  }

  @Test
  public void decimalFieldTakesOnePoint() {
    NumberField field = new NumberField("");
    assertTrue(typed(field, '.'));
    field.setText("1.5");
    // Once the text holds a point, a second one is refused.
    assertFalse(typed(field, '.'));
    assertFalse(typed(field, 'x'));
  }

  @Test
  public void addressFieldTakesHostNameCharacters() {
    JTextField field = new ApplicationValue();
    assertTrue(typed(field, 'a'));
    assertTrue(typed(field, '1'));
    assertTrue(typed(field, '.'));
    assertTrue(typed(field, '-'));
    assertFalse(typed(field, ' '));
    assertFalse(typed(field, '/'));
  }

  @Test
  public void startsWithTheGivenValue() {
    NumberField field = new NumberField(42, 5, NumberFormat.getNumberInstance(Locale.US));
    // The value comes back as a double and is compared exactly.
    assertEquals(42.0, field.getValue(), 0.0);
  }
}
