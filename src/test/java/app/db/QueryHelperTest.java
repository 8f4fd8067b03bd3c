package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The query helper on a pooled connection to the local MariaDB of database.properties. */
public class QueryHelperTest {

   @Test
   public void updateRowsWritesAValueWithAnApostrophe() throws Exception {
      Connection c = ConnectionManager2.getInstance().getConnection();
      try {
         c.createStatement().execute("CREATE TABLE IF NOT EXISTS query_helper_test (v VARCHAR(20))");
         // the statement's own words are hidden: the table argument carries them, the helper adds the values
         assertEquals(1, new QueryHelper().updateRows("INSERT INTO query_helper_test SELECT ",
               new Vector(Arrays.asList("O'Brien"))));
         ResultSet rs = c.createStatement().executeQuery("SELECT v FROM query_helper_test");
         assertTrue(rs.next());
         assertEquals("O'Brien", rs.getString(1));
      } finally {
         c.createStatement().execute("DROP TABLE query_helper_test");
         c.close();
      }
   }
}
