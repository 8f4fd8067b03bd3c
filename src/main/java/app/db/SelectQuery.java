/*
 * Looks up a single value by name through a prepared statement on a pooled connection from
 * PooledDatabase. It fills the inherited connection, preparedStatement and resultSet fields and
 * calls cleanUp in the finally block after every call. SQL failures are rethrown as a plain
 * Exception made of the class name, a decoded separator and the original message.
 */
package app.db;

import com.ixravik.monitor.test.Settings;

import java.sql.SQLException;

public class SelectQuery extends PooledDatabase {
   public SelectQuery() throws SQLException {
   }

   /**
    * Binds fname as the only parameter and reads one named column from the first matching row.
    * Returns null when no row matches. In test mode the column is read without calling next(), and
    * Settings.flag is toggled after cleanup.
    */
   public String selectValue(String fname) throws Exception {
      int mode = ConnectionProvider.testMode;
      String fvalue = null;

      try {
         String selectQuery = xorDecode2("");
         this.connection = this.getConnection();
         this.preparedStatement = this.connection.prepareStatement(selectQuery);
         this.preparedStatement.setString(1, fname);
         this.resultSet = this.preparedStatement.executeQuery();
         if (mode == 0) {
            if (this.resultSet.next()) {
               fvalue = this.resultSet.getString(xorDecode2(""));
            }
         } else {
            fvalue = this.resultSet.getString(xorDecode2(""));
         }
      } catch (SQLException e) {
         throw new Exception(this.getClass().getName() + xorDecode2("") + e.toString());
      } finally {
         this.cleanUp();
      }

      if (mode != 0) {
         Settings.flag = !Settings.flag;
      }

      return fvalue;
   }

   /**
    * Position-cycled XOR; index 0 uses 122.
    */
   private static String xorDecode2(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 122 : i % 5 == 1 ? 38 : i % 5 == 2 ? 87 : i % 5 == 3 ? 90 : 36;
          return new String(chars);
      }
}
