package comz.cbr.gui.schedule;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the applet's schedule window cancels it. */
class BerException extends WindowAdapter {
	private final ScheduleDialog owner;

	BerException(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void windowClosing(WindowEvent e) {
		owner.cancelPressed(null);
	}
}
