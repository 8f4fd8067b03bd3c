package app.db;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/** The database helper on a pooled connection to the local MariaDB of database.properties. */
public class DatabaseHelperTest {

   @Test
   public void readsATableByColumnsAndByRows() {
      DatabaseHelper db = DatabaseHelper.getInstance();
      db.execute("CREATE TEMPORARY TABLE helper_test (a INT, b VARCHAR(10))");
      db.execute("INSERT INTO helper_test VALUES (1, 'x'), (2, NULL)");

      assertEquals(Arrays.asList("a", "b"), db.queryColumnNames("SELECT * FROM helper_test"));
      Vector rows = db.queryRowsAsVectors("SELECT a, b FROM helper_test ORDER BY a");
      assertEquals(Arrays.asList(Arrays.asList("1", "x"), Arrays.asList("2", "")), rows);
      // column by column: the result set is read again from the start for each column
      assertEquals(Arrays.asList("1", "2", "x", ""), db.queryValuesPadded("SELECT a, b FROM helper_test ORDER BY a"));
      db.execute("DROP TEMPORARY TABLE helper_test");
   }
}
