/*
 * Forwards the entry dialog's OK button event unchanged to the dialog's save method.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK button of the entry dialog. */
class SaveListener implements ActionListener
{
	private final EntryDialog owner;

	SaveListener(EntryDialog owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.save(e);
	}
}
