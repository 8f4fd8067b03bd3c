/*
 * Passes each window-closing request, which arrives before the window closes, to the owner frame's
 * own close handler.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the scheduler dialog. */
class PrefsCloseAdapter extends WindowAdapter {
	private final AbstractPrefsFrame owner;

	PrefsCloseAdapter(AbstractPrefsFrame owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.handleClose(e);
	}
}
