/*
 * An action listener that, when fired, resolves one menu item of a MainPanel to a file and opens
 * it in the panel's editor. The constructor captures the menu index, item index, base directory,
 * file array and item names from the owner. actionPerformed reads the owner's menu names and menu
 * data at those indices and shows the item's text in the chart status label. It then builds the
 * file path from the base directory, the menu's configured path and the item's data entry, and
 * passes that file to openEditor along with a search text built from the path and the item name.
 */
package comz.cbr.gui.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JLabel;

import comz.cbr.gui.chart.TimeSeriesChartPanel;

class FileDownloadListener implements ActionListener {
	private final MainPanel owner;

	int index;
	int childIndex;

	String basePath;

	File[] targetFiles;

	Vector entryNames;

	FileDownloadListener(MainPanel owner) {
		this.owner = owner;

		// Both indices are read once, here, so the listener keeps pointing at the item that was
		// current when it was created even if the owner's indices change later.
		index = MainPanel.getMenuIndex(this.owner);
		childIndex = MainPanel.getItemIndex(this.owner);
		basePath = MainPanel.baseDir;
		targetFiles = MainPanel.getFiles(this.owner);
		entryNames = this.owner.items;
	}

	public void actionPerformed(ActionEvent ev) {
		Vector menuEntries = MainPanel.getMenuNames(owner);
		Vector category = (Vector) menuEntries.elementAt(index);
		System.out.println(FileDownloadListener.decrypt("") +
				MainPanel.firstLineOf(owner, (String) category.elementAt(childIndex)));
		JLabel pattern = new LabelDemo().createLabel(new String((String) category.elementAt(childIndex)));
		TimeSeriesChartPanel.setStatusLabel(pattern); 
		Vector fileEntries = MainPanel.getMenuData(owner);
		Vector<?> target;
		target = (Vector<?>) fileEntries.elementAt(index);
		
		// The three parts are joined with no separator. For example, "data/" + "reports/" +
		// "a.xml" gives "data/reports/a.xml", so any separators must already be in the parts.
		File archive = new File(basePath + "" +
				MainPanel.getMenuConfig(owner).getPaths().elementAt(index).toString() + "" +
				target.elementAt(childIndex).toString()); 
		// The file is stored at childIndex in the array captured by the constructor, and is read
		// back from that slot for the editor call and the last log line.
		targetFiles[childIndex] = archive;
		System.out.println(FileDownloadListener.decrypt("") +
				MainPanel.getMenuConfig(owner).getPaths().elementAt(index));
		
		String dir = MainPanel.getMenuConfig(owner).getPaths().elementAt(index).toString();
		// searchText is written to the owner before openEditor runs, and the same value is also
		// passed as an argument.
		owner.searchText = MainPanel.getMenuConfig(owner).getPaths().elementAt(index).toString() + "" +
				entryNames.elementAt(childIndex).toString();
		owner.openEditor(targetFiles[childIndex], owner.searchText, dir);
		System.out.println(FileDownloadListener.decrypt("") + targetFiles[childIndex]);
	}

	// XOR-decodes the string with a five-character key; the first character is always processed
	private static String decrypt(String inStr) {
		char[] chars = inStr.toCharArray();
		int len = chars.length;
		int i = 0;
		while (i < len) {
            char key;
            switch (i % 0x5) {
            case 0: key = 'o'; break;
            case 1: key = 'u'; break;
            case 2: key = '%'; break;
            case 3: key = '['; break;
            default: key = '@'; break;
            }
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars);
	}


}
