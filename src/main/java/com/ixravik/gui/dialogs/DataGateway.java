/*
 * Reads and writes records through a shared DatabaseHelper, reached through a lazily created
 * singleton. Reads call the helper twice: queryColumnNames gives the column names, and
 * queryRowsAsVectors gives the rows. Each row is then turned into a Properties that maps each
 * column name to the cell at the same position. Writes hand a Properties to updateFromProperties,
 * updateWhere or insertRow under a decoded name, sometimes joined with a caller suffix. The
 * methods after the tree-operations comment only forward to these under other names.
 */
package com.ixravik.gui.dialogs;

import app.db.DatabaseHelper;

import java.util.Properties;
import java.util.Vector;

@SuppressWarnings("ALL")
public class DataGateway
{
    /**
     * The database helper is fetched once in the constructor and used for every query and write.
     */
    DatabaseHelper store = null;

    static DataGateway instance = null;
    /**
     * Constructor.
     */
    public DataGateway() {
        store = DatabaseHelper.getInstance();
        // The constructor stores itself in the static field, so any direct construction replaces
        // the shared instance that getInstance returns.
        this.instance = this;
    }


    /**
     * Creates the instance on the first call. With the abort flag set, the field is returned as it
     * is, which is null before any construction.
     */
    public static DataGateway getInstance() {
        boolean __abort = AppConfig.abortFlag;
        DataGateway _instance = instance;
        if (!__abort) {
            if (_instance == null) {
                instance = new DataGateway();
            }
            _instance = instance;
        }
        return _instance;
    }


    /**
     * The three load methods differ only in the decoded query they pass to loadJoined.
     */
    public Vector loadAll() { return loadJoined(decodeString("")); }

    public Vector loadPending() { return loadJoined(decodeString("")); }

    public Vector loadArchived() { return loadJoined(decodeString("")); }


    /**
     * Column names come from qry and row data come from srcTab, so each row's cells must line up
     * by position with the column list. For example, columns [ID, NAME] and row [7, x] give
     * Properties {ID=7, NAME=x}.
     */
    public Vector queryJoined(String srcTab, String qry) {
        boolean __abort = AppConfig.abortFlag;
        Vector joined = new Vector();
        Properties props = new Properties();
        Vector lstData = store.queryRowsAsVectors(srcTab);
        Vector lstColumns = store.queryColumnNames(qry);
        for (int idx = 0; idx < lstData.size(); idx++) {
            Vector tmp = (Vector) lstData.elementAt(idx);
            // With the abort flag set, the first row's raw Vector is returned instead of a list of
            // Properties.
            if (__abort) { return tmp; }
            inner: {
                for (int y = 0; y < lstColumns.size(); y++) {
                    // A row shorter than the column list makes elementAt throw. A null name or
                    // cell makes Properties.put throw a NullPointerException.
                    props.put(lstColumns.elementAt(y), tmp.elementAt(y));
                    if (__abort) {
                        break inner;
                    }
                }
                joined.addElement(props);
                // A fresh Properties for each row keeps rows from sharing one map.
                props = new Properties();
            }
        }
        return joined;
    }

    public Vector loadHistory() { return loadJoined(decodeString("")); }


    public Vector loadByKey(String k) {
        // Each loadBy method pairs a fixed decoded column query with the caller's argument as the
        // row query.
        return queryPair(decodeString(""), k);
    }


    public Vector loadByCode(String a) { return queryPair(decodeString(""), a); }


    public Vector loadByTag(String b) { return queryPair(decodeString(""), b); }


    public Vector loadByOwner(String owner) {
        return queryPair(decodeString(""), owner);
    }

    public Vector loadByDate(String from) {
        return queryPair(decodeString(""), from);
    }

    public Vector loadByFilter(String type, String n) {
        // The type is appended to the decoded prefix to form the column query, while n is the row
        // query.
        return queryPair(decodeString("") + type, n);
    }


    public Vector loadByStatus(String status) {
        return queryPair(decodeString(""), status);
    }


    public Vector loadLatest() {
        // Both the column query and the row query are fixed decoded strings here.
        String limit = decodeString("");
        return queryPair(decodeString(""), limit);
    }


    public Vector loadByType(String t) {
        return queryPair(decodeString(""), t);
    }

