package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Popup item of the tree frame: edits the selected entry. */
class EditListener implements ActionListener
{
	private final TreeFrame owner;

	EditListener(TreeFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onEdit(e);
	}
}
