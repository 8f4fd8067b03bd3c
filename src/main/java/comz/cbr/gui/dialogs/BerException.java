package comz.cbr.gui.dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Refreshes the scheduler dialog when it is shown. */
class BerException extends ComponentAdapter {
	private final SchedulerDialog owner;

	BerException(SchedulerDialog owner) {
		this.owner = owner;
	}

	public void componentShown(ComponentEvent e) {
		owner.refresh();
	}
}
