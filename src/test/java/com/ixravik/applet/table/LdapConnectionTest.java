/*
 * Runs the session class against an agent on the local host, covering reads and writes of scalar
 * values, a subtree walk, a two-column bulk read, the error codes left after failed requests, and
 * traps sent to a socket the test listens on. Each test starts from session(). Later setters
 * change that one object for every call after them.
 */
package com.ixravik.applet.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dralafen.ArgSink;
import com.dralafen.ColumnMeta;
import com.dralafen.RawAddress;
import com.ixravik.extt.pub.envelope.Key;
import com.ixravik.extt.pub.envelope.Message;
import com.ixravik.extt.pub.envelope.TaggedPair;
import com.ixravik.extt.pub.envelope.TypedValue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.Test;

/** The SNMP session bean against the local snmpd (.ci/snmpd.conf). */
public class LdapConnectionTest {

  private LdapConnection session() {
    LdapConnection c = new LdapConnection();
    c.setHostAddress("127.0.0.1");
    c.setTimeoutSeconds(2);
    return c;
  }

  @Test
  public void getAndSetReachTheAgent() throws Exception {
    LdapConnection c = session();
    c.setKeyName("1.3.6.1.2.1.1.6.0");
    // The value comes from the agent's configuration, and a successful read leaves the session
    // marked connected.
    assertEquals("test-lab", c.getFirstValueString());
    assertTrue(c.isConnected());

    // The nanosecond suffix makes each run write a value the agent did not already hold, so
    // reading it back proves the write.
    String name = "probe-" + System.nanoTime();
    // The write goes out under the user name "private" and the read-back under "public". findEqual
    // returns the value that was written.
    c.setUserName("private");
    c.setKey(new Key("1.3.6.1.2.1.1.5.0"));
    assertEquals(name, c.findEqual(new RawAddress(name)).toString());
    c.setUserName("public");
    assertEquals(name, c.getFirstValue().toString());
  }

  @Test
  public void walkAndBulkReadTables() {
    LdapConnection c = session();
    Key system = new Key("1.3.6.1.2.1.1");
    c.setKey(system);
    // With one key set, getRowsOfValues walks the subtree under it. The first row starts at the
    // first object below the key, and every row's first name must stay inside the subtree.
    TaggedPair[][] rows = c.getRowsOfValues();
    assertTrue(rows.length >= 5);
    assertEquals("1.3.6.1.2.1.1.1.0", rows[0][0].getName().toString());
    for (TaggedPair[] row : rows)
      assertTrue(LdapConnection.matches(system, row[0].getName()));

    // With protocol version 1 and page size 3, each of the two column keys yields one row of the
    // grid. The first row holds three entries, and each row starts inside its own column.
    c.setProtocolVersion(1);
    c.setPageSize(3);
    c.setKeys(new Key[] {new Key("1.3.6.1.2.1.2.2.1.1"), new Key("1.3.6.1.2.1.2.2.1.2")});
    TaggedPair[][] grid = c.getGridRows();
    assertEquals(2, grid.length);
    assertEquals(3, grid[0].length);
    assertTrue(LdapConnection.matches(new Key("1.3.6.1.2.1.2.2.1.1"), grid[0][0].getName()));
    assertTrue(LdapConnection.matches(new Key("1.3.6.1.2.1.2.2.1.2"), grid[1][0].getName()));
  }

  @Test
  public void failuresAreReported() {
    LdapConnection c = session();
    // With no key set, the read gives null and leaves error code 21. An object the agent lacks
    // leaves code 2 with the text noSuchName.
    assertNull(c.getFirstEntry());
    assertEquals(21, c.getErrorCode());

    c.setKey(new Key("1.3.6.1.2.1.1.99.0"));
    assertNull(c.getFirstValue());
    assertEquals(2, c.getErrorCode());
    assertEquals("noSuchName", c.getErrorText());

    // Port 9 gets no reply. With one second and no retries, the read gives up, records NO_RESPONSE
    // and marks the session disconnected.
    c.setPort(9);
    c.setTimeoutSeconds(1);
    c.setRetries(0);
    c.setKey(new Key("1.3.6.1.2.1.1.6.0"));
    assertNull(c.getFirstValue());
    assertEquals(ErrorMessages.NO_RESPONSE, c.getErrorCode());
    assertFalse(c.isConnected());
  }

  /**
   * Takes one datagram of up to 4096 bytes and trims the buffer to its real length so trailing
   * zeros are not parsed. readMessage then fills the fields the assertions read.
   */
  private Message receive(DatagramSocket socket) throws Exception {
    byte[] buf = new byte[4096];
    DatagramPacket p = new DatagramPacket(buf, buf.length);
    socket.receive(p);
    Message m = new ColumnMeta(Arrays.copyOf(buf, p.getLength()), ArgSink.getRunner().getStoreA()).getMessage();
    m.readMessage();
    return m;
  }

  @Test
  public void trapsCarryTheirFields() throws Exception {
    // Port 0 lets the system pick a free port, which the session is then pointed at. The
    // five-second timeout keeps receive from blocking forever when no trap arrives.
    DatagramSocket manager = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
    manager.setSoTimeout(5000);
    try {
      LdapConnection c = session();
      c.setPort(manager.getLocalPort());
      c.setKey(new Key("1.3.6.1.2.1.1.5.0"));
      Key enterprise = new Key("1.3.6.1.4.1.9999");
      TypedValue[] values = {new RawAddress("x")};

      // Sends enterprise, agent address, generic type 6, specific code 7 and time 1234. In the
      // first version these come back as separate fields, with the bound key as the first record.
      c.sendEntry(enterprise, "127.0.0.1", 6, 7, 1234L, values);
      Message v1 = receive(manager);
      assertEquals((byte) 0xA4, v1.getFlags());
      assertEquals(enterprise, v1.getQuestionName());
      assertEquals(6, v1.getQuestionType());
      assertEquals(7, v1.getResponseClass());
      assertEquals(1234L, v1.getTtl());
      assertEquals(new Key("1.3.6.1.2.1.1.5.0"), v1.getRecordName(0));

      // In version 1 the same trap arrives as four records: the uptime key; the trap key built as
      // enterprise plus .0 plus the specific code, here 1.3.6.1.4.1.9999.0.7; the bound key; and
      // the enterprise.
      c.setProtocolVersion(1);
      c.sendEntry(enterprise, "127.0.0.1", 6, 7, 1234L, values);
      Message v2 = receive(manager);
      assertEquals((byte) 0xA7, v2.getFlags());
      assertEquals(4, v2.getRecords().size());
      assertEquals(new Key("1.3.6.1.2.1.1.3.0"), v2.getRecordName(0));
      assertEquals(new Key("1.3.6.1.4.1.9999.0.7"), v2.getRecordData(1));
      assertEquals(new Key("1.3.6.1.2.1.1.5.0"), v2.getRecordName(2));
      assertEquals(enterprise, v2.getRecordData(3));

      // Generic type 0 is not enterprise-specific, so the trap key is the fixed
      // 1.3.6.1.6.3.1.1.5.1 rather than one built from the enterprise.
      c.sendEntry(enterprise, "127.0.0.1", 0, 0, 5L, values);
      assertEquals(new Key("1.3.6.1.6.3.1.1.5.1"), receive(manager).getRecordData(1));
    } finally {
      // Closing in finally frees the port even when an assertion fails.
      manager.close();
    }
  }
}
