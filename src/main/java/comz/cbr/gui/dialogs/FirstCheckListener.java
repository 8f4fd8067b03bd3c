package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** First limit check box of the scheduler dialog. */
class FirstCheckListener implements ActionListener {
	private final SchedulerDialog owner;

	FirstCheckListener(SchedulerDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onPrimaryToggled(e);
	}
}
