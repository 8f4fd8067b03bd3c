package app.reader;

/**
 * Reads a table file of the MIB report: one object a line, its OID first, in the layout of the index files.
 */
public class TableReader extends IndexReader {

    public TableReader(String path) {
        super(path);
    }
}
