/*
 * Forwards each save press to the dialog's static handlePrint, passing the owning dialog and the
 * event along.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Saves the colour table. */
class PrintAction implements ActionListener {
	private final ColorTableDialog owner;

	PrintAction(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handlePrint(owner, e);
	}
}
