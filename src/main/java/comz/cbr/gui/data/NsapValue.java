package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK button of the group input dialog. */
class NsapValue implements ActionListener
{
	private final InputDialog owner;

	NsapValue(InputDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.onOkAction(e);
	}
}
