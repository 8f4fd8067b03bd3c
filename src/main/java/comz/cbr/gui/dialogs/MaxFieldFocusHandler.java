package comz.cbr.gui.dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Leaving the maximum field applies the limits to the chosen item. */
class MaxFieldFocusHandler extends FocusAdapter {
	private final ItemLimitPanel owner;

	MaxFieldFocusHandler(ItemLimitPanel owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		if (owner.target != null) owner.applyValues();
	}
}
