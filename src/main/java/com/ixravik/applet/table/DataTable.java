/*
 * Keeps a live table of TaggedPair rows, one array per row, and reports changes to TableListener
 * objects. loadTable or setColumnNames builds the parallel headers and descriptors vectors, the
 * column names and the editable flags, passes the names to the superclass with setKeyStrings, and
 * starts a background thread. That thread's run method pulls rows through the inherited retrieval
 * calls, either row by row or a block at a time. It replaces or appends entries in rows, removes
 * leftover rows and fires a TableEvent for each change, repeating every delay milliseconds while
 * delay is positive. getValueAt shapes a cell according to mode, while setValueAt parses a new
 * value against its column descriptor, stores it and, when notifying is on, sends it with transmit
 * and compares the reply.
 */
package com.ixravik.applet.table;

import com.dralafen.Ipv4Address;
import com.dralafen.RawAddress;
import com.ixravik.extt.pub.attribute.AttributeDef;
import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.attribute.SyntaxNode;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;
import com.ixravik.extt.pub.event.TableEvent;
import java.applet.Applet;
import java.util.Enumeration;
import java.util.Vector;

public class DataTable extends LdapConnection implements Runnable {
    private Vector cache = null;
    /**
     * hasMatch, hasIndex and matchIndex are set only by the last loop of loadTable; connect reads
     * hasMatch to choose its request.
     */
    boolean hasMatch = false;
    boolean hasIndex = false;
    int matchIndex = 0;
    /**
     * Each element is a TaggedPair[] holding one table row. The polling thread writes it and the
     * accessor methods read it.
     */
    Vector rows = null;
    /**
     * Per-column flags, true only where the column's descriptor reports isKindB.
     */
    boolean[] editable = null;
    Class[] columnClasses = null;
    String[] columnNames = null;
    transient Thread thread = null;
    /**
     * Held in milliseconds, although the public accessors use seconds. A value of zero or less
     * makes run do a single pass and return.
     */
    int delay = 0;
    /**
     * When false, setValueAt changes only the local cell and sends nothing.
     */
    boolean notifying = false;
    Vector listeners = null;
    Key currentKey = null;
    /**
     * headers and descriptors are kept index-aligned: headers holds column name strings and
     * descriptors holds the matching SyntaxNode, which can be null after loadTable.
     */
    Vector headers = null;
    Vector descriptors = null;
    /**
     * Chooses what getValueAt and fireRowsChanged hand out: formatted text, raw TypedValue, or
     * whole TaggedPair.
     */
    int mode = 0;
    boolean enabled = false;
    /**
     * Integer indices into headers, applied in their own order by filterHeaders.
     */
    Vector selection = null;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;
    public static final int MODE_ALL = 3;
    int indexMap[] = null;

    /**
     * Both constructors set the same defaults: empty rows and listeners, notifying and enabled on,
     * and MODE_SINGLE.
     */
    public DataTable() {
        super();
        hasMatch = false;
        hasIndex = false;
        rows = new Vector();
        notifying = true;
        listeners = new Vector();
        mode = MODE_SINGLE;
        enabled = true;
    }

    public DataTable(Applet parent) {
        super(parent);
        hasMatch = false;
        hasIndex = false;
        rows = new Vector();
        notifying = true;
        listeners = new Vector();
        mode = MODE_SINGLE;
        enabled = true;
    }

    public int getRowCount() {
        // Yields 0 both when rows is null and when it is empty.
        return rows == null ? 0 : rows.size() <= 0 ? 0 : rows.size();
    }

    public int getColumnCount() {
        // Uses the header count when headers are non-empty; otherwise it uses the width of row 0,
        // or 0 when there are no rows. For example, with no headers and a first row of 4 cells,
        // the count is 4.
        return headers != null ? headers.size() > 0 ? headers.size() : rows == null ? 0 : rows.size() <= 0 ? 0 : getRow(0).length : (rows == null ? 0 : rows.size() <= 0 ? 0 : getRow(0).length);
    }

    public String getColumnName(int col) {
        // columnNames has no bounds check, so a col past its length throws
        // ArrayIndexOutOfBoundsException.
        return columnNames == null ? decode("") : columnNames[col];
    }

