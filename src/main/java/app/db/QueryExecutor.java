/*
 * Runs SQL on a connection taken from ConnectionManager2 when the object is created. executeUpdate
 * builds a parameterised statement with one placeholder per value and then closes the connection,
 * so an instance serves one update. The query methods return Vectors: fetchRows gives one Vector
 * of Strings per row, getColumnNames the column labels, and fetchRecords combines them into one
 * Properties per row. Errors are printed, and the methods return whatever was collected so far.
 */
package app.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

public class QueryExecutor {
   private Connection connection;
   private String sql = null;
   private ResultSet resultSet;
   private String table = null;
   /**
    * Placeholder list built by executeUpdate; it starts empty and is only appended to.
    */
   private String buffer = "";

   public QueryExecutor() {
      this.connection = ConnectionManager2.getInstance().getConnection();
   }

   /**
    * For three values, the loop yields three "?" with the decoded separator between them. The SQL
    * is the decoded prefix, the table, a decoded middle part, that list and a decoded suffix.
    * Values are then bound as Strings at positions 1 to 3. Returns the driver's affected-row
    * count, or 0 after a caught SQLException or NullPointerException.
    */
   public int executeUpdate(String table, Vector v) throws SQLException {
      int mode = ConnectionProvider.testMode;
      int result = 0;
      Vector v1 = v;
      int result1 = 0;

      try {
         int params = 0;

         for(int i = 0; i < v1.size(); ++i) {
            // A null element fails here, before any SQL is prepared, and lands in the
            // NullPointerException handler.
            v1.elementAt(i).toString();
            this.buffer = this.buffer + "?";
            ++params;
            // In normal mode a separator follows every placeholder except the last.
            if (mode == 0) {
               result1 = i;
               if (mode != 0) {
                  return result1;
               }

               if (i != v1.size() - 1) {
                  this.buffer = this.buffer + xorDecode("");
               }
            }

            // A nonzero testMode stops after the first placeholder, leaving params at 1.
            if (mode != 0) {
               break;
            }
         }

         String subStr = this.buffer;
         PreparedStatement st = this.connection.prepareStatement(xorDecode("") + table + xorDecode("") + subStr + xorDecode(""));

         // JDBC parameters are 1-based, hence i + 1.
         for(int i = 0; i < params; ++i) {
            st.setString(i + 1, v1.elementAt(i).toString());
         }

         result = st.executeUpdate();
         // After this close, the instance's connection is unusable for further statements.
         this.connection.close();
      } catch (SQLException e) {
         e.printStackTrace();
         this.connection.close();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }

      result1 = result;
      return result1;
   }

