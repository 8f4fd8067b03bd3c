/*
 * Reacts to a selection change in the owner's table list: when an ElementItem is selected, it
 * refills the owner's record table model from that item's element and fires a table-changed event
 * so the table redraws; a cleared selection leaves the table as it is.
 */
package comz.cbr.gui.data;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/** Selection in the table list: shows the records of the chosen table. */
class ApplicationValue implements ListSelectionListener
{
	private final XmlListPanel owner;

	ApplicationValue(XmlListPanel owner)
	{
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e)
	{
		ElementItem item = (ElementItem) ((JList) e.getSource()).getSelectedValue();
		if (item != null)
		{
			DefaultTableModel model = (DefaultTableModel) XmlListPanel.getTable(owner).getModel();
			owner.refreshTable(item.getElement(), model);
			XmlListPanel.getTable(owner).tableChanged(new TableModelEvent(model));
		}
	}
}
