package com.ixravik.text;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Display texts by key from the resource bundle com.ixravik.text.Text; a key without a text stands for itself. */
public class TextLookup {
  public static String lookup(String key) {
    try {
      return ResourceBundle.getBundle("com.ixravik.text.Text").getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }
}
