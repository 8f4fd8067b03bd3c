package comz.cbr.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Leaving the minimum field applies the limits to the chosen item. */
class MinFieldFocusHandler extends FocusAdapter {
	private final ItemLimitPanel owner;

	MinFieldFocusHandler(ItemLimitPanel owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		if (owner.target != null) owner.applyValues();
	}
}
