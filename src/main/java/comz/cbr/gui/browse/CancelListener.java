/*
 * Forwards each press of the cancel button to the owning form panel's handleCancel, event
 * included.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button of the form panel. */
class CancelListener implements ActionListener {
	private final FormPanel owner;

	CancelListener(FormPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleCancel(e);
	}
}
