/*
 * Passes the close button's action event unchanged to the scheduler dialog's close handler, which
 * does all the work.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Close button of the scheduler dialog. */
class SecondButtonListener implements ActionListener {
	private final SchedulerDialog owner;

	SecondButtonListener(SchedulerDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onCloseClicked(e);
	}
}
