package com.ixravik.gui.date.tree;

import java.util.EventObject;

/** The event an {@link ItemTree} hands to its {@link RowData} listeners when an entry is clicked. */
public class BitString extends EventObject {
  public BitString(ItemTree source) {
    super(source);
  }
}
