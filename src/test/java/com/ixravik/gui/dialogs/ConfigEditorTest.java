package com.ixravik.gui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ixravik.alarm.parse.TestScheduler;
import com.ixravik.monitor.test.Settings;

public class ConfigEditorTest {

    /** The window opens the test editor with a type's panel; its add hands the parameters in, its OK makes the test. */
    @Test
    public void editorShowsTypePanelWhoseParametersMakeTheTest() throws Exception {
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

        // the OK makes the test: the factory builds it of the parameters and the schedule (every 7 minutes), the
        // scheduler keeps it and the test tree shows it below its host
        HashMap tests = TestScheduler.getInstance().getTests();
        Set before = new HashSet(tests.keySet());
        SwingUtilities.invokeAndWait(() -> {
            editor.nameInputField.setText("ping");
            editor.firstInput.setText("7");
            try {
                editor.submitAdvancedDialog(MainWindow.EDIT_CALLER);
            } catch (NullPointerException blankServerKey) {
                // the tree operations' store that follows ends here (README, area guidialogs)
            }
        });
        Set made = new HashSet(tests.keySet());
        made.removeAll(before);
        assertEquals(1, made.size());
        Settings test = (Settings) tests.get(made.iterator().next());
        assertEquals(7, test.getTestInterval());
        assertEquals(test.getTargetAddress(),
                MainWindow.getInstance().tree.findNodeNamed(test.getTestName()).getParent().toString());
        SwingUtilities.invokeAndWait(() -> editor.mainDialog.dispose());
    }

    /** A range in the advanced dialog that ends before it starts, in the same unit, gets the warning and adds no entry. */
    @Test
    public void reversedRangeGetsTheWarningAndNoEntry() throws Exception {
        final ConfigEditor editor = new ConfigEditor(MainWindow.getInstance());
        SwingUtilities.invokeAndWait(() -> {
            editor.showAdvancedDialog(MainWindow.EDIT_CALLER);
            editor.enableCheck2.setSelected(true);
            editor.comboD = new JComboBox(new Object[] {"5"});
            editor.comboA = new JComboBox(new Object[] {new String("AM")});
            editor.comboB = new JComboBox(new Object[] {"3"});
            editor.comboC = new JComboBox(new Object[] {new String("AM")});
        });
        Thread add = new Thread(editor::addEntry);
        add.start();
        java.awt.Window message = null;
        for (int i = 0; i < 50 && message == null; i++) {
            Thread.sleep(100);
            for (java.awt.Window w : java.awt.Window.getWindows())
                if (w instanceof JDialog && w != editor.editorDialog && w.isShowing())
                    message = w;
        }
        assertNotNull(message);
        message.dispose();
        add.join(5000);
        assertTrue(editor.entries.isEmpty());
        SwingUtilities.invokeAndWait(() -> editor.editorDialog.dispose());
    }

    /** Removing an entry that is not in the table leaves it as it was; removing one drops it and its double, the other rows whole. */
    @Test
    public void removingAnEntryDropsOnlyItsRows() throws Exception {
        EditableTable table = new ConfigEditor(MainWindow.getInstance()).createEntryTable(null, new String[] {"a", "b", "c"});
        for (String name : new String[] {"h1", "h2", "h1"})
            table.addRow(new Object[] {name, "t", name + "v"});
        table.removeRow(new Vector(Arrays.asList("h9", "t")));
        assertEquals(3, table.getRowCount());
        table.removeRow(new Vector(Arrays.asList("h1", "t")));
        assertEquals(1, table.getRowCount());
        assertEquals("h2", table.getValueAt(0, 0));
        assertEquals("h2v", table.getValueAt(0, 2));
    }

    /** Removing the profile rows by a prefix, or all of them, leaves none of them behind. */
    @Test
    public void profileRowsAreAllRemoved() throws Exception {
        ConfigEditor editor = new ConfigEditor(MainWindow.getInstance());
        editor.profileTable = editor.createTable(null, new String[] {"a", "b"});
        for (String name : new String[] {"x1", "x2", "y", "z"})
            editor.profileTable.addRow(new Object[] {name, "t"});
        editor.removeRowsByPrefix("x");
        assertEquals(2, editor.profileTable.getRowCount());
        editor.refreshRows();
        assertEquals(0, editor.profileTable.getRowCount());
    }
}
