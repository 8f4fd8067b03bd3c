/*
 * Obtains pooled database connections through a connection manager fetched from a broker with two
 * decoded strings. The constructor sets the shared static parameter and then connects, so the
 * manager field is filled before the first getConnection call. getConnection reconnects when the
 * field is empty, but only while RunState.flag is 0; with any other flag it uses the field as read
 * on entry.
 */
package app.db;

import com.rp.database.BrokerHandle;
import com.rp.database.ConnectionManager;
import com.rp.database.DatabaseManager;
import com.rp.database.PooledConnection;

import java.sql.SQLException;

public class BrokeredDatabaseManager extends DatabaseManager {

	// ================
	// CLASS VARIABLES
	// ================

	public static String connectionParameter = decode("");
	public static final String CONNECTION_KEY = "";

	// ================
	// INSTANCE
	// VARIABLES
	// ================

	protected ConnectionManager connectionManager = null;

	// ================
	// CONSTRUCTORS
	// ================

	public BrokeredDatabaseManager() throws SQLException {
		
		//configure the connection parameter
		connectionParameter = decode("");

		//connect
		connect();
	}

	// ================
	// PUBLIC METHODS
	// ================

	public PooledConnection getConnection() throws SQLException {

		ConnectionManager mgr = connectionManager;

		//create the connection manager on demand unless the flag is set
		if (RunState.flag == 0) {
			if (mgr == null) {
				connect();
			}
			// Re-read after connect, because the local copy still holds the null taken before the
			// call.
			mgr = connectionManager;
		}

		return mgr.getConnection();
	}

	// =================
	// PROTECTED METHODS
	// =================

	protected void connect() throws SQLException {
		connectionManager = BrokerHandle.getConnectionManagerBroker().getConnectionManager(
				decode(""),
				connectionParameter
		);
	}

	// XOR-decodes the string with a repeating five-value key
	private static java.lang.String decode(java.lang.String encoded) {

		char[] chars = encoded.toCharArray(); int len =
						   chars.length;

		int i = 0;
		// Index i uses key value number i % 5, so i = 7 takes the third value, 29; an empty input
		// returns an empty string.
		while (i < len) { chars[i] = (char)
				      (chars[i]
				       ^
				       ((i % 5) == 0 ? 49
					 : (i % 5) == 1 ? 84
					 : (i % 5) == 2 ? 29
					 : (i % 5) == 3 ? 36
					 : 51));
			i++; }
		return new String(chars); }

}
