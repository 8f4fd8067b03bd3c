/*
 * Checks that ComponentCellEditor tells a registered listener once for each stop and cancel, and
 * no longer once the listener is removed.
 */
package com.ixravik.gui.editors;

import static org.junit.Assert.assertEquals;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

public class ComponentCellEditorTest {

  @Test
  public void tellsItsListenersUntilRemoved() {
    final int[] calls = new int[2];
    CellEditorListener l = new CellEditorListener() {
      public void editingStopped(ChangeEvent e) { calls[0]++; }
      public void editingCanceled(ChangeEvent e) { calls[1]++; }
    };
    ComponentCellEditor editor = new ComponentCellEditor();
    editor.addCellEditorListener(l);
    editor.stopCellEditing();
    editor.cancelCellEditing();
    editor.removeCellEditorListener(l);
    editor.stopCellEditing();
    // Two stops were made, but only the first came before removal, so the count is 1.
    assertEquals(1, calls[0]);
    assertEquals(1, calls[1]);
  }
}
