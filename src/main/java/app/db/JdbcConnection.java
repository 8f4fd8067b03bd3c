/*
 * Opens one plain JDBC connection when constructed. It loads a driver class by its decoded name,
 * appends the database name to a base URL, and connects with the stored user and password. Every
 * failure is printed and swallowed, so getConnection returns null when opening failed.
 * openedConnection and connection end up referring to the same object.
 */
package app.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JdbcConnection {
   private Connection connection;
   /**
    * Base URL only; the constructor appends the database name before connecting.
    */
   private String url = xorDecode("");
   private String password = "";
   private String user = xorDecode("");
   private Connection openedConnection;
   private ResultSet resultSet;

   /**
    * The url field has to be extended before DriverManager is called, because the connect call
    * reads it back through getUrl(). Exceptions never leave the constructor, so callers should
    * check getConnection() for null.
    */
   public JdbcConnection(String dbName) {
      try {
         // Loading and instantiating the driver class lets it register itself with DriverManager
         // before the connection is requested.
         Class.forName(xorDecode("")).newInstance();
         this.url = this.getUrl() + dbName;
         this.openedConnection = DriverManager.getConnection(this.getUrl(), this.getUser(), this.getPassword());
         this.connection = this.openedConnection;
      } catch (SQLException e) {
         e.printStackTrace();
      } catch (ClassNotFoundException e) {
         e.printStackTrace();
      } catch (InstantiationException e) {
         e.printStackTrace();
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      }

   }

   public Connection getConnection() {
      return this.connection;
   }

   public String getPassword() {
      return this.password;
   }

   public String getUrl() {
      return this.url;
   }

   public String getUser() {
      return this.user;
   }

   /**
    * Same position-cycled XOR as the other classes, but with its own five key values. Index 0 uses
    * 49.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 49 : i % 5 == 1 ? 126 : i % 5 == 2 ? 97 : i % 5 == 3 ? 120 : 125;
          return new String(chars);
      }
}