    public Class getColumnClass(int col) {
        try {
            // When no column classes have been set, a single class found by name is returned for
            // every column. Any lookup failure is swallowed and gives null.
            return columnClasses == null ? Class.forName(decode("")) : columnClasses[col];
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isEditable(int row, int col) {
        // The row argument is ignored because editability is stored per column only.
        return editable == null ? false : editable[col];
    }

    public Object getValueAt(int row, int col) {
        // A missing row, a row shorter than col, or an empty cell all give null before mode is
        // consulted.
        if (getRow(row) == null) {
            return null;
        }
        if (getRow(row).length <= col) {
            return null;
        }
        if (getRow(row)[col] == null) {
            return null;
        }
        // MODE_SINGLE formats the value with the cell's own name. MODE_MULTI returns the raw
        // TypedValue, MODE_ALL returns the whole TaggedPair, and any other mode gives null.
        if (mode == MODE_SINGLE) {
            TypedValue valueValue = getRow(row)[col].getValue();
            if (valueValue == null) {
                return null;
            } else {
                return helpLoader.formatValue(valueValue, getRow(row)[col].getName());
            }
        } else if (mode == MODE_MULTI) {
            return getRow(row)[col].getValue();
        } else if (mode == MODE_ALL) {
            return getRow(row)[col];
        } else {
            return null;
        }
    }

    public void setValueAt(Object value, int row, int col) {
        // Needs descriptors to be filled by loadTable or setColumnNames, with col inside it.
        SyntaxNode sn = (SyntaxNode) (descriptors.elementAt(col));
        boolean isStruct = sn.getAttribute().isBounded();
        // For bounded attributes, text with parentheses is cut down. One specific attribute name
        // keeps the part before '(', so "up(1)" becomes "up". Every other bounded attribute keeps
        // the part between '(' and ')', so "up(1)" becomes "1". That second case expects a ')'
        // after the '('.
        if (isStruct && (!sn.getAttribute().getName().equals(decode("")))) {
            if (value instanceof String) {
                if (((String) value).indexOf('(') != -1) {
                    value = ((String) value).substring(((String) value).indexOf('(') + 1, ((String) value).indexOf(')'));
                }
            }
        } else if (isStruct) {
            if (value instanceof String) {
                if (((String) value).indexOf('(') != -1) {
                    value = ((String) value).substring(0, ((String) value).indexOf('('));
                }
            }
        }
        try {
            // A TaggedPair replaces the whole cell, a TypedValue replaces only the cell's value,
            // and a String is parsed by the column's attribute. Any other type is logged and
            // ignored.
            if (value instanceof TaggedPair) {
                getRow(row)[col] = (TaggedPair) value;
            } else if (value instanceof TypedValue) {
                getRow(row)[col].setValue((TypedValue) value);
            } else if (value instanceof String) {
                SyntaxNode sn1 = (SyntaxNode) (descriptors.elementAt(col));
                TypedValue valueValue = null;
                // For attribute type 6, the text is resolved as a key to an entry, and that
                // entry's id string is what gets parsed. The stored value therefore comes from the
                // entry, not from the text given. Either lookup returning null stops the call with
                // the cell unchanged.
                if (sn1.getAttribute().getType() == 6) {
                    SyntaxNode sn2 = helpLoader.getEntry(helpLoader.parseSimpleKey(value.toString()));
                    if (sn2 == null) {
                        System.err.println(decode("") + value);
                        return;
                    }
                    String uri2 = sn2.getIdString();
                    if (uri2 == null) {
                        System.err.println(decode("") + value);
                        return;
                    }
                    valueValue = ((SyntaxNode) descriptors.elementAt(col)).getAttribute().parseSimple(uri2);
                } else {
                    valueValue = ((SyntaxNode) descriptors.elementAt(col)).getAttribute().parseSimple(value.toString());
                }
                // A parse failure leaves the cell as it was and sends nothing.
                if (valueValue == null) {
                    System.err.println(decode("") + value);
                    return;
                }
                getRow(row)[col].setValue(valueValue);
            } else {
                System.err.println(decode("") + value);
                return;
            }
            // Reached only after the local cell has already been changed.
            if (!notifying) {
                return;
            }
            // A one-record Message carrying the updated cell is sent with fixed flags. The reply's
            // first record is compared with the value now in the cell.
            Message msg = new Message();
            msg.addRecord(getRow(row)[col]);
            msg.setFlags((byte)0xa3);
            Message msgResponse = transmit(msg);
            // With no reply, the local cell keeps its new value even though nothing was confirmed.
            if (msgResponse == null) {
                System.err.println(decode("") + getHostAddress());
                return;
            }
            TypedValue written = msgResponse.getRecordData(0);
            // Success means the reply's first value prints the same as the cell's value. On a
            // mismatch only a log line is written and the cell is not reverted.
            if (written != null && written.toString().equals(getRow(row)[col].getValue().toString())) {
                return;
            }
            System.err.println(decode("") + msgResponse.getRecordData(0).toString());
            return;
        } catch (Exception e) {
            // Any exception from parsing, storing or transmitting is logged with the offending
            // value and not rethrown.
            System.err.println(decode("") + value + decode("") + e);
        }
    }

    public void addListener(TableListener listener) {
        // Listeners are called by fireEvent in the order they were added.
        listeners.addElement(listener);
    }

    public void removeListener(TableListener listener) {
        listeners.removeElement(listener);
    }

    public String getCurrentName() {
        // Returns the empty string until loadTable has set currentKey. The result is what
        // reloadCurrent hands back to loadTable.
        if (currentKey == null) {
            return "";
        }
        // encoded is chosen in loadTable: when set, the described form of the key is returned
        // instead of the key's own text.
        if (encoded == false) {
            return currentKey.toString();
        } else {
            return helpLoader.describeKey(currentKey);
        }
    }

    public void loadTable(String uri) throws FormatException {
        // The uri is parsed into a key, then resolved to its node and to the resource index that
        // owns that node, which later resolves each header name.
        Key key = helpLoader.parseSimpleKey(uri);
        SyntaxNode sn = helpLoader.getEntry(key);
        ResourceIndex ri = helpLoader.getOwnerEntry(sn);
        currentKey = helpLoader.parseSimpleKey(uri);
        // Sets encoded when the key's description contains the uri text exactly as given.
        if (helpLoader.describeKey(currentKey).indexOf(uri) != -1) {
            encoded = true;
        } else {
            encoded = false;
        }
        if (sn == null) {
            // The error code and its text are stored in inherited fields before throwing, so a
            // caller can read them after catching FormatException.
            errorCode = 30;
            errorText = ErrorMessages.getText(errorCode);
            throw new FormatException(decode(""));
        }
        // Column names come from the node's options and are narrowed to the chosen indices when a
        // selection has been set.
        headers = sn.getOptions();
        if (selection != null) {
            filterHeaders();
        }
        if (headers == null || headers.size() == 0) {
            errorCode = 39;
            errorText = ErrorMessages.getText(errorCode);
            throw new FormatException(decode("") + uri);
        }
        Vector nodes = new Vector();
        for (int i = 0; i < headers.size(); ++i) {
            // getEntryByName may give null, which later leaves that column non-editable.
            nodes.addElement(ri.getEntryByName((String) (headers.elementAt(i))));
        }
        descriptors = (Vector) nodes.clone();
        // Leading columns are dropped until the first descriptor's order is one of three accepted
        // values, removing from headers and descriptors together to keep them aligned. For
        // example, if the first two descriptors have other orders, column 0 becomes the former
        // column 2. If none match, both vectors end empty.
        while (headers.size() > 0) {
            SyntaxNode sn1 = (SyntaxNode) (descriptors.firstElement());
            if (sn1.getOrder() == 43690 || sn1.getOrder() == 43708 || sn1.getOrder() == 43706) {
                break;
            }
            System.err.println(decode("") + sn1);
            headers.removeElementAt(0);
            descriptors.removeElementAt(0);
        }
        columnNames = new String[headers.size()];
        editable = new boolean[headers.size()];
        for (int i = 0; i < columnNames.length; ++i) {
            columnNames[i] = (String) (headers.elementAt(i));
            SyntaxNode csn = (SyntaxNode) (descriptors.elementAt(i));
            if (csn != null) {
                if (csn.isKindB() == true) {
                    editable[i] = true;
                }
            }
        }
        // startThread stops any poller still running before starting a new one for the new
        // columns.
        super.setKeyStrings(columnNames);
        startThread();
        // remember the key column
        for (int idx = 0; idx < descriptors.size(); ++idx) {
            SyntaxNode snCurrent = (SyntaxNode) descriptors.elementAt(idx);
            if (snCurrent == null) {
                continue;
            }
            String type = snCurrent.getAttribute().toString();
            // Matches one of two attribute names. Only the first sets hasMatch, and matchIndex
            // ends at the last matching column. These flags are set here but never cleared, so
            // they carry over from an earlier load.
            if (type.equals(decode("")) || type.equals(decode(""))) {
                if (type.equals(decode(""))) {
                    hasMatch = true;
                }
                hasIndex = true;
                matchIndex = idx;
            }
        }
    }

    /**
     * A null array is ignored. Null or empty names are skipped, and the caller's array is modified
     * in place while trailing numeric parts are stripped.
     */
    public void setColumnNames(String columnNames[]) {
        if (columnNames == null) {
            return;
        }
        headers = new Vector();
        descriptors = new Vector();
        SyntaxNode sn = null;
        for (int i = 0; i < columnNames.length; ++i) {
            if (columnNames[i] == null) {
                continue;
            }
            if (columnNames[i].equals("")) {
                continue;
            }
            // The header is the last dot-separated segment, and trailing numeric segments are
            // removed first. For example, "a.b.ifName.3" becomes header "ifName". Each name needs
            // a non-empty final segment.
            String colHeader = columnNames[i].substring(columnNames[i].lastIndexOf(".") + 1);
            while (Character.isDigit(colHeader.charAt(0))) {
                columnNames[i] = columnNames[i].substring(0, columnNames[i].lastIndexOf("."));
                colHeader = columnNames[i].substring(columnNames[i].lastIndexOf(".") + 1);
            }
            headers.addElement(colHeader);
        }
        for (int i = 0; i < headers.size(); ++i) {
            // Descriptors are looked up by bare header name. Unlike loadTable, every remaining one
            // must be non-null for the isKindB check below.
            descriptors.addElement((helpLoader.readEntry((String) (headers.elementAt(i)))));
        }
        // Same leading-column trimming as in loadTable, keeping the two vectors aligned.
        while (headers.size() > 0) {
            SyntaxNode sn1 = (SyntaxNode) (descriptors.firstElement());
            if (sn1.getOrder() == 43690 || sn1.getOrder() == 43708 || sn1.getOrder() == 43706) {
                break;
            }
            System.err.println(decode("") + sn1);
            headers.removeElementAt(0);
            descriptors.removeElementAt(0);
        }
        this.columnNames = new String[headers.size()];
        this.editable = new boolean[headers.size()];
        for (int i = 0; i < this.columnNames.length; ++i) {
            this.columnNames[i] = (String) (headers.elementAt(i));
            sn = (SyntaxNode) (descriptors.elementAt(i));
            if (sn.isKindB() == true) {
                editable[i] = true;
            }
        }
        super.setKeyStrings(this.columnNames);
        startThread();
    }

    /**
     * Only the superclass sees the names; columnNames, editable and descriptors stay as they were.
     */
    void updateColumns(String[] columnNames) {
        super.setKeyStrings(columnNames);
    }

    /**
     * Column names and sizes go to the superclass first. Only when repopulate is true is decodeKey
     * run again with an empty request.
     */
    public void reloadColumns(boolean repopulate, String[] columnNames, String[] columnSizes) throws FormatException {
        updateColumns(columnNames);
        super.decodeKeys(columnSizes);
        if (repopulate == true) {
            super.decodeKey("");
        }
    }

    /**
     * The request depends on hasMatch, which only loadTable sets. Any failure is printed to
     * standard output rather than thrown.
     */
    public void connect(String uri) {
        setKeyName(uri);
        String request = new String("");
        try {
            if (hasMatch) {
                request = new String("");
            }
            super.decodeKey(request);
        } catch (Exception e) {
            System.out.println(decode("") + e);
        }
    }

    /**
     * Reads the table synchronously on the caller's thread, separate from the polling thread, and
     * returns null when no columns are known. The first header serves as the starting key.
     */
    public String[][] getStringValues() {
        if (headers == null) {
            return null;
        }
        String uri = (String) headers.elementAt(0);
        Key key = helpLoader.parseSimpleKey(uri);
        SyntaxNode sn = helpLoader.getEntry(key);
        setKey(key);
        int fetched = 0;
        int ttl = 0;
        int crow = 0;
        int ccol = 0;
        Vector cells = new Vector();
        // At most getAttempts entries are read. The loop stops at the first null entry or once the
        // connection's current key no longer matches the starting key.
        while (fetched++ < getAttempts()) {
            TaggedPair entry = getFirstEntryOfList();
            if (entry == null) {
                break;
            }
            if (!LdapConnection.matches(key, getKeys()[0])) {
                break;
            }
            String path = helpLoader.keySuffix(entry.getName());
            Vector nodes = sn.resolveChoices(helpLoader);
            Vector entryValues = sn.getAttribute().parseValues(path, nodes);
            // Each entry's name suffix is split into one value per choice node and formatted as
            // text. RawAddress values on certain paths are rendered through Ipv4Address instead.
            for (ccol = 0; ccol < entryValues.size(); ++ccol) {
                SyntaxNode node = (SyntaxNode) nodes.elementAt(ccol);
                TypedValue value = (TypedValue) entryValues.elementAt(ccol);
                String text = helpLoader.formatValue(value, helpLoader.parseSimpleKey(node.getFullPath()));
                if (value instanceof RawAddress) {
                    if (node.getFullPath().indexOf(decode("")) != -1) {
                        text = new Ipv4Address(value.toBytes()).toString();
                    }
                }
                cells.addElement(text);
            }
            ++crow;
        }
        // Width comes from the last entry's value count, and the flat cells vector is folded row
        // by row. For example, 3 entries of 4 values give 12 cells, and cell k goes to row k/4,
        // column k%4. With no entries the result is a 0 by 0 array.
        String[][] values = new String[crow][ccol];
        ttl = 0;
        for (int i = 0; i < crow; ++i) {
            for (int j = 0; j < ccol; ++j) {
                values[i][j] = (String) (cells.elementAt(ttl++));
            }
        }
        return values;
    }

    public void startThread() {
        // A live poller is stopped first, so this field refers to at most one running thread.
        if (thread != null) {
            if (thread.isAlive()) {
                thread.stop();
            }
        }
        thread = new Thread(this);
        thread.start();
    }

    public void stopThread() {
        // delay is zeroed before stopping, so a poller that keeps running still returns at its
        // next delay check.
        setDelaySeconds(0);
        try {
            if (thread == null) {
                return;
            }
            thread.stop();
        } catch (Exception e) {
            return;
        }
        thread = null;
    }

    public void reloadCurrent() {
        // A FormatException is dropped here, but loadTable has already stored errorCode and
        // errorText. startThread runs afterwards whether or not the load succeeded.
        try {
            loadTable(getCurrentName());
        } catch (FormatException e) {
        }
        startThread();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        // No event is fired; the new mode only affects later getValueAt and fireRowsChanged calls.
        this.mode = mode;
    }

    public void setSelection(Vector selection) {
        this.selection = selection;
        // Before any keys exist, filtering waits for the next loadTable, which applies the
        // selection itself.
        if (keys == null) {
            return;
        }
        filterHeaders();
    }

    private void pruneSelection() {
        for (int i = 0; i < selection.size(); ++i) {
            if (((Integer) selection.elementAt(i)).intValue() >= keys.length) {
                selection.removeElementAt(i);
            }
        }
        Key[] filteredKeys = new Key[selection.size()];
        for (int i = 0; i < selection.size(); ++i) {
            filteredKeys[i] = keys[((Integer) selection.elementAt(i)).intValue()];
        }
        keys = filteredKeys;
    }

    private void filterHeaders() {
        // Indices at or past the header count are removed from the caller's selection vector. The
        // rest pick headers in selection order, so headers [a,b,c] with selection [2,0] become
        // [c,a].
        for (int i = 0; i < selection.size(); ++i) {
            if (((Integer) selection.elementAt(i)).intValue() >= headers.size()) {
                selection.removeElementAt(i);
            }
        }
        Vector filteredHeaders = new Vector();
        for (int i = 0; i < selection.size(); ++i) {
            filteredHeaders.addElement(headers.elementAt(((Integer) selection.elementAt(i)).intValue()));
        }
        headers = filteredHeaders;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void run() {
        // criteria keeps the starting keys, because retrieval and the block path advance keys.
        // They are restored after every pass so each pass starts from the same place.
        Key criteria[] = null;
        if (keys == null) return;
        criteria = keys.clone();
        while (true) {
            try {
                while (true) {
                    Vector oldRows = null;
                    if (this.rows != null) {
                        oldRows = (Vector) this.rows.clone();
                    }
                    // Rows are fetched only with a non-blank host and a first key. Otherwise the
                    // pass only fires the closing event.
                    if (this.hostAddress != null && !this.hostAddress.trim().equals("") && this.keys != null && this.keys[0] != null) {
                        int row = -1;
                        // Rows are kept only while they stay under the id of the starting first
                        // key.
                        int[] id = this.keys[0].getIdArray();
                        // Row-by-row retrieval is used when enabled is true or the protocol
                        // version is 0; otherwise rows come in blocks.
                        if (enabled || getProtocolVersion() == 0) {
                            // row by row retrieval
                            while (row++ < attempts) {
                                TaggedPair[] ldapRow = getEntriesOfList();
                                if (ldapRow == null || !LdapConnection.matchesIds(id, keys[0])) break;
                                // An existing index is overwritten and reported with kind 3, and a
                                // new index is appended with kind 1.
                                if (rows != null && rows.size() > row) {
                                    this.rows.removeElementAt(row);
                                    this.rows.insertElementAt(ldapRow, row);
                                    fireEvent(new TableEvent(this, ldapRow, row, row, -1, 3));
                                } else {
                                    this.rows.addElement(ldapRow);
                                    fireEvent(new TableEvent(this, ldapRow, row, row, -1, 1));
                                }
                            }
                        } else {
                            // block retrieval, one record per column of the block
                            boolean recordFound = false;
                            boolean mismatch = false;
                            int column = 0;
                            while (row++ < attempts) {
                                // Each column of the returned grid is one table row, built by
                                // taking records[fr][fcolumn] for every fr.
                                TaggedPair[][] records = getGridRows();
                                if (records == null) break;
                                for (int fcolumn = 0; fcolumn < records[0].length; ++fcolumn) {
                                    column = fcolumn;
                                    TaggedPair[] tab = new TaggedPair[records.length];
                                    for (int fr = 0; fr < records.length; ++fr) {
                                        // A null cell in column 0 ends the table. A null cell
                                        // further along points the keys at the previous, complete
                                        // column so the next block continues after it.
                                        if (records[fr][fcolumn] == null) {
                                            recordFound = true;
                                            // no whole record in the block: the table ends here
                                            mismatch = fcolumn == 0;
                                            for (int fcol = 0; !mismatch && fcol < keys.length; ++fcol) {
                                                keys[fcol] = records[fcol][fcolumn - 1].getName();
                                            }
                                            break;
                                        }
                                        // A column whose first record is no longer under the
                                        // starting id stops the pass.
                                        if (!LdapConnection.matchesIds(id, records[0][fcolumn].getName())) {
                                            mismatch = true;
                                            ++row;
                                            break;
                                        }
                                        tab[fr] = records[fr][fcolumn];
                                    }
                                    if (recordFound) {
                                        break;
                                    }
                                    if (!mismatch && tab != null) {
                                        if (!LdapConnection.matchesIds(id, tab[0].getName())) {
                                            mismatch = true;
                                            break;
                                        }
                                        // Replacing an existing row sends the whole grid in its
                                        // event, while appending sends only the new row.
                                        if (rows != null && rows.size() > row) {
                                            this.rows.removeElementAt(row);
                                            this.rows.insertElementAt(tab, row);
                                            fireEvent(new TableEvent(this, records, row, row, -1, 3));
                                        } else {
                                            this.rows.addElement(tab);
                                            fireEvent(new TableEvent(this, tab, row, row, -1, 1));
                                        }
                                    }
                                    // row advances once per column. The decrement after each block
                                    // undoes the extra row++ in the while test. For example, a
                                    // block of 3 full columns starting at row 0 fills rows 0 to 2
                                    // and the next block begins at row 3.
                                    ++row;
                                }
                                if (mismatch) {
                                    break;
                                }
                                if (recordFound == true) {
                                    recordFound = false;
                                    //restore keys to last synchronized record
                                    for (int fcol = 0; fcol < keys.length; ++fcol) {
                                        keys[fcol] = records[fcol][column - 1].getName();
                                    }
                                }
                                --row;
                            }
                        }
                        // rows beyond the last fetched one are removed
                        int exRows = rows.size() - row;
                        // row ends as the number of rows fetched, and each row beyond it is
                        // removed and reported with kind 2. For example, with 10 old rows and 7
                        // fetched, index 7 is removed three times.
                        while (exRows > 0) {
                            --exRows;
                            rows.removeElementAt(row);
                            fireEvent(new TableEvent(this, null, row, row, -1, 2));
                        }
                    }
                    // Closing event for the pass, fired even when nothing was fetched.
                    fireEvent(new TableEvent(this, null, -1, -1, -1, 3, true));
                    this.keys = criteria;
                    // A positive delay makes the thread sleep and poll again, while zero or less
                    // ends it after one pass.
                    if (delay <= 0) {
                        return;
                    }
                    Thread.sleep(delay);
                }
            }
            catch (Exception e) {
                // Any failure, including an interrupt during the sleep above, is logged. The loop
                // then waits delay milliseconds and starts a new pass, or ends when delay is zero
                // or less or that wait is interrupted.
                System.err.println(decode("") + e);
                e.printStackTrace();
                if (delay <= 0) {
                    return;
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    protected void fireRowsChanged(Vector modRows) {
        // With no comparison rows, the whole table is sent as one kind 1 event, shaped by mode.
        // Its width comes from row 0.
        if (modRows == null || modRows.size() <= 0) {
            if (rows == null) {
                return;
            } else if (rows.size() <= 0) {
                return;
            } else if (mode == MODE_SINGLE) {
                String sstArray[][] = new String[rows.size()][getRow(0).length];
                for (int i = 0; i < rows.size(); ++i) {
                    for (int j = 0; j < getRow(i).length; ++j) {
                        TypedValue tcv = getRow(i)[j].getValue();
                        if (tcv == null) {
                            sstArray[i][j] = null;
                        } else {
                            sstArray[i][j] = tcv.toString();
                        }
                    }
                }
                fireEvent(new TableEvent(this, sstArray, 0, rows.size() - 1, -1, 1));
            } else if (mode == MODE_MULTI) {
                TypedValue[][] cvArray = new TypedValue[rows.size()][getRow(0).length];
                for (int i = 0; i < rows.size(); ++i) {
                    for (int j = 0; j < getRow(i).length; ++j) {
                        cvArray[i][j] = getRow(i)[j].getValue();
                    }
                }
                fireEvent(new TableEvent(this, cvArray, 0, rows.size() - 1, -1, 1));
            } else if (mode == MODE_ALL) {
                fireEvent(new TableEvent(this, rows, 0, rows.size() - 1, -1, 1));
            }
            return;
        } else if (rows == null) {
            fireEvent(new TableEvent(this, null, 0, modRows.size() - 1, -1, 2));
            return;
        } else if (rows.size() <= 0) {
            fireEvent(new TableEvent(this, null, 0, modRows.size() - 1, -1, 2));
            return;
        } else if (modRows.size() < rows.size()) {
            fireEvent(new TableEvent(this, null, modRows.size(), rows.size() - 1, -1, 1));
        } else if (modRows.size() > rows.size()) {
            fireEvent(new TableEvent(this, null, rows.size(), modRows.size() - 1, -1, 2));
        }
        //Compare rows
        for (int i = 0; i < modRows.size(); ++i) {
            if (i >= rows.size()) {
                return;
            }
            fireRowUpdate(i, modRows);
        }
    }

    protected void fireRowUpdate(int rIndex, Vector mTable) {
        // Loops over the width of row 0. Each event it fires is kind 3 and covers indices from
        // rows.size() to mTable.size()-1, not rIndex.
        for (int i = 0; i < getRow(0).length; ++i) {
            if (getRow(rIndex)[i] == null) {
                if (getDescriptorRow(rIndex, mTable)[i] != null) {
                    fireEvent(new TableEvent(this, null, rows.size(), mTable.size() - 1, -1, 3));
                }
                continue;
            }
            // Fires when the compared cell is null or has the same name as the current cell.
            if (getDescriptorRow(rIndex, mTable)[i] == null || getDescriptorRow(rIndex, mTable)[i].getName().equals(getRow(rIndex)[i].getName())) {
                fireEvent(new TableEvent(this, null, rows.size(), mTable.size() - 1, -1, 3));
            }
        }
    }

    protected void fireEvent(TableEvent evt) {
        // Listeners run synchronously on the calling thread, so events from run are delivered on
        // the polling thread.
        if (listeners.size() == 0) {
            return;
        }
        for (Enumeration e = listeners.elements(); e.hasMoreElements();) {
            ((TableListener) e.nextElement()).tableChanged(evt);
        }
    }

    protected void finalize() throws Throwable {
        thread.stop();
        super.finalize();
    }

    public TaggedPair[] getRow(int row) {
        // Negative or out-of-range indices give null instead of throwing; several callers test for
        // that null.
        if (row < 0) {
            return null;
        }
        if (row < rows.size()) {
            return (TaggedPair[]) (rows.elementAt(row));
        }
        return null;
    }

    TaggedPair[] getDescriptorRow(int row, Vector mTable) {
        if (row < 0) {
            return null;
        }
        // Same bounds rule as getRow, applied to the given vector.
        if (row < mTable.size()) {
            return (TaggedPair[]) (mTable.elementAt(row));
        }
        return null;
    }

    TaggedPair getDescriptor(int row, int col) {
        // No bounds check; an invalid row or column throws.
        return ((TaggedPair[]) (rows.elementAt(row)))[col];
    }

    public int getDelaySeconds() {
        // Integer division truncates, so 2500 ms reads back as 2.
        return delay / 1000;
    }

    public void setDelaySeconds(int delay) {
        // Seconds above Integer.MAX_VALUE / 1000 overflow the int when multiplied, and zero or
        // negative makes run stop after one pass.
        this.delay = (delay * 1000);
    }

    public SyntaxNode getColumnDescriptor(int columnIndex) {
        // Gives null when nothing is loaded or the index is past the end; a negative index still
        // throws from elementAt.
        if (descriptors == null) {
            return null;
        }
        if (columnIndex >= descriptors.size()) {
            return null;
        }
        return (SyntaxNode) (descriptors.elementAt(columnIndex));
    }

    public boolean isNotifying() {
        return notifying;
    }

    public void setNotifying(boolean notifying) {
        this.notifying = notifying;
    }

    // xor-decodes a string with a five-value key; the first character is processed before the length check
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int mask;
            // The mask cycles through five constants by position, so characters 0, 5 and 10 share
            // the first one and index 7 uses the third. Since XOR undoes itself, applying the
            // method twice returns the input.
            switch (i % 5) {
                case 0:
                    mask = 37;
                    break;
                case 1:
                    mask = 99;
                    break;
                case 2:
                    mask = 96;
                    break;
                case 3:
                    mask = 87;
                    break;
                default:
                    mask = 85;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }
        return new String(chars);
    }

}
