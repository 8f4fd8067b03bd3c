/*
 * Forwards the record table's Add button event unchanged to the owner panel's addChild method.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Add button of the record table. */
class BitString implements ActionListener
{
	private final XmlListPanel owner;

	BitString(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.addChild(e);
	}
}
