package comz.cbr.gui.dialogs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

// Reads a group's catalogue: one entry a line, its name, its menu label and
// the name of its run file, each token appended to its list.

public class FileListReader {

	private Vector names = new Vector();
	private Vector labels = new Vector();
	private Vector data = new Vector();

	public FileListReader(File file) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line;
			while ((line = br.readLine()) != null && !ConfigFlags.aborted) {
				StringTokenizer st = new StringTokenizer(line);
				if (st.countTokens() < 3)
					continue;
				names.addElement(st.nextToken());
				labels.addElement(st.nextToken());
				data.addElement(st.nextToken());
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Vector getNames() {
		return names;
	}

	public Vector getLabels() {
		return labels;
	}

	public Vector getData() {
		return data;
	}
}
