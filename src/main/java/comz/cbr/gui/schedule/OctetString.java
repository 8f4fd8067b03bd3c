/*
 * Forwards the reset button's action event unchanged to the schedule dialog's handler for its
 * extra button.
 */
package comz.cbr.gui.schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reset button of the schedule dialog. */
class OctetString implements ActionListener {
	private final ScheduleDialog owner;

	OctetString(ScheduleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.extraPressed(e);
	}
}
