/*
 * Builds the colour table frame, takes the table from the scroll pane that is the content pane's
 * first component, and checks which renderer and editors the table uses for colour and integer
 * columns.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.junit.Test;

public class ColorTableFrameTest {

    /** The colour column gets the swatch renderer and button editor, the number column the digit editor. */
    @Test
    public void cellEditorsMatchColumnTypes() {
        ColorTableFrame frame = new ColorTableFrame();
        JScrollPane pane = (JScrollPane) frame.getContentPane().getComponent(0);
        JTable table = (JTable) pane.getViewport().getView();
        assertTrue(table.getDefaultRenderer(Color.class) instanceof ColorCellRenderer);
        assertTrue(table.getDefaultEditor(Color.class) instanceof ColorButtonEditor);

        TableCellEditor editor = table.getDefaultEditor(Integer.class);
        assertTrue(editor instanceof LabelCellEditor);
        DigitField field = (DigitField) editor.getTableCellEditorComponent(table, Integer.valueOf(5), false, 0, 3);
        // Emptied first, otherwise the starting 5 would stay in front of the typed digits.
        field.setText("");
        // The letter is dropped while the digits are kept, so the editor's value is the Integer
        // 42.
        field.replaceSelection("4x2");
        assertEquals(Integer.valueOf(42), editor.getCellEditorValue());
        frame.dispose();
    }
}
