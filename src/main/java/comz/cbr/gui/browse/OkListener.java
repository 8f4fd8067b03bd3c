/*
 * Forwards each press of the OK button to the owning form panel's handleOk, event included.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK button of the form panel. */
class OkListener implements ActionListener {
	private final FormPanel owner;

	OkListener(FormPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleOk(e);
	}
}
