/*
 * Resolves the item picked in a BrowsePanel menu to a file and opens the owner's dialog on it. The
 * constructor copies the owner's menu index, item index, base directory, current file array and
 * name list, so the action uses the selection as it stood when the listener was built. On each
 * event it reads the description and file-listing vectors at that menu index and builds the file
 * path from base directory, group and listed file name. It stores that file at the item index,
 * sets the owner's search key from group and name, then calls openDialog.
 */
package comz.cbr.gui.browse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import comz.cbr.gui.chart2.HistoryChartPanel;

class DownloadActionListener implements ActionListener {
	int index;

	int subIndex;

	String basePath;

	File[] files;

	Vector names;
	
	private final BrowsePanel owner;
	
	DownloadActionListener(BrowsePanel _owner) {
		owner = _owner;
		index = BrowsePanel.getMenuIndex(owner);
		subIndex = BrowsePanel.getItemIndex(owner);
		basePath = BrowsePanel.baseDir;
		files = BrowsePanel.getCurrentFiles(owner);
		names = owner.names;
	}
	
	public void actionPerformed(ActionEvent actionevent) {
		// Both this description vector and the file listing below are indexed by the stored item
		// index, so they must hold at least subIndex + 1 entries.
		Vector vector = (Vector) BrowsePanel.getDescriptions(owner).elementAt(index);
		System.out.println(new StringBuffer().append(decode("")).append(
				BrowsePanel.formatLineFor(owner, (String) vector.elementAt(subIndex))).toString());
		HistoryChartPanel.loadClass(new LabelDemo().createLabel(new String((String) vector.elementAt(subIndex))));
		Vector fileListing = (Vector) BrowsePanel.getFileLists(owner).elementAt(index);
		// The path is the base directory, the group's toString and the listed entry's toString
		// joined in that order.
		files[subIndex] = new File(new StringBuffer().append(basePath).append("")
				.append(BrowsePanel.getMenuModel(owner).getGroups().elementAt(index).toString()).append("")
				.append(fileListing.elementAt(subIndex).toString()).toString());
		System.out.println(new StringBuffer().append(decode(""))
				.append(BrowsePanel.getMenuModel(owner).getGroups().elementAt(index)).toString());
		String group = BrowsePanel.getMenuModel(owner).getGroups().elementAt(index).toString();
		// The search key repeats the group name, then appends the name at the same item index;
		// openDialog receives it together with the file and the bare group.
		owner.searchKey = new StringBuffer().append(
				BrowsePanel.getMenuModel(owner).getGroups().elementAt(index).toString()).append("")
				.append(names.elementAt(subIndex).toString()).toString();
		owner.openDialog(files[subIndex], owner.searchKey, group);
		System.out.println(new StringBuffer().append(decode("")).append(files[subIndex]).toString());
	}
	
	// XOR each character with a repeating five-value key
	private static String decode(String text) {
		char[] buffer = text.toCharArray();
		int length = buffer.length;
		for (int i = 0; i < length; i++) {
			char c = buffer[i];
			int key;
			// The key depends only on the position modulo 5, so position 7 uses the key for 7 % 5
			// = 2, which is 48; positions 3 and 4 share 69, and applying the method twice returns
			// the input.
			switch (i % 5) {
			case 0:
				key = 68;
				break;
			case 1:
				key = 81;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 69;
				break;
			default:
				key = 69;
				break;
			}
			buffer[i] = (char) (c ^ key);
		}
		return new String(buffer);
	}
}
