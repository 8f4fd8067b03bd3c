/*
 * Finds the database records that match a key, kind and status, then loads names and ids for the
 * largest matching value. refresh drives the steps: filterRecords keeps records whose columns 0, 4
 * and 6 equal key, kind and status, maxValue takes the largest column 2 as a long, and loadItems
 * runs a second query with that number. getNames, getIds and getLastId only return data after a
 * refresh that found at least one match. The shared DbConnector supplies both queries, and
 * MainPanel.disabled cuts each loop short.
 */
package comz.cbr.watcdogGraph.gui.dialog;

import java.util.Vector;

import comz.cbr.watcdogGraph.db.DbConnector;

public class RecordFilter {
	public String key;
	public String kind;
	public String status;
	/**
	 * Kept across calls, and each filterRecords appends to it.
	 */
	Vector selected = new Vector();
	/**
	 * Taken from the shared connector when the filter is built, so it is null if lockState was
	 * nonzero and no instance existed.
	 */
	DbConnector db = DbConnector.getInstance();
	Vector names;
	Vector ids;
	Vector rows;
	Vector allRecords;
	String lastId = null;
	
	public RecordFilter(String key, String kind, String status) {
		names = new Vector();
		ids = new Vector();
		this.key = key;
		this.kind = kind;
		this.status = status;
	}

	private Vector filterRecords(){
		boolean disabled = MainPanel.disabled;
	    allRecords = db.queryColumns(decode(""));
		String k, kind1, id, st;

		for (int i = 0; i < allRecords.size(); i++) {
			// Every record must have at least 7 columns, since indices 0, 2, 4 and 6 are read.
			k = ((Vector) allRecords.elementAt(i)).elementAt(0).toString();
			kind1 = ((Vector) allRecords.elementAt(i)).elementAt(4).toString();
			id = ((Vector) allRecords.elementAt(i)).elementAt(2).toString();
			st = ((Vector) allRecords.elementAt(i)).elementAt(6).toString();
			// When disabled, the loop stops after reading the first record, before any match is
			// added.
			if (disabled) break;
			
			if(this.key.equals(k)){
				if(kind.equals(kind1)){
					if(this.status.equals(st)){
						selected.addElement((Vector)allRecords.elementAt(i));
					}
				}
			}
		}
		return selected;
	}
	
	public boolean refresh(){
		boolean disabled = MainPanel.disabled;
		boolean ret = false;
		Vector filteredRecords = filterRecords();
		long maxDate = 0;
		int len = filteredRecords.size();
		if (disabled) {
			// When disabled, no items are loaded and the result is whether the match count is odd,
			// e.g. 3 gives true.
			return (len & 1) != 0;
		}
		if(len > 0){
			maxDate = maxValue(filteredRecords);
			loadItems(maxDate);
			ret = true;
		}
		return ret;
	}
	
	private long maxValue(Vector orig){
		boolean disabled = MainPanel.disabled;
		long tmp;
		// Column 2 is parsed as a Double and truncated, so "12.9" counts as 12; refresh calls this
		// only when at least one record matched.
		long maximum = (new Double(((Vector)orig.elementAt(0)).elementAt(2).toString())).longValue();
		for(int i=1; i<orig.size(); i++){
			tmp = (new Double(((Vector)orig.elementAt(i)).elementAt(2).toString())).longValue();
			if (disabled) break;
			if(maximum < tmp){
				maximum = tmp;
			}
		}
		return maximum;
	}

	private void loadItems(long maxDate){
		boolean disabled = MainPanel.disabled;
		// The maximum is passed as the key, so its digits are appended to the query text.
		rows = db.queryColumns(decode(""), Long.toString(maxDate));
		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.elementAt(i);
			if (disabled) {
				// When disabled, column 3 is appended to the first row, its id is kept as lastId,
				// and loading stops.
				row.addElement(((Vector) rows.elementAt(i)).elementAt(3));
				lastId = ((Vector)rows.elementAt(i)).elementAt(0).toString();
				break;
			}
			// names and ids grow together, so index i of each refers to the same row; lastId ends
			// as column 0 of the last row kept.
			if(row.elementAt(2).toString().indexOf(decode("")) == -1) {
				names.addElement(((Vector) rows.elementAt(i)).elementAt(2));
				ids.addElement(((Vector) rows.elementAt(i)).elementAt(3));
				lastId = ((Vector)rows.elementAt(i)).elementAt(0).toString();
			}}
	}
	
	public Vector getNames(){
		return this.names;
	}
	
	public Vector getIds(){
		return this.ids;
	}
	
	public String getLastId(){
		return this.lastId;
	}
	
	public static void main(String[] args) {
		// Builds a filter without calling refresh, so only the DbConnector lookup in the field
		// initializer runs.
		new RecordFilter(decode(""), decode(""), "");
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 4;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 35;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 18;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}
}
