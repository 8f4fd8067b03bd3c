/*
 * Forwards each remove press to the dialog's static handleRemove, passing along the owning dialog
 * and the event unchanged.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Removes the selected category. */
class RemoveEntryAction implements ActionListener {
	private final ColorTableDialog owner;

	RemoveEntryAction(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handleRemove(owner, e);
	}
}
