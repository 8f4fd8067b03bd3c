/*
 * On a window-closing request, hands the event to the owning dialog's handleClose; other window
 * events are ignored.
 */
package comz.cbr.gui.browse;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closes the dialog. */
class BaseDialogListener extends WindowAdapter {
	private final BaseDialog owner;

	BaseDialogListener(BaseDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.handleClose(e);
	}
}
