/*
 * Forwards each change of the maximum check box's state to the owner panel's handler for that box.
 */
package comz.cbr.gui.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Maximum check box of the item limits. */
class MaxCheckListener implements ChangeListener {
	private final ItemLimitPanel owner;

	MaxCheckListener(ItemLimitPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.onMaxCheckChanged(e);
	}
}
