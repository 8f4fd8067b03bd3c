package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Popup item of the tree frame: deletes the selected node. */
class DeleteListener implements ActionListener
{
	private final TreeFrame owner;

	DeleteListener(TreeFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onDelete(e);
	}
}
