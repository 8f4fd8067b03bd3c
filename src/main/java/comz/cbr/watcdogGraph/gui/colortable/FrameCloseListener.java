/*
 * Disposes the colour table frame and ends the program when the user closes its window.
 */
package comz.cbr.watcdogGraph.gui.colortable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Ends the demo when its window closes. */
class FrameCloseListener extends WindowAdapter {

    private final ColorTableFrame frame;

    FrameCloseListener(ColorTableFrame frame) {
        this.frame = frame;
    }

    public void windowClosing(WindowEvent e) {
        frame.dispose();
        // Ends the whole JVM, not just this frame.
        System.exit(0);
    }
}
