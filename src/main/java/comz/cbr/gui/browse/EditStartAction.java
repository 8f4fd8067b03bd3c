package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Edits the start colour of the selected category. */
class EditStartAction implements ActionListener {
	private final ColorTableDialog owner;

	EditStartAction(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handleEditStart(owner, e);
	}
}
