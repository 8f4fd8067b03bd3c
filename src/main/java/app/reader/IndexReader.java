package app.reader;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reads an index file of the MIB report: one entry a line, its fields separated by white space (for an index:
 * the OID and the name of the table file that lists its objects).
 */
public class IndexReader {

    private final String path;

    public IndexReader(String path) {
        this.path = path;
    }

    /** The entries, each a Vector of its fields; empty when the file cannot be read. */
    public Vector read() {
        Vector rows = new Vector();
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = in.readLine()) != null) {
                StringTokenizer fields = new StringTokenizer(line);
                if (!fields.hasMoreTokens()) {
                    continue;
                }
                Vector row = new Vector();
                while (fields.hasMoreTokens()) {
                    row.addElement(fields.nextToken());
                }
                rows.addElement(row);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rows;
    }
}
