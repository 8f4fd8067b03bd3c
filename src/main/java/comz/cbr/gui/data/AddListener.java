package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Popup item of the tree frame: adds a group or an entry. */
class AddListener implements ActionListener
{
	private final TreeFrame owner;

	AddListener(TreeFrame owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onAdd(e);
	}
}
