/*
 * Drives the SNMP table model against the local agent's interface table, using a small MIB parsed
 * from a string so the table knows its columns. A Pass listener records the row events of one poll
 * and opens a latch on the completing event; the tests wait on that latch, then read the model.
 * The first test polls once and then reloads in GETBULK blocks of three rows. The second gives a
 * port that cannot be sent to, so the poll thread must end. The third runs one pass on the test
 * thread over a grid whose only record is null.
 */
package com.ixravik.applet.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixravik.extt.pub.attribute.ResourceIndex;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.event.TableEvent;

import java.io.ByteArrayInputStream;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The SNMP table model polling ifTable of the local snmpd (.ci/snmpd.conf) into rows. */
public class DataTableTest {

  /** the part of IF-MIB the table needs */
  private static final String MIB = "SMALL-IF-MIB DEFINITIONS ::= BEGIN\n"
      + "IMPORTS OBJECT-TYPE, Integer32 FROM SNMPv2-SMI DisplayString FROM SNMPv2-TC;\n"
      + "interfaces OBJECT IDENTIFIER ::= { iso org(3) dod(6) internet(1) mgmt(2) mib-2(1) 2 }\n"
      + "ifTable OBJECT-TYPE SYNTAX SEQUENCE OF IfEntry MAX-ACCESS not-accessible STATUS current\n"
      + "    DESCRIPTION \"t\" ::= { interfaces 2 }\n"
      + "ifEntry OBJECT-TYPE SYNTAX IfEntry MAX-ACCESS not-accessible STATUS current\n"
      + "    DESCRIPTION \"r\" INDEX { ifIndex } ::= { ifTable 1 }\n"
      + "IfEntry ::= SEQUENCE { ifIndex Integer32, ifDescr DisplayString }\n"
      + "ifIndex OBJECT-TYPE SYNTAX Integer32 MAX-ACCESS read-only STATUS current\n"
      + "    DESCRIPTION \"i\" ::= { ifEntry 1 }\n"
      + "ifDescr OBJECT-TYPE SYNTAX DisplayString (SIZE (0..255)) MAX-ACCESS read-only STATUS current\n"
      + "    DESCRIPTION \"d\" ::= { ifEntry 2 }\n"
      + "END\n";

  /** Collects the events of one pass over the table. */
  static class Pass implements TableListener {
    /**
     * One Integer event type for each row event. Completing events are not counted.
     */
    final Vector types = new Vector();
    /**
     * Not final, because the test replaces the latch before each new pass.
     */
    CountDownLatch done = new CountDownLatch(1);

    public void tableChanged(TableEvent evt) {
      if (evt.isComplete())
        done.countDown();
      else
        types.addElement(Integer.valueOf(evt.getType()));
    }

    void await() throws InterruptedException {
      assertTrue("the poll did not end", done.await(30, TimeUnit.SECONDS));
    }
  }

  @Test
  public void pollsTableIntoRowsAndUpdatesThemOnReload() throws Exception {
    DataTable table = new DataTable();
    // The parsed MIB goes into the table's help-set loader, from which loadTable later takes the
    // ifTable columns. The ResourceIndex itself is not kept.
    new ResourceIndex(new ByteArrayInputStream(MIB.getBytes()), table.getHelpSetLoader());
    table.setHostAddress("127.0.0.1");
    table.setTimeoutSeconds(2);
    Pass pass = new Pass();
    table.addListener(pass);

    table.loadTable("ifTable");
    pass.await();
    // ifIndex and ifDescr, the two columns that IfEntry declares in the MIB.
    assertEquals(2, table.getColumnCount());
    assertEquals("ifDescr", table.getColumnName(1));
    int rows = table.getRowCount();
    assertTrue(rows >= 2);
    // Row 0 is the interface with index 1, whose description is "lo".
    assertEquals("1", table.getValueAt(0, 0));
    assertEquals("lo", table.getValueAt(0, 1));
    // The first pass reports one event for each row and no updates, since every row is new.
    assertEquals(rows, pass.types.size());
    assertTrue(pass.types.indexOf(Integer.valueOf(TableEvent.UPDATE)) == -1);
    String[] descr = new String[rows];
    for (int i = 0; i < rows; i++)
      descr[i] = (String) table.getValueAt(i, 1);

    // the second pass reads blocks of 3 rows with GETBULK (SNMPv2c), finds the same rows
    // and reports them as updated
    pass.types.clear();
    pass.done = new CountDownLatch(1);
    // reloadCurrent polls the table recorded here, so it must still be ifTable.
    assertEquals("ifTable", table.getCurrentName());
    table.setProtocolVersion(1);
    table.setEnabled(false);
    table.setPageSize(3);
    table.reloadCurrent();
    pass.await();
    assertEquals(rows, table.getRowCount());
    assertEquals(rows, pass.types.size());
    for (int i = 0; i < rows; i++)
      assertEquals(descr[i], table.getValueAt(i, 1));
    // Every row already existed, so the second pass reports no inserts, only updates.
    assertTrue(pass.types.indexOf(Integer.valueOf(TableEvent.INSERT)) == -1);

    // the rows' index values, read from the instance part of each row's key
    String[][] index = table.getStringValues();
    assertEquals(rows, index.length);
    // The first index value of row 0 matches its ifIndex of 1.
    assertEquals("1", index[0][0]);
  }

  @Test
  public void failingPassEndsThePollWhenNoDelayIsSet() throws Exception {
    DataTable table = new DataTable();
    new ResourceIndex(new ByteArrayInputStream(MIB.getBytes()), table.getHelpSetLoader());
    table.setHostAddress("127.0.0.1");
    // 70000 is above the UDP port range of 0 to 65535.
    table.setPort(70000);
    table.loadTable("ifTable");
    // The poll thread that loadTable started. The test joins it to see it end on its own.
    Thread poll = table.thread;
    try {
      // the port can't be sent to, so each pass fails; with no delay the first failure ends the poll
      poll.join(10000);
      assertFalse(poll.isAlive());
    } finally {
      // Stops the thread even if it is still alive when the assertion fails.
      table.stopThread();
    }
  }

  @Test
  public void blockWithoutAWholeFirstRecordEndsThePass() throws Exception {
    DataTable table = new DataTable() {
      // Every block yields a single record that is null, so no block starts with a whole first
      // record.
      public TaggedPair[][] getGridRows() {
        return new TaggedPair[][] { { null } };
      }
    };
    table.setHostAddress("127.0.0.1");
    table.setKeys(new Key[] { new Key("1.3.6.1.2.1.2.2.1.1") });
    table.setEnabled(false);
    table.setProtocolVersion(1);
    Pass pass = new Pass();
    table.addListener(pass);
    // run is called directly, so the pass happens on the test thread, and the latch must already
    // be open when run returns.
    table.run();
    assertEquals(0, pass.done.getCount());
  }
}
