/*
 * Forwards each close press to the dialog's static handleClose, passing the owning dialog and the
 * event along.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Closes the colour table. */
class CloseAction2 implements ActionListener {
	private final ColorTableDialog owner;

	CloseAction2(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handleClose(owner, e);
	}
}
