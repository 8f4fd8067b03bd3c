package comz.cbr.watcdogGraph.gui.colortable;

import javax.swing.JButton;

/** The button that edits a colour cell; it shows the cell's colour. */
class ColorButton extends JButton {

    private final ColorTableFrame frame;

    ColorButton(ColorTableFrame frame, String text) {
        super(text);
        this.frame = frame;
    }
}
