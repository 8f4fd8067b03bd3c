package comz.cbr.gui.dialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Vector;

// Reads a run file: its title, author and version on the first three lines,
// then one monitored item (a URL or a host name) a line.

public class SessionSource {

	private String title;
	private String author;
	private String version;
	private Vector items = new Vector();

	public SessionSource(File file) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			try {
				title = br.readLine();
				author = br.readLine();
				version = br.readLine();
				String line;
				while ((line = br.readLine()) != null && !ConfigFlags.aborted) {
					if (line.trim().length() > 0)
						items.addElement(line.trim());
				}
			} finally {
				br.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getVersion() {
		return version;
	}

	public Vector getItems() {
		return items;
	}
}
