package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Desktop popup item: opens the colour table. */
class PopupSettingsListener implements ActionListener {
	private final MainPanel owner;

	PopupSettingsListener(MainPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.onSettings(e);
	}
}
