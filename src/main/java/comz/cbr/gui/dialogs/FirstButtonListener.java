/*
 * Passes the start button's action event unchanged to the scheduler dialog's start handler, which
 * does all the work.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Start button of the scheduler dialog. */
class FirstButtonListener implements ActionListener {
	private final SchedulerDialog owner;

	FirstButtonListener(SchedulerDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onStartClicked(e);
	}
}
