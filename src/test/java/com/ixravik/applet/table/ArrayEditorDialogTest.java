/*
 * Fills the fields of the editor's dialog, sends the dialog an action event with an empty command,
 * and checks that the editor's string array holds the trimmed host at index 2 and the port at
 * index 3.
 */
package com.ixravik.applet.table;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;

import org.junit.Test;

public class ArrayEditorDialogTest {

  @Test
  public void okPacksTheFieldsIntoTheEditor() {
    StringArrayEditor editor = new StringArrayEditor();
    ArrayEditorDialog dialog = (ArrayEditorDialog) editor.getCustomEditor();
    dialog.modeCombo.setSelectedIndex(0);
    dialog.typeCombo.setSelectedIndex(0);
    dialog.firstField.setText(" host ");
    dialog.secondField.setText("161");
    dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, ""));
    String[] values = (String[]) editor.getValue();
    // The surrounding spaces of " host " are gone.
    assertEquals("host", values[2]);
    assertEquals("161", values[3]);
    dialog.dispose();
  }
}
