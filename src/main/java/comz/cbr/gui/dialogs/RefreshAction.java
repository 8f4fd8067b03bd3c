/*
 * Reloads the result panel's data whenever the refresh button fires, by calling the panel's
 * refresh method directly.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Refresh button of the result panel. */
class RefreshAction implements ActionListener {
	private final ResultPanel owner;

	RefreshAction(ResultPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshData();
	}
}
