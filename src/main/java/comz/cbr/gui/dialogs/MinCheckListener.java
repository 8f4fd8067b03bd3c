/*
 * Forwards each change of the minimum check box's state to the owner panel's handler for that box.
 */
package comz.cbr.gui.dialogs;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Minimum check box of the item limits. */
class MinCheckListener implements ChangeListener {
	private final ItemLimitPanel owner;

	MinCheckListener(ItemLimitPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.onMinCheckChanged(e);
	}
}
