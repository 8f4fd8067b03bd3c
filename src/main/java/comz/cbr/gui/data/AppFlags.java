package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button of the group input dialog. */
class AppFlags implements ActionListener
{
	private final InputDialog owner;

	AppFlags(InputDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onCancelAction(e);
	}
}
