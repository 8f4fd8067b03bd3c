package comz.cbr.gui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK button of the schedule dialog: schedules the chosen items. */
class IntegerValue implements ActionListener {
	private final ScheduleDialog owner;

	IntegerValue(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.okPressed(e);
	}
}
