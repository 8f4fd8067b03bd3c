/*
 * Forwards each add press to the dialog's static handleAdd, passing the owning dialog and the
 * event along.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds a category. */
class AddEntryAction implements ActionListener {
	private final ColorTableDialog owner;

	AddEntryAction(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handleAdd(owner, e);
	}
}
