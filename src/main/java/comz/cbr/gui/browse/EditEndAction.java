package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Edits the end colour of the selected category. */
class EditEndAction implements ActionListener {
	private final ColorTableDialog owner;

	EditEndAction(ColorTableDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorTableDialog.handleEditEnd(owner, e);
	}
}
