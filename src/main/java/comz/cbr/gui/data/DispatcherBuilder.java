/*
 * Forwards the record table's Remove button event unchanged to the owner panel's removeChild
 * method.
 */
package comz.cbr.gui.data;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Remove button of the record table. */
class DispatcherBuilder implements ActionListener
{
	private final XmlListPanel owner;

	DispatcherBuilder(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.removeChild(e);
	}
}
