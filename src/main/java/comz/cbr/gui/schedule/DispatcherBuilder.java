package comz.cbr.gui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Second limit check box of the schedule dialog. */
class DispatcherBuilder implements ActionListener {
	private final ScheduleDialog owner;

	DispatcherBuilder(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.secondCheckBoxChanged(e);
	}
}
