package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ConfigEditorTest {

    /** The window opens the test editor with a type's panel; the panel's add button hands its parameters in. */
    @Test
    public void editorShowsTypePanelWhoseParametersReachTheWindow() throws Exception {
        final ConfigEditor[] opened = new ConfigEditor[1];
        final LoginPanel2[] panel = new LoginPanel2[1];
        SwingUtilities.invokeAndWait(() -> {
            MainWindow window = MainWindow.getInstance();
            panel[0] = new LoginPanel2(window);
            opened[0] = window.openEditor(panel[0], panel[0].createFormPanel(), panel[0].createButtonPanel());
        });
        ConfigEditor editor = opened[0];
        assertTrue(editor.mainDialog.isShowing());
        assertTrue(SwingUtilities.isDescendingFrom(panel[0], editor.mainDialog));
        assertTrue(panel[0].isShowing());
        assertTrue(panel[0].hostInputField.isShowing());
        assertTrue(panel[0].paramField.isShowing());
        assertTrue(panel[0].valueField.isShowing());
        assertTrue(panel[0].protocolCombo.isShowing());

        MainWindow.getInstance().testParameters.clear();
        SwingUtilities.invokeAndWait(() -> panel[0].addButton.doClick());
        assertFalse(MainWindow.getInstance().testParameters.isEmpty());
        SwingUtilities.invokeAndWait(() -> editor.mainDialog.dispose());
    }
}
