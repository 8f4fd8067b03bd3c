package comz.cbr.gui.browse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window listener of the colour table: closes it. */
class WindowCloser2 extends WindowAdapter {
	private final ColorTableDialog owner;

	WindowCloser2(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		ColorTableDialog.handleWindowClose(owner, e);
	}
}
