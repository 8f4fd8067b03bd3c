/*
 * Saves the list panel given at construction when the save button fires; all the saving work
 * happens in the panel's own save method.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import comz.cbr.gui.data.XmlListPanel;

/** Save button of the code-table window. */
class ListPanelButtonListener implements ActionListener {
	private final MainPanel owner;
	private final XmlListPanel listPanel;

	ListPanelButtonListener(MainPanel owner, XmlListPanel listPanel) {
		this.owner = owner;
		this.listPanel = listPanel;
	}

	public void actionPerformed(ActionEvent e) {
		listPanel.save();
	}
}
