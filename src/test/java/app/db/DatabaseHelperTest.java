package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Properties;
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

   /** A value with an apostrophe goes in as a parameter, on insert and on each kind of update. */
   @Test
   public void writesAValueWithAnApostrophe() {
      DatabaseHelper db = DatabaseHelper.getInstance();
      db.execute("CREATE TEMPORARY TABLE helper_write (a INT, b VARCHAR(20))");
      // the statement's own words and separators are hidden: the table and column arguments carry them
      Properties row = new Properties();
      row.put("b=", "O'Brien");
      assertTrue(db.insertRow("INSERT INTO helper_write SET a=1,", row));
      assertEquals(1, db.updateFromProperties("INSERT INTO helper_write SET ", row));
      assertEquals(1, db.updateRows("INSERT INTO helper_write SET ", new Vector(Arrays.asList("b=")),
            new Vector(Arrays.asList("D'Arcy"))));
      Properties key = new Properties();
      key.put("WHERE a=", "1");
      row.put("b=", "O'Hara");
      assertEquals(1, db.updateWhere("UPDATE helper_write SET ", key, row));
      assertEquals(Arrays.asList(Arrays.asList("1", "O'Hara"), Arrays.asList("", "O'Brien"),
            Arrays.asList("", "D'Arcy")), db.queryRowsAsVectors("SELECT a, b FROM helper_write"));
      db.execute("DROP TEMPORARY TABLE helper_write");
   }
}
