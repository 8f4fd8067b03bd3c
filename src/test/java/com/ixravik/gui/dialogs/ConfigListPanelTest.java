/*
 * Exercises ConfigListPanel's add and remove buttons on the Swing event thread. Each button is
 * found by the class of its action listener rather than by its text.
 */
package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ConfigListPanelTest {

    /** The list editor's add button adds a new item once (case aside); its remove button removes the selected one. */
    @Test
    public void addsItemOnceAndRemovesSelected() throws Exception {
        // The panel is built and clicked inside invokeAndWait, so all Swing work runs on the event
        // dispatch thread.
        SwingUtilities.invokeAndWait(() -> {
            ConfigListPanel panel = new ConfigListPanel();
            // Gauge32Value and ListCancelListener are the listener classes on the add and remove
            // buttons respectively.
            JButton add = button(panel, Gauge32Value.class);
            JButton remove = button(panel, ListCancelListener.class);
            panel.newItemField.setText("eth0");
            add.doClick();
            panel.newItemField.setText("ETH0");
            // ETH0 differs from eth0 only in case, so it is refused and the list ends with two
            // items.
            add.doClick();
            panel.newItemField.setText("eth1");
            add.doClick();
            assertEquals(2, panel.items.getSize());
            panel.itemList.setSelectedIndex(0);
            // Removes the selected first item, eth0, which leaves eth1 at index 0.
            remove.doClick();
            assertEquals(1, panel.items.getSize());
            assertEquals("eth1", panel.items.elementAt(0));
        });
    }

    /**
     * Searches depth first and returns the first button that carries a listener of the given
     * class, or null if none does.
     */
    private static JButton button(Container c, Class<?> listener) {
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                for (ActionListener l : ((JButton) child).getActionListeners()) {
                    if (listener.isInstance(l)) {
                        return (JButton) child;
                    }
                }
            }
            if (child instanceof Container) {
                JButton found = button((Container) child, listener);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
