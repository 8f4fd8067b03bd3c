package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Enter in the text field of the group input dialog. */
class Counter32Value implements ActionListener
{
	private final InputDialog owner;

	Counter32Value(InputDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.confirmText(e);
	}
}
