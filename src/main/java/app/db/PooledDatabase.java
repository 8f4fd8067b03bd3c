/*
 * Hands out pooled connections the same way ConnectionProvider does: it extends DatabaseManager
 * and fetches a connection manager from the broker in its constructor. Its lazy re-initialisation
 * is also gated on ConnectionProvider.testMode, so both classes switch together. SelectQuery
 * builds on it.
 */
package app.db;

import com.rp.database.BrokerHandle;
import com.rp.database.ConnectionManager;
import com.rp.database.DatabaseManager;
import com.rp.database.PooledConnection;

import java.sql.SQLException;

public class PooledDatabase extends DatabaseManager {
   protected ConnectionManager connectionManager = null;
   public static final String brokerName = "";
   public static final String poolName = "";

   public PooledDatabase() throws SQLException {
      this.initConnectionManager();
   }

   /**
    * A manager is re-fetched only when testMode is 0 and the current one is null. Otherwise the
    * constructor's manager is used.
    */
   public PooledConnection getConnection() throws SQLException {
      ConnectionManager cm = this.connectionManager;
      if (ConnectionProvider.testMode == 0) {
         if (cm == null) {
            this.initConnectionManager();
         }

         cm = this.connectionManager;
      }

      return cm.getConnection();
   }

   /**
    * Fills connectionManager using this class's own decoded broker and pool names.
    */
   protected void initConnectionManager() throws SQLException {
      this.connectionManager = BrokerHandle.getConnectionManagerBroker().getConnectionManager(xorDecode(""), xorDecode(""));
   }

   /**
    * Position-cycled XOR; index 0 uses 48 and index 6 uses 32.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 48 : i % 5 == 1 ? 32 : i % 5 == 2 ? 10 : i % 5 == 3 ? 97 : 6;
          return new String(chars);
      }
}
