package com.ixravik.gui.date.tree;

import java.util.EventListener;

/** Listener of an {@link ItemTree}: told when an entry of the tree is clicked. */
public interface RowData extends EventListener {
  void onEvent(BitString event);
}
