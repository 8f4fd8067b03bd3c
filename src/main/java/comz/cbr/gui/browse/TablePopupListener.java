/*
 * Handles mouse input on the BrowsePanel table. Presses and releases open the popup menu when the
 * platform's popup trigger is met. A press also runs mouseClicked, so every press selects the row
 * under the pointer. mouseClicked syncs the table selection and the panel's selected row, prints
 * that row, and calls selectRange. A double-click event additionally calls checkSelected.
 */
package comz.cbr.gui.browse;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class TablePopupListener extends MouseAdapter {
    JPopupMenu popupMenu;
    private final BrowsePanel panel;

    public TablePopupListener(BrowsePanel panel, JPopupMenu popupMenu) {
        this.panel = panel;
        this.popupMenu = popupMenu;
    }

    /**
     * The popup trigger is checked on both press and release, because platforms differ on which of
     * the two events carries it.
     */
    public void mousePressed(MouseEvent e) {
        showPopup(e);
        mouseClicked(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }

    public void mouseClicked(MouseEvent e) {
        boolean flag = ConfigFlags.skipChecks;
        Point p = e.getPoint();
        int row = BrowsePanel.getTable(panel).rowAtPoint(p);
        // A click below the last row, where rowAtPoint gives -1, does nothing.
        if (row == -1) return;
        if (!flag) {
            BrowsePanel.getTable(panel).setRowSelectionInterval(row, row);
            BrowsePanel.setSelectedRow(panel, row);
            System.out.println(decodeText("")
                    + BrowsePanel.getSelectedRow(panel));
            panel.selectRange();
            // Only a MOUSE_CLICKED event with a click count of 2 reaches checkSelected. The press
            // forwarded from mousePressed has the MOUSE_PRESSED id, so it stops here.
            if (e.getClickCount() != 2 || e.getID() != MouseEvent.MOUSE_CLICKED) return;
        }
        panel.checkSelected();
    }

    /**
     * Each character is XORed with one of five fixed characters picked by its index modulo 5;
     * applying it twice returns the input.
     */
    private static String decodeText(String v) {
        char[] a = v.toCharArray();
        int len = a.length;
        int idx = 0;
        while (idx < len) {
            a[idx] = (char) ((int) a[idx] ^ ((idx % 5 == 0 ? '6' :
                    (idx % 5 == 1 ? '\f' :
                            (idx % 5 == 2 ? 'V' :
                                    (idx % 5 == 3 ? 'j' :
                                            'O'))))));
            idx++;
        }
        return new String(a);
    }
}
