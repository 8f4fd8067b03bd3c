/*
 * Mouse listener for MainPanel's table. It shows a popup menu on the platform's popup gesture,
 * turns presses and clicks into row selection on the panel, and opens the row on a double click.
 */
package comz.cbr.gui.dialogs;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class TablePopupListener extends MouseAdapter {

  JPopupMenu popupMenu;

  private final MainPanel panel;

  public TablePopupListener(final MainPanel panel, final JPopupMenu prop) {
    this.panel = panel;
    popupMenu = prop;
  }

  /**
   * Presses also run the click handling, so the row under the pointer becomes selected on press,
   * even when that press opens the popup.
   */
  @Override
  public void mousePressed(final MouseEvent e) {
    showPopupIfTrigger(e);
    mouseClicked(e);
  }

  /**
   * The popup trigger is checked on release as well, because platforms differ on which of the two
   * events reports it.
   */
  @Override
  public void mouseReleased(final MouseEvent e) {
    showPopupIfTrigger(e);
  }

  private void showPopupIfTrigger(final MouseEvent e) {
    if (e.isPopupTrigger()) {
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
    }
  }

  @Override
  public void mouseClicked(final MouseEvent e) {
    final Point p = e.getPoint();
    final int rowIdx = MainPanel.getTable(panel).rowAtPoint(p);
    // rowAtPoint returns -1 below the last row, and such clicks are ignored.
    if (rowIdx == -1) {
      return;
    }
    MainPanel.getTable(panel).setRowSelectionInterval(rowIdx, rowIdx);
    MainPanel.setRowIndex(panel, rowIdx);
    System.out.println(decodeText("")
      + MainPanel.getSelectedRow(panel));
    panel.selectMatch();
    // The id check limits viewing to real click events, since mousePressed also forwards press
    // events here.
    if (e.getClickCount() == 2 && e.getID() == MouseEvent.MOUSE_CLICKED) {
      if (rowIdx == -1) {
        return;
      }
      panel.viewSelected();
    }
  }

  private static String decodeText(final String input) {
    final char[] chars = input.toCharArray();
    final int len = chars.length;
    int pos = 0;
    while (pos < len) {
      final int key = pos % 5;

      int xor;
      if (key == 0) {
        xor = 85;
      } else if (key == 1) {
        xor = 35;
      } else if (key == 2) {
        xor = 110;
      } else if (key == 3) {
        xor = 46;
      } else {
        xor = 101;
      }
      chars[pos] = (char) (chars[pos] ^ xor);
      pos++;
    }
    return new String(chars);
  }
}
