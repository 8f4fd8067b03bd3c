package com.ixravik.gui.date.tree;

/** The blink thread's body of an {@link ItemTree}: runs its blink loop. */
class FileSettingsPanel implements Runnable {
  private final ItemTree tree;

  FileSettingsPanel(ItemTree tree) {
    this.tree = tree;
  }

  public void run() {
    ItemTree.runBlinkLoop(tree);
  }
}
