package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JColorChooser;

/** The OK button of the colour chooser: the chosen colour becomes the edited value. */
class ColorDialogListener implements ActionListener {

    private final ColorTableFrame frame;
    private final ColorButtonEditor editor;
    private final JColorChooser chooser;

    ColorDialogListener(ColorTableFrame frame, ColorButtonEditor editor, JColorChooser chooser) {
        this.frame = frame;
        this.editor = editor;
        this.chooser = chooser;
    }

    public void actionPerformed(ActionEvent e) {
        editor.currentColor = chooser.getColor();
    }
}
