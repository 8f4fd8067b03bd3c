package comz.cbr.gui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** First limit check box of the schedule dialog. */
class BitString implements ActionListener {
	private final ScheduleDialog owner;

	BitString(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.firstCheckBoxChanged(e);
	}
}
