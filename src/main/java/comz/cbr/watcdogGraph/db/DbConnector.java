/*
 * Wraps one pooled JDBC connection and turns query results into nested Vectors of strings. The
 * constructor takes a connection from ConnectionManager2's pool only while the static lockState is
 * 0, and getInstance hands out one shared instance until resetInstance clears it. queryRows builds
 * one inner Vector per result column, and queryColumns calls queryRows and transposes that into
 * one inner Vector per row. Each query method reads lockState once on entry and, if it is nonzero,
 * returns before adding any column or row; the one-argument queryColumns raises lockState when
 * Settings.active is set.
 */
package comz.cbr.watcdogGraph.db;

import com.ixravik.monitor.test.Settings;

import app.db.ConnectionManager2;

import dialogs.ConfirmExitDialog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbConnector {
	
	private Connection connection;
	/**
	 * Connection that every query method uses; it is only assigned when the constructor runs with
	 * lockState at 0.
	 */
	private Connection conn;
	private String dbName;
	private String password;
	private String prefix="";
	private ResultSet resultSet;
    public static RowData shared = new RowData();
	/**
	 * Lazily created shared connector; the constructor also assigns it, so any new DbConnector()
	 * replaces the shared one.
	 */
	static DbConnector instance = null;
    /**
     * 0 lets the constructor connect and the query methods fill their results; any other value
     * makes them skip that work.
     */
    public static int lockState;
    ConnectionManager2 manager;
    public DbConnector() {
    	try {
			manager=ConnectionManager2.getInstance();
			// With lockState nonzero no connection is taken, so conn stays null.
			if(0==lockState){
				if (manager == null) {
					System.out.println(decode(""));
				}
				
				conn=manager.pool.getConnection();
			}
        // Reached only if nothing above threw; on any exception a ConfirmExitDialog is shown
        // instead.
        instance = this;
    	}catch (Exception e) {
        	(new ConfirmExitDialog()).setVisible(true);
    		e.printStackTrace();
    	}

    }
    
    public static DbConnector getInstance(){
    	// While lockState is nonzero no connector is built and the current instance, possibly
    	// null, is returned.
    	if(0==lockState){
    		if(null==instance){
    	    	instance=new DbConnector();
    		}
    	}
    		return instance;
    }
    
    /**
     * Lets the next getInstance with lockState 0 build a fresh connector and take a new pooled
     * connection.
     */
    public static void resetInstance(){
    	instance = null;
    	
    }
    
    public Vector queryRows(String query) {
    	// Snapshot of lockState; changes made during the call are not seen.
    	int _flg = lockState;
        Vector vector = null;
		Statement stm;
		try {
			stm = conn.createStatement();
			
			ResultSet rs=stm.executeQuery(decode("")+query);

            vector = new Vector();
            
            // JDBC columns are 1-based, so x runs 1..columnCount; with 3 columns and 4 rows the
            // result is three inner Vectors of four strings each.
            for(int x = 1; x < rs.getMetaData().getColumnCount() + 1; x++)
            {
                Vector vector1 = new Vector();
                if (_flg != 0) return vector;

                // The cursor is rewound for every column, so the whole result set is read once per
                // column.
                for(rs.beforeFirst(); rs.next(); )
                {
                    // SQL nulls become decode("") so every inner Vector has exactly one entry per
                    // row.
                    if(rs.getString(x) != null)
                        vector1.addElement(rs.getString(x));
                    else
                        vector1.addElement(decode(""));
                }

                vector.addElement(vector1);
            }

		} catch (SQLException e) {
			// On SQLException the partly built Vector, or null if createStatement failed, is
			// returned after the release below.
			e.printStackTrace();
		}
		// Runs after success and after SQLException, but not after the lockState early return.
		manager.pool.release();
		return vector;
    }
    public Vector queryRows(String query, String key) {
    	int _flg = lockState;
     Vector vector = null;
	Statement stm;
	try {
		stm = conn.createStatement();
		
		// The key is appended after the query text and a separator, so the caller supplies the
		// tail of the SQL.
		ResultSet rs=stm.executeQuery(decode("")+query + decode("") + key);
		vector = new Vector();
		for(int x = 1; x < rs.getMetaData().getColumnCount() + 1; x++)
        {
            Vector vector1 = new Vector();

        	if (_flg != 0) return vector;
            for(rs.beforeFirst(); rs.next(); )
            {
                if(rs.getString(x) != null)
                    vector1.addElement(rs.getString(x));
                else
                    vector1.addElement(decode(""));
            }

            vector.addElement(vector1);
        }

	} catch (SQLException e) {
		e.printStackTrace();
	}
	manager.pool.release();
	return vector;
    }
    // Turns the per-column vectors of queryRows into per-row vectors
    public Vector queryColumns(String query, String key) {
    	int _flg = lockState;
        Vector vector = queryRows(query, key);
        Vector vector1 = new Vector();

        // Row count comes from the first column's size, so queryRows must return at least one
        // column; 2 columns of 3 rows give 3 inner Vectors of 2 values.
        for(int x = 0; x < ((Vector)vector.elementAt(0)).size(); x++)
        {
            Vector vector2 = new Vector();
            if (_flg != 0) return vector1;
            
            for(int k = 0; k < vector.size(); k++){
                vector2.addElement(((Vector)vector.elementAt(k)).elementAt(x));
            }
            
            vector1.addElement(vector2);
        }
        manager.pool.release();
        return vector1;
    }
	public Vector queryColumns(String query) {
		int _flg = lockState;
        Vector vector = queryRows(query);
        Vector vector1 = new Vector();
        // Records the lockState exit so the pool release is skipped on that path.
        boolean stopped = false;

        for(int x = 0; x < ((Vector)vector.elementAt(0)).size(); x++)
        {
            Vector vector2 = new Vector();
            if (_flg != 0) {
            	stopped = true;
            	break;
            }

            for(int k = 0; k < vector.size(); k++)
                vector2.addElement(((Vector)vector.elementAt(k)).elementAt(x));

            vector1.addElement(vector2);
        }
        if (!stopped) manager.pool.release();
        // With Settings.active, lockState becomes the entry snapshot plus one, so 0 turns into 1
        // and later calls take their lockState-nonzero paths.
        if(Settings.active){
        	_flg++;
        	lockState = _flg;
        }
        return vector1;
	}

	// XOR-decodes an obfuscated string literal
	private static String decode(String s) {
		// Each char is XORed with one of five keys picked by i % 5, so char 7 uses the case-2 key;
		// running decode twice returns the input because XOR with the same key undoes itself.
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 66;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 51;
					break;
				case 3:
					key = 84;
					break;
				default:
					key = 113;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars);
	}

}