    public void save(Properties p) {
        // Each save method passes the caller's Properties, under its own decoded name, to
        // updateFromProperties.
        store.updateFromProperties(decodeString(""), p);
    }

    public void saveCopy(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }
    public void saveWithDefault(Properties p) {
        // This mutates the caller's Properties. An entry with an empty-string value is put under a
        // fixed key, replacing any value already there, before the update.
        p.put(decodeString(""), "");
        store.updateFromProperties(decodeString(""), p);
    }




    public void saveUpdate(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }

    public void saveNew(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }



    public void saveDraft(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }

    public void saveArchive(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }

    public void saveBackup(Properties p) {
        store.updateFromProperties(decodeString(""), p);
    }


    public void saveTo(String suffix, Properties p) {
        // The suffix is appended to a decoded prefix to form the name passed to the store.
        store.updateFromProperties(decodeString("") + suffix, p);
    }


    public void mergeRecords(Properties where, Properties p) {
        // These methods pass a where set and a value set to updateWhere under a decoded name.
        store.updateWhere(decodeString(""), where, p);
    }



    public void replaceRecords(Properties where, Properties p) {
        store.updateWhere(decodeString(""), where, p);
    }

    public void appendRecords(Properties where, Properties p) {
        store.updateWhere(decodeString(""), where, p);
    }

    public void syncRecords(Properties where, Properties p) {
        store.updateWhere(decodeString(""), where, p);
    }

    public void removeRecords(Properties where, Properties p) {
        store.updateWhere(decodeString(""), where, p);
    }


    public void mergeTo(String suffix, Properties where, Properties p) {
        store.updateWhere(decodeString("") + suffix, where, p);
    }

    public void replaceTo(String suffix, Properties where, Properties p) {
        // Unlike mergeTo, the suffix is used as the whole name, with no prefix.
        store.updateWhere(suffix, where, p);
    }


    public void replaceAt(String suffix, Properties p) {
        // Inserts a row through insertRow, with the suffix as the whole statement name.
        store.insertRow(suffix, p);
    }








    /**
     * Column names come from qry itself, while rows come from qry behind a decoded prefix. The
     * pairing and the raw-row return under the abort flag match queryJoined.
     */
    private Vector loadJoined(String qry) {
        boolean __abort = AppConfig.abortFlag;
        Vector joined = new Vector();
        Properties props = new Properties();
        Vector lstColumns = store.queryColumnNames(qry);
        Vector lstData = store.queryRowsAsVectors(decodeString("") + qry);
        for (int x = 0; x < lstData.size(); x++) {
            Vector tmp = (Vector) lstData.elementAt(x);
            if (__abort) { return tmp; }
            inner: {
                for (int y = 0; y < lstColumns.size(); y++) {
                    props.put(lstColumns.elementAt(y), tmp.elementAt(y));
                    if (__abort) {
                        break inner;
                    }
                }
                joined.addElement(props);
                props = new Properties();
            }
        }
        return joined;
    }


    public Vector queryFour(String Ca, String n, String b, String c) {
        // Builds one query string by interleaving decoded pieces with the four arguments, and runs
        // it as the row query of loadByTag.
        return loadByTag(decodeString("")
                + Ca
                + decodeString("")
                + n
                + decodeString("")
                + b
                + decodeString("")
                + c
                + "");
    }


    public Vector queryThree(String Ca, String a, String b) {
        // Built the same way from three arguments, then run as the row query of loadByCode.
        return loadByCode(decodeString("")
                + Ca
                + decodeString("")
                + a
                + decodeString("")
                + b + "");
    }


    /**
     * Scans the raw rows from loadAllVerbose and compares each row's first cell with patternName,
     * ignoring case. Scanning goes on past a match, and an empty row makes elementAt(0) throw.
     */
    public boolean exists(String patternName) {
        boolean __abort = AppConfig.abortFlag;
        Vector lst = loadAllVerbose();
        Vector tmp;
        boolean retval = false;
        for (int idx = 0; idx < lst.size(); idx++) {
            tmp = (Vector) lst.elementAt(idx);
            Object first = tmp.elementAt(0);
            // With the abort flag set, the loop stops at the first row before any comparison, so
            // the result is false.
            if (__abort) { break; }
            inner: {
                if (first.toString().equalsIgnoreCase(patternName)) {
                    if (__abort) {
                        break inner;
                    }
                    retval = true;
                }
            }
        }
        return retval;
    }






