/*
 * On each action, rebuilds the table's cell editors from the given lookup values, replaces its
 * column names and repaints it.
 */
package comz.cbr.watcdogGraph.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Switches a ColumnEditorTable to another set of lookup values and column names. */
class ButtonListener implements ActionListener {

    private final ColumnEditorTable table;
    /**
     * Both arrays are kept by reference, so changes the caller makes to them apply on the next
     * click.
     */
    private final String[] lookups;
    private final String[] names;

    ButtonListener(ColumnEditorTable table, String[] lookups, String[] names) {
        this.table = table;
        this.lookups = lookups;
        this.names = names;
    }

    public void actionPerformed(ActionEvent e) {
        table.setupEditors(lookups, 1);
        table.getEditorModel().setColumnNames(names);
        // Repaints so that cells already on screen show the new lookups and names.
        table.repaint();
    }
}
