/*
 * Runs a two-row, two-column query against a local MariaDB database and checks that both the
 * cached and the live ResultSetTableModel report its column names, row count and cell values.
 */
package com.ixravik.gui.editors;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** The ResultSet table models against the local MariaDB (database netmon). */
public class ResultSetTableModelTest {

  private static final String QUERY = "SELECT 1 AS id, 'router' AS name UNION ALL SELECT 2, 'switch'";

  @Test
  public void cachedAndLiveModelsShowTheRows() throws Exception {
    // Needs a reachable server on localhost:3306 with these credentials; the scroll-insensitive,
    // read-only statement gives result sets that can be positioned freely.
    try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/netmon", "netmon", "netmon");
         Statement st = c.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)) {
      ResultSetTableModel cached = new CachedResultSetTableModel(st.executeQuery(QUERY));
      assertEquals(2, cached.getColumnCount());
      assertEquals("name", cached.getColumnName(1));
      assertEquals(2, cached.getRowCount());
      assertEquals("switch", cached.getValueAt(1, 1));
      // Row 2 lies past the two rows, and the cached model gives null for it.
      assertEquals(null, cached.getValueAt(2, 0));

      ResultSetTableModel live = new LiveResultSetTableModel(st.executeQuery(QUERY));
      assertEquals(2, live.getRowCount());
      assertEquals("router", live.getValueAt(0, 1));
      // The id comes back as a Number, so it is compared through intValue.
      assertEquals(2, ((Number) live.getValueAt(1, 0)).intValue());
    }
  }
}
