/*
 * Shows the limits of the item chosen in the list in the owner panel, or clears the fields when
 * the selection becomes empty.
 */
package comz.cbr.gui.dialogs;

import comz.cbr.gui.chart.ChartItem;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Choosing an item shows its limits. */
class ItemSelectionListener implements ListSelectionListener {
	private final ItemLimitPanel owner;

	ItemSelectionListener(ItemLimitPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		ChartItem item = (ChartItem) ((JList) e.getSource()).getSelectedValue();
		if (item == null) {
			owner.clearFields();
			return;
		}
		// Set before showing, so that the focus handlers applying the fields' values find this
		// item.
		owner.target = item;
		owner.showItem(item);
	}
}
