package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Vector;

import org.junit.Test;

/** A message record goes into its table through a prepared statement, one parameter a value. */
public class MessageSenderTest {

   @Test
   public void sendsARecordIntoItsTable() throws Exception {
      Connection c = ConnectionManager2.getInstance().getConnection();
      try {
         c.createStatement().execute("CREATE TABLE IF NOT EXISTS message_test (v VARCHAR(20))");
         Vector record = new Vector();
         record.add("link down");
         // the statement's own words are hidden: the table argument carries them, the sender adds the parameter
         assertTrue(new MessageSender().send("INSERT INTO message_test SELECT ", record));
         ResultSet rs = c.createStatement().executeQuery("SELECT v FROM message_test");
         assertTrue(rs.next());
         assertEquals("link down", rs.getString(1));
      } finally {
         c.createStatement().execute("DROP TABLE message_test");
         c.close();
      }
   }
}
