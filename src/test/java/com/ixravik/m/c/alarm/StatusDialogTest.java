/*
 * Fills a status dialog's message and owner and checks that both appear in its output area. It
 * then finds the button panel at the south of the BorderLayout content pane and checks that its
 * first button hides the dialog.
 */
package com.ixravik.m.c.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

public class StatusDialogTest {

    @Test
    public void showsTheDetailsAndClosesOnItsButton() throws Exception {
        StatusDialog dialog = new StatusDialog();
        dialog.setMessage("disk full");
        dialog.setOwner("ops");
        dialog.showDetails();
        assertTrue(dialog.outputArea.getText().indexOf("disk full") >= 0);
        assertTrue(dialog.outputArea.getText().indexOf("ops") >= 0);

        Container pane = dialog.getContentPane();
        assertEquals(3, pane.getComponentCount());
        // getLayoutComponent gives the component added at SOUTH, or null if there is none, so a
        // changed layout fails here with a cast or null error.
        JPanel buttons = (JPanel) ((BorderLayout) pane.getLayout()).getLayoutComponent(BorderLayout.SOUTH);
        dialog.setVisible(true);
        ((JButton) buttons.getComponent(0)).doClick();
        // doClick runs the button's action listeners at once on this thread, so the dialog is
        // already hidden when this check runs.
        assertFalse(dialog.isVisible());
        dialog.dispose();
    }
}
