/*
 * Forwards the close button's action to the owning frame's close method and keeps no state of its
 * own.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Close button of the result frame. */
class CloseAction implements ActionListener {
	private final ToolFrame owner;

	CloseAction(ToolFrame owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.close();
	}
}
