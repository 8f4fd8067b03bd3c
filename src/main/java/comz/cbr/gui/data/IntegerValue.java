/*
 * Forwards the table list's Add button event unchanged to the owner panel's addItem method.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Add button of the table list. */
class IntegerValue implements ActionListener
{
	private final XmlListPanel owner;

	IntegerValue(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.addItem(e);
	}
}
