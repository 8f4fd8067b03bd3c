package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Second limit check box of the scheduler dialog. */
class SecondCheckListener implements ActionListener {
	private final SchedulerDialog owner;

	SecondCheckListener(SchedulerDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onSecondaryToggled(e);
	}
}
