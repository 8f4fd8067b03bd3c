package app.db;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * The one holder of the connection pool: QueryExecutor, QueryHelper and the watchdog graph's DbConnector take
 * their connections from here.
 */
public class ConnectionManager2 {
   static ConnectionManager2 instance;
   public ConnectionProvider pool;

   private ConnectionManager2() throws SQLException {
      this.pool = new ConnectionProvider();
   }

   public static synchronized ConnectionManager2 getInstance() {
      if (instance == null) {
         try {
            instance = new ConnectionManager2();
         } catch (SQLException e) {
            throw new IllegalStateException("Could not create the connection pool", e);
         }
      }

      return instance;
   }

   public Connection getConnection() {
      try {
         return this.pool.getConnection();
      } catch (SQLException e) {
         throw new IllegalStateException("Could not obtain a connection from the pool", e);
      }
   }
}
