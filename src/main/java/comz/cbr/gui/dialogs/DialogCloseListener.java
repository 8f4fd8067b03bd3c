/*
 * Disposes the dialog given at construction when its close button fires; the reference is fixed at
 * creation, so one listener serves one dialog.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/** Close button of the item limits dialog. */
class DialogCloseListener implements ActionListener {
	private final SchedulerDialog owner;
	private final JDialog dialog;

	DialogCloseListener(SchedulerDialog owner, JDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.dispose();
	}
}
