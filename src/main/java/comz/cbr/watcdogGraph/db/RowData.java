package comz.cbr.watcdogGraph.db;

/** Rows shared by the users of DbConnector (DbConnector.shared); it holds no more than its type. */
public class RowData {
}
