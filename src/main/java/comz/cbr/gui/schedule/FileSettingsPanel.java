/*
 * Forwards the cancel button's action event unchanged to the schedule dialog's cancel handler.
 */
package comz.cbr.gui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button of the schedule dialog. */
class FileSettingsPanel implements ActionListener {
	private final ScheduleDialog owner;

	FileSettingsPanel(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.cancelPressed(e);
	}
}
