/*
 * Draws a colour cell as a JLabel whose background is the cell's Color; one instance is returned
 * for every cell it draws. With bordered set, a matte border in the table's selection or normal
 * background colour frames the swatch.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/** Shows a colour cell as a swatch, with a border when asked for. */
class ColorCellRenderer extends JLabel implements TableCellRenderer {

    private final ColorTableFrame frame;
    private final boolean bordered;
    private Border selectedBorder;
    private Border unselectedBorder;

    ColorCellRenderer(ColorTableFrame frame, boolean bordered) {
        this.frame = frame;
        this.bordered = bordered;
        // A JLabel is transparent by default and would not paint its background, so the swatch
        // would not show.
        setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        setBackground((Color) value);
        // Without bordered, setBorder is never called, so the label keeps its own border for every
        // cell.
        if (bordered) {
            if (isSelected) {
                // Each border is built once, on first use, from the table's colour at that moment,
                // and then reused for later cells.
                if (selectedBorder == null) {
                    // The border is 2 pixels at top and bottom and 5 pixels at left and right.
                    selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        return this;
    }
}