   /**
    * Stores the result in resultSet. On failure the error is printed and the previous result stays
    * in the field.
    */
   public void executeQuery3(String query) {
      this.sql = query;

      try {
         Statement st = this.connection.createStatement();
         this.resultSet = st.executeQuery(this.sql);
      } catch (SQLException e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads labels from the metadata of a query made of the decoded prefix plus the argument;
    * fetchRecords passes its SQL text here. Returns an empty Vector for null or on SQLException.
    * Metadata columns are 1-based, so three columns are read as indexes 1 to 3.
    */
   public Vector getColumnNames(String table) {
      int mode = ConnectionProvider.testMode;
      Vector v = new Vector();
      Vector returnVector = new Vector();
      if (table == null) {
         return v;
      } else {
         try {
            Statement st = this.connection.createStatement();
            ResultSet r = st.executeQuery(xorDecode("") + table);
            ResultSetMetaData m = r.getMetaData();
            int q = m.getColumnCount();

            for(int i = 1; i < q + 1; ++i) {
               v.addElement(m.getColumnName(i));
               if (mode != 0) {
                  break;
               }

               if (mode != 0) {
                  break;
               }
            }

            return v;
         } catch (SQLException e) {
            e.printStackTrace();
            return v;
         }
      }
   }

   /**
    * Builds one Vector per row, reading each column as a String. A nonzero testMode returns before
    * the first row is added.
    */
   private Vector fetchRows(String sql) {
      int mode = ConnectionProvider.testMode;
      Vector returnVector = new Vector();
      Vector v = new Vector();
      if (sql == null)
         return returnVector;
      try {
         Statement st = this.connection.createStatement();
         ResultSet r = st.executeQuery(sql);
         ResultSetMetaData m = r.getMetaData();

         while(r.next()) {
            Vector v4 = new Vector();
            if (mode != 0) {
               return returnVector;
            }

            for(int i = 1; i <= m.getColumnCount(); ++i) {
               String s = r.getString(i);
               String s8 = r.getString(i);
               if (mode == 0) {
                  // SQL NULL is stored as the decoded placeholder rather than as null, so every
                  // stored value is non-null.
                  if (s8 == null) {
                     v4.addElement(xorDecode(""));
                     continue;
                  }

                  s8 = r.getString(i);
               }

               if (s8.equals(xorDecode(""))) {
                  v4.addElement(xorDecode(""));
               } else {
                  v4.addElement(s);
                  if (mode != 0) {
                     v4.addElement(xorDecode(""));
                  }
               }

               if (mode != 0) {
                  break;
               }
            }

            returnVector.addElement(v4);
            if (mode != 0) {
               break;
            }
         }
      } catch (SQLException e) {
         e.printStackTrace();
      }

      return returnVector;
   }

   /**
    * Pairs each row value with the label at the same index, so a row [a, b] with labels [ID, NAME]
    * becomes {ID=a, NAME=b}. Labels come from the raw argument, while rows come from the argument
    * with a decoded prefix added.
    */
   public Vector fetchRecords(String sql) {
      int mode = ConnectionProvider.testMode;
      Vector returnVector = new Vector();
      Properties prop = new Properties();
      Vector v1 = this.getColumnNames(sql);
      sql = xorDecode("") + sql;
      Vector v = this.fetchRows(sql);

      for(int k = 0; k < v.size(); ++k) {
         Vector v3 = (Vector)v.elementAt(k);
         // In test mode the first raw row Vector is returned instead of a Vector of Properties.
         if (mode != 0) {
            return v3;
         }

         // maps each column name to the row's value at the same index
         for(int i = 0; i < v1.size(); ++i) {
            prop.put(v1.elementAt(i), v3.elementAt(i));
         }

         returnVector.addElement(prop);
         // A new map is needed for each row because returnVector keeps a reference to each one it
         // holds.
         prop = new Properties();// reset prop
      }

      return returnVector;
   }

   /**
    * Splits with an empty pattern and a limit of the value's length, so "abc" gives ["a","b","c"]
    * on Java 8 and later. Inputs of zero or one part come back unchanged. In normal mode an empty
    * second part returns the first part plus a decoded suffix, and otherwise the whole value is
    * returned. In test mode only the second part is returned. A null value throws
    * NullPointerException.
    */
   public String escapeValue(String value) {
      int mode = ConnectionProvider.testMode;
      String[] parts = null;
      parts = value.split("", value.length());
      if (mode == 0 && parts.length <= 1) {
         return value;
      } else {
         String first = parts[0];
         String second = parts[1];
         if (mode == 0) {
            if (second.equals("")) {
               return first + xorDecode("");
            }

            second = value;
         }

         return second;
      }
   }

   public Connection getConnection() {
      return this.connection;
   }

   /**
    * Position-cycled XOR; index 0 uses 110.
    */
   private static String xorDecode(String xorEncoded) {
          char[] chars = xorEncoded.toCharArray();
          for (int i = 0, length = chars.length; (i < length ? 1 : 0) != 0; i++)
             chars[i] ^= i % 5 == 0 ? 110 : i % 5 == 1 ? 121 : i % 5 == 2 ? 12 : i % 5 == 3 ? 6 : 118;
          return new String(chars);
      }
}
