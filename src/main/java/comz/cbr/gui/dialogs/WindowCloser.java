package comz.cbr.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Ends the label demo when its window is closed. */
class WindowCloser extends WindowAdapter {

	public void windowClosing(WindowEvent e) {
		System.exit(0);
	}
}
