/*
 * Checks that three connection sources each hand out a working connection to the same database, by
 * asking the server which database each connection uses.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/** A pooled connection from the broker, by each of the database managers, to the local MariaDB. */
public class ConnectionProviderTest {

   @Test
   public void eachManagerHandsOutAConnectionToTheDatabase() throws Exception {
      assertEquals("netmon", database(new ConnectionProvider().getConnection()));
      assertEquals("netmon", database(new PooledDatabase().getConnection()));
      assertEquals("netmon", database(new BrokeredDatabaseManager().getConnection()));
   }

   /**
    * Reads the single row of SELECT DATABASE(). The finally closes the connection even when the
    * query throws, so no connection is left open after a failure.
    */
   private static String database(Connection c) throws SQLException {
      try {
         ResultSet rs = c.createStatement().executeQuery("SELECT DATABASE()");
         rs.next();
         return rs.getString(1);
      } finally {
         c.close();
      }
   }
}
