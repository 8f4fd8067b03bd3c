package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Choose button of the entry dialog: picks a code from the code tables. */
class ChooseListener implements ActionListener
{
	private final EntryDialog owner;

	ChooseListener(EntryDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.chooseFromList(e);
	}
}