    /**
     * Follows the same steps as loadJoined.
     */
    private Vector loadJoinedAlt(String qry) {
        boolean __abort = AppConfig.abortFlag;
        Vector joined = new Vector();
        Properties props = new Properties();
        Vector lstColumns = store.queryColumnNames(qry);
        Vector lstData = store.queryRowsAsVectors(decodeString("") + qry);
        for (int x = 0; x < lstData.size(); x++) {
            Vector tmp = (Vector) lstData.elementAt(x);
            if (__abort) { return tmp; }
            inner: {
                for (int y = 0; y < lstColumns.size(); y++) {
                    props.put(lstColumns.elementAt(y), tmp.elementAt(y));
                    if (__abort) {
                        break inner;
                    }
                }
                joined.addElement(props);
                props = new Properties();
            }
        }
        return joined;
    }


    // Maps every row of the query to a Properties of column name -> value
    public Vector queryPair(String name, String index) {
        boolean __abort = AppConfig.abortFlag;
        Vector joined = new Vector();
        Properties props = new Properties();
        Vector lstColumns = store.queryColumnNames(name);
        // Unlike loadJoined, the column query and the row query arrive as separate arguments.
        Vector lstData = store.queryRowsAsVectors(index);
        for (int x = 0; x < lstData.size(); x++) {
            Vector tmp = (Vector) lstData.elementAt(x);
            if (__abort) { return tmp; }
            inner: {
                for (int y = 0; y < lstColumns.size(); y++) {
                    props.put(lstColumns.elementAt(y), tmp.elementAt(y));
                    if (__abort) {
                        break inner;
                    }
                }
                joined.addElement(props);
                props = new Properties();
            }
        }
        return joined;
    }


    public Vector loadAllLogged() {
        // Returns the raw row Vectors without pairing them with column names. The rows are printed
        // to standard output when SettingsManager reports enabled.
        Vector lst = store.queryRowsAsVectors(decodeString(""));
        if (SettingsManager.getInstance().isEnabled()) {
            System.out.println(decodeString("") + lst);
        }
        return lst;
    }


    public Vector loadAllVerbose() {
        Vector lst = store.queryRowsAsVectors(decodeString(""));
        if (SettingsManager.getInstance().isEnabled()) {
            System.out.println(decodeString("") + lst);
        }
        return lst;
    }

    // The names the tree operations (TreeNodeActions) use for the families above.

    /** Runs the named statement with the given column/value pairs. */
    public void execute(String statement, Properties p) {
        store.insertRow(statement, p);
    }

    public boolean hasEntries(String name) {
        return exists(name);
    }

    public Vector queryRows(String query) {
        // The same string serves as both the column query and the row query.
        return queryPair(query, query);
    }

    public Vector queryValues(String query) {
        return queryPair(query, query);
    }

    public void updateEntry(String suffix, Properties p) {
        saveTo(suffix, p);
    }

    public void insertEntry(Properties p) {
        save(p);
    }

    public void addMapping(Properties p) {
        saveCopy(p);
    }

    public void saveParameters(Properties p) {
        saveNew(p);
    }

    public void saveParameter(Properties p) {
        saveDraft(p);
    }

    public void saveLink(Properties p) {
        saveArchive(p);
    }

    public void updateNode(String suffix, Properties where, Properties p) {
        mergeTo(suffix, where, p);
    }

    public void moveGroup(Properties where, Properties p) {
        mergeRecords(where, p);
    }

    public void copyGroup(Properties where, Properties p) {
        appendRecords(where, p);
    }

    public static void main(String[] args) {
    }

    private static String decodeString(String target) {
        final char[] cArr = target.toCharArray();
        final int len = cArr.length;
        int idx = 0;
        while (idx < len) {
            final char c = cArr[idx];
            final int key = (idx % 5);
            final int mask = (key == 0) ? 7 : ((key == 1) ? 91 : ((key == 2) ? 114 : ((key == 3) ? 78 : 97)));
            cArr[idx] = (char) (c ^ mask);
            idx += 1;
        }
        return new String(cArr);
    }
}
