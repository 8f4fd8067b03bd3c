/*
 * Builds a record dialog with one column and one row, then checks that the frame it creates shows
 * that row in its table. The static renderer class is set first and reset in a finally block.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import static org.junit.Assert.assertEquals;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;

import org.junit.Test;

/** The record dialog's frame: it holds the table of the dialog's rows. */
public class RecordDialogTest {

    @Test
    public void createFrameGivesTheFrameWithTheRows() {
        RecordDialog.rendererClass = Object.class; // the renderer's class name is a hidden string
        try {
            RecordDialog dialog = new RecordDialog();
            Vector row = new Vector();
            row.addElement("web");
            Vector rows = new Vector();
            rows.addElement(row);
            dialog.setColumnNames(new String[] {"name"});
            dialog.setRows(rows);
            JFrame frame = dialog.createFrame();
            // The table is looked up as the content pane's CENTER component of the BorderLayout,
            // so it must be placed there directly rather than inside another container.
            JTable table = (JTable) ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
            assertEquals("web", table.getValueAt(0, 0));
            frame.dispose();
        } finally {
            // Reset even when an assertion fails, so the static setting does not carry over to
            // other tests.
            RecordDialog.rendererClass = null;
        }
    }
}
