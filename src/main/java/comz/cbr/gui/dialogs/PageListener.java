package comz.cbr.gui.dialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

// Reads the entries of a catalogue file: each non-empty line is one page.

public class PageListener {

	private Vector pages = new Vector();

	public PageListener(File file) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null && !ConfigFlags.aborted) {
				if (line.trim().length() > 0)
					pages.addElement(line.trim());
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Vector getPages() {
		return pages;
	}
}
