/*
 * Checks whether a database accepts a JDBC connection and how long the attempt takes, and reports
 * the outcome as a ProbeConfig. test() resets the shared result fields, starts a ProbeThread bound
 * to this probe, waits up to the configured timeout, then copies elapsed, errorMessage and
 * errorLevel into the result. The connect helpers load the driver class by reflection, connect
 * with or without credentials, and record failures through recordError, where the first message is
 * kept unless a timeout replaces it. Settings come from the constructors, setters, setProperties
 * or main's command-line options, and url and driverClass must be set before a connection is
 * opened.
 */
package com.ixravik.m.b.e.a.query;

import com.ixravik.m.b.args.ArgumentParser;
import com.ixravik.monitor.test.ProbeConfig;
import com.ixravik.monitor.test.Settings;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * Inherits target address, timeout and base property handling from Settings, which test(), main
 * and setProperties all call.
 */
public class ConnectionProbe extends Settings {

  /**
   * Milliseconds for the last run; test() sets it to -1 before starting, so a value still negative
   * afterwards marks the result disabled.
   */
  private long elapsed;
  private String errorMessage;
  /**
   * -1 means no error recorded; the code records 1 for timeouts, some driver load failures and
   * connection checks, and 4 for connect, close and query failures.
   */
  private int errorLevel;
  private String schema;
  private String driverClass;
  private String user;
  private String password;
  private String database;
  private String url;

  /**
   * Starts at 3306 in every constructor; main picks 1521 or 1433 instead for two database types.
   */
  private int port;

  public ConnectionProbe() {
    super();
    this.elapsed = 0;
    this.errorMessage = null;
    this.errorLevel = -1;
    this.schema = null;
    this.driverClass = null;
    this.user = "";
    this.password = "";
    this.database = null;
    this.url = null;
    this.port = 3306;
  }

  /**
   * Sets user to null at the end, so openConnection takes the route without credentials and
   * getProperties leaves user out; password stays empty.
   */
  public ConnectionProbe(final String url, final String driverClass) {
    super();
    this.elapsed = 0;
    this.errorMessage = null;
    this.errorLevel = -1;
    this.schema = null;
    this.driverClass = null;
    this.user = "";
    this.password = "";
    this.database = null;
    this.url = null;
    this.port = 3306;
    if (driverClass != null)
      this.driverClass = driverClass;
    if (url != null)
      ConnectionProbe.assignUrl(this, url);
    this.user = null;
    this.password = "";
  }

  /**
   * Credentials go through the static helpers, so a null user or password is stored as given.
   */
  public ConnectionProbe(final String url, final String user, final String password,
      final String driverClass) {
    super();
    this.elapsed = 0;
    this.errorMessage = null;
    this.errorLevel = -1;
    this.schema = null;
    this.driverClass = null;
    this.user = "";
    this.password = "";
    this.database = null;
    this.url = null;
    this.port = 3306;
    if (driverClass != null)
      this.driverClass = driverClass;
    if (url != null)
      ConnectionProbe.assignUrl(this, url);
    ConnectionProbe.assignUser(this, user);
    ConnectionProbe.assignPassword(this, password);
  }

  @Override
  public ProbeConfig test() {

    // Resetting the three result fields before each run keeps a previous run's time or error out
    // of this result.
    ConnectionProbe.writeElapsed(this, -1);
    ConnectionProbe.assignErrorMessage(this, null);
    this.errorLevel = -1;

    // The probe work runs on its own thread so test() can stop waiting after the timeout even if
    // that work blocks.
    final ProbeThread pt = new ProbeThread(this);
    pt.setName(
        ConnectionProbe.decryptString("") + this.getTargetAddress() + ConnectionProbe.decryptString("") + System.currentTimeMillis());
    pt.start();

    // join waits at most timeout seconds; an interruption restarts the full wait, so the total
    // wait can exceed the timeout. A timeout of 0 makes join wait without limit.
    while (true) {
      try {
        pt.join(this.getTimeout() * 1000);
        break;
      } catch (Exception e) {
        // interrupted while waiting: wait again
      }
    }

    // Still running after the wait means a timeout, recorded at level 1 with retry true so it
    // replaces any earlier message; the thread is then interrupted and cancelled.
    if (pt.isAlive()) {
      ConnectionProbe.recordErrorFor(this, StringCodec.transform(ConnectionProbe.decryptString("")) + this.getTargetAddress(),
          1, true);
      try {
        pt.interrupt();
        pt.cancel();
      } catch (Exception e) {
      }
    }

    // Polls once a second until the worker ends, so the fields below are read only after it has
    // finished.
    while (pt.isAlive()) {
      try {
        Thread.sleep(1000);
      } catch (Exception e) {
      }
    }

    ProbeConfig pc = null;
    pc = new ProbeConfig();
    // The result is enabled only if elapsed was set to a non-negative value during the run.
    if (ConnectionProbe.readElapsed(this) < 0) {
      pc.setEnabled(false);
    } else {
      pc.setEnabled(true);
    }

    // Clamps the time to the timeout, e.g. timeout 5 and elapsed 7200 gives 5000; a negative
    // elapsed passes through unchanged.
    if (ConnectionProbe.readElapsed(this) > this.getTimeout() * 1000) {
      ConnectionProbe.writeElapsed(this, this.getTimeout() * 1000);
    }
    // The result reuses ProbeConfig fields: type carries elapsed milliseconds, label the error
    // message and timeout the error level.
    pc.setType((int) ConnectionProbe.readElapsed(this));
    pc.setLabel(this.errorMessage);
    pc.setTimeout(this.errorLevel);
    return pc;
  }

  /**
   * Credentials are used only when user is non-empty and password non-null, and both are trimmed;
   * otherwise the driver gets an empty Properties.
   */
  public Connection openConnection() throws SQLException {
    if ((this.user != null) && !this.user.equals("") && (this.password != null)) {
      return this.openWithDriver(this.url, this.user.trim(), this.password.trim(), this.driverClass);
    }
    return this.openWithDriverClass(this.url, this.driverClass);
  }

  /**
   * Returns null instead of throwing on any failure, leaving the reason in errorMessage for test()
   * to report.
   */
  private Connection openWithDriver(String url, String user, String password, String driverClass) {
    Driver driver = null;
    Connection conn = null;
    try {
      // Needs a public no-argument constructor; a null driverClass makes Class.forName throw,
      // which lands in the catch below.
      driver = (Driver) (Class.forName(driverClass).newInstance());
    } catch (Exception ex) {
      // A match on the marker text records level 4, and any other load failure records the
      // exception text at level 1; both keep an earlier message.
      if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, StringCodec.transform(ConnectionProbe.decryptString("")),
            4, false);
      } else {
        ConnectionProbe.recordErrorFor(this, ex.toString(), 1, false);
      }
      return null;
    }
    try {
      Properties props = new Properties();
      props.put(ConnectionProbe.decryptString(""), user);
      props.put(ConnectionProbe.decryptString(""), password);

      // A null url logs and returns null without connecting.
      if (url != null) {
        if (driver == null) {
          ProbeLogger.log(StringCodec.transform(ConnectionProbe.decryptString("")) + this.getTargetAddress(), null);
          conn = null;
        } else {
          // Driver.connect returns null when the driver does not accept this url form, and that
          // null is passed back as the connection.
          conn = driver.connect(url, props);
        }
        if (conn != null) {
          // Auto-commit is forced on so statements on this connection do not depend on the
          // driver's default.
          conn.setAutoCommit(true);
        }
        return conn;
      } else
        ProbeLogger.log(StringCodec.transform(ConnectionProbe.decryptString("")) + this.getTargetAddress(), null);
      return conn;
    } catch (Exception ex) {

      // Exception text is matched against a fixed list in order, and the first match picks the
      // recorded message, all at level 4; reordering changes which message wins when several
      // match. Unmatched text is recorded as it is.
      if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
        return null;
      } else {
        ConnectionProbe.recordErrorFor(this, ex.toString(), 4, false);
        return null;
      }
    }
  }

  /**
   * Same as openWithDriver but without credentials; a driver load failure is recorded only when
   * its text matches, otherwise null comes back with no message.
   */
  private Connection openWithDriverClass(String url, String driverClass) {
    Driver driver = null;
    Connection conn = null;
    try {
      driver = (Driver) (Class.forName(driverClass).newInstance());
    } catch (Exception ex) {
      if (ex.toString().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, StringCodec.transform(ConnectionProbe.decryptString("")),
            4, false);
      }
      return null;
    }
    try {
      conn = driver.connect(url, new Properties());
      if (conn != null) {
        conn.setAutoCommit(true);
      }
      return conn;
    } catch (Exception ex) {
      // Matches on getMessage rather than toString, so the exception class name is not part of the
      // matched text.
      if (ex.getMessage().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
      } else if (ex.getMessage().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
      } else if (ex.getMessage().indexOf(ConnectionProbe.decryptString("")) != -1) {
        ConnectionProbe.recordErrorFor(this, ConnectionProbe.decryptString(""),
            4, false);
      } else {
        ConnectionProbe.recordErrorFor(this, ex.getMessage(), 4, false);
      }
      return null;
    }
  }

  /**
   * Close failures are recorded at level 4 and not rethrown.
   */
  private void closeConnection(Connection conn) {
    try {
      if (conn != null) {
        if (!conn.isClosed()) {
          conn.close();
        }
      }
    } catch (SQLException e) {
      ConnectionProbe.recordErrorFor(this, e.toString(), 4, false);
    } finally {
      conn = null;
    }
  }

  /**
   * Returns null instead of throwing when the connection is null or closed or the query fails, and
   * appends the query text to the recorded error. The Statement is left open because closing it
   * also closes the returned ResultSet, so the caller owns both.
   */
  public ResultSet executeQuery2(Connection conn, String query) throws SQLException {
    try {
      if (conn == null) {
        return null;
      } else if (conn.isClosed()) {
        return null;
      }
    } catch (SQLException e) {
      this.recordError(e.toString(), 1, false);
      return null;
    }

    Statement stmt = null;
    try {
      stmt = conn.createStatement();
      return stmt.executeQuery(query);
    } catch (SQLException e) {
      this.recordError(e.toString() + ConnectionProbe.decryptString("") + ConnectionProbe.decryptString("") + query,
          4, false);
      return null;
    }
  }

  /**
   * Command-line entry: reads options into the probe, runs test() repetition times printing each
   * result, then optionally reruns once with a single replacement property.
   */
  public static void main(String[] args) throws Exception {
    final String usage = ConnectionProbe.decryptString("");

    final ArgumentParser parser = new ArgumentParser();
    parser.setUsage(usage);
    final Properties props = parser.parse(args);
    // A null result from parse ends main without probing.
    if (props == null)
      return;

    // Option order matters: address, port and schema must be set before the URL default below,
    // which concatenates them.
    final ConnectionProbe probe = new ConnectionProbe();
    String arg = null;
    // The target address falls back to a default when the option is absent.
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      probe.setTargetAddress(arg);
    } else {
      probe.setTargetAddress(ConnectionProbe.decryptString(""));
    }
    String dbType = "";
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      dbType = arg;
    }
    // An explicit driver class wins over the one picked by database type; the database option
    // below follows the same rule.
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      probe.setDriverClass(arg);
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setDriverClass(ConnectionProbe.decryptString(""));
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setDriverClass(ConnectionProbe.decryptString(""));
    } else {
      probe.setDriverClass(ConnectionProbe.decryptString(""));
    }
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      probe.setDatabase(arg);
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setDatabase(ConnectionProbe.decryptString(""));
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setDatabase(ConnectionProbe.decryptString(""));
    } else {
      probe.setDatabase(ConnectionProbe.decryptString(""));
    }
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      probe.setSchema(arg);
    } else {
      probe.setSchema(ConnectionProbe.decryptString(""));
    }
    // argv1 is read only after the repetition loop, for the optional extra run.
    String argv1 = null;
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      argv1 = arg;
    }
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      try {
        probe.setTimeout(Integer.parseInt(arg));
      } catch (Exception ex) {
        ex.printStackTrace();
        return;
      }
    } else {
      // Timeout defaults to 5 seconds; a non-numeric timeout, port or repetition prints the stack
      // trace and ends main.
      probe.setTimeout(5);
    }
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      try {
        probe.setPort(Integer.parseInt(arg));
      } catch (Exception ex) {
        ex.printStackTrace();
        return;
      }
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setPort(1521);
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setPort(1433);
    } else {
      probe.setPort(3306);
    }

    // Repetition defaults to a single test run.
    int repetition = 1;
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null)
      probe.setUser(arg);
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null)
      probe.setPassword(arg);
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      try {
        repetition = Integer.parseInt(arg);
      } catch (Exception ex) {
        ex.printStackTrace();
        return;
      }
    }
    // An explicit URL wins; otherwise one is built from a type-specific prefix, target address,
    // port and schema.
    if ((arg = props.getProperty(ConnectionProbe.decryptString(""))) != null) {
      probe.setUrl(arg);
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setUrl(
          ConnectionProbe.decryptString("") + probe.getTargetAddress() + "" + probe.getPort() + "" + probe.getSchema());
    } else if (dbType.equalsIgnoreCase(ConnectionProbe.decryptString(""))) {
      probe.setUrl(
          ConnectionProbe.decryptString("") + probe.getTargetAddress() + "" + probe.getPort() + "" + probe.getSchema());
    } else {
      probe.setUrl(
          ConnectionProbe.decryptString("") + probe.getTargetAddress() + "" + probe.getPort() + "" + probe.getSchema());
    }

    Properties possibleConnectProps = probe.getProperties();
    System.out.println(ConnectionProbe.decryptString("") + possibleConnectProps);

    ProbeConfig pc = null;
    // Each pass calls test() anew, which resets the result fields, so runs do not share errors.
    for (int i = 0; i < repetition; i++) {
      try {
        pc = probe.test();
      } catch (Exception ex) {
        System.out.println(ConnectionProbe.decryptString("") + ex);
      }
      System.out.println(ConnectionProbe.decryptString("") + pc.getLabel());
      System.out.println(ConnectionProbe.decryptString("") + pc.isEnabled());
      System.out.println(ConnectionProbe.decryptString("") + pc.getType());
      System.out.println(ConnectionProbe.decryptString("") + pc.getTimeout());
    }

    // The extra run pauses 300 ms, then passes a single-entry Properties through setProperties,
    // which can also rewrite the target address inside the URL before test() runs again.
    if (argv1 != null) {
      try {
        Thread.sleep(300);
      } catch (Exception ex) {
      }
      Properties connectProps = new Properties();
      connectProps.put(ConnectionProbe.decryptString(""), argv1);
      probe.setProperties(connectProps);
      pc = probe.test();

      System.out.println(ConnectionProbe.decryptString("") + pc.getLabel());
      System.out.println(ConnectionProbe.decryptString("") + pc.isEnabled());
      System.out.println(ConnectionProbe.decryptString("") + pc.getType());
      System.out.println(ConnectionProbe.decryptString("") + pc.getTimeout());
    }
  }

  public String getSchema() {
    return this.schema;
  }

  public void setSchema(final String schema) {
    this.schema = schema;
  }

  public String getDriverClass() {
    return this.driverClass;
  }

  public void setDriverClass(final String driverClass) {
    this.driverClass = driverClass;
  }

  public String getUser() {
    return this.user;
  }

  public void setUser(final String user) {
    this.user = user;
  }

  public String getPassword() {
    return this.password;
  }

  public void setPassword(final String password) {
    this.password = password;
  }

  public String getDatabase() {
    return this.database;
  }

  public void setDatabase(final String database) {
    this.database = database;
  }

  public String getUrl() {
    return this.url;
  }

  /**
   * Goes through assignUrl, the same path the constructors use.
   */
  public void setUrl(final String url) {
    ConnectionProbe.assignUrl(this, url);
  }

  public void setPort(final int port) {
    this.port = port;
  }

  public int getPort() {
    return this.port;
  }

  /**
   * Adds this probe's settings on top of the base properties; null fields are left out, and port
   * is always written as a string, e.g. 3306 becomes "3306".
   */
  @Override
  public Properties getProperties() {
    final Properties p = super.getProperties();
    if (this.user != null)
      p.put(ConnectionProbe.decryptString(""), this.user);
    if (this.password != null)
      p.put(ConnectionProbe.decryptString(""), this.password);
    if (this.schema != null)
      p.put(ConnectionProbe.decryptString(""), this.schema);
    if (this.driverClass != null)
      p.put(ConnectionProbe.decryptString(""), this.driverClass);
    if (this.database != null)
      p.put(ConnectionProbe.decryptString(""), this.database);
    if (this.url != null)
      p.put(ConnectionProbe.decryptString(""), this.url);
    p.put(ConnectionProbe.decryptString(""), String.valueOf(this.port));
    return p;
  }

  /**
   * Applies the base settings first, then consumes values in a fixed order: user, password,
   * database, schema, driver class, port, URL. Both branches of each step remove the next key, so
   * the chain advances either way, and a blank or whitespace value leaves its field unchanged.
   * Keys are removed from the caller's map, so this call changes it.
   */
  @Override
  public void setProperties(final Properties configProps) {
    // save old target addrsss
    String targetAddrStr = null;
    // targetAddrStr keeps the address in force before this call, but only when configProps brings
    // a new one; oldTargetAddr holds that incoming value.
    String oldTargetAddr = (String) configProps.get(ConnectionProbe.decryptString(""));
    if (oldTargetAddr != null)
      targetAddrStr = this.getTargetAddress();
    // process...
    super.setProperties(configProps);
    String tempStr = null;
    if ((tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""))) != null) {
      if (!tempStr.trim().equals(""))
        this.user = tempStr.trim();
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }
    if (tempStr != null) {
      if (!tempStr.trim().equals(""))
        this.password = tempStr.trim();
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }
    if (tempStr != null) {
      if (!tempStr.trim().equals(""))
        this.database = tempStr.trim();
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }
    if (tempStr != null) {
      if (!tempStr.trim().equals(""))
        this.schema = tempStr.trim();
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }
    if (tempStr != null) {
      if (!tempStr.trim().equals(""))
        this.driverClass = tempStr.trim();
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }
    if (tempStr != null) {
      // A non-numeric port throws NumberFormatException out of this method, since the try block
      // starts later.
      if (!tempStr.trim().equals(""))
        this.port = Integer.parseInt(tempStr.trim());
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    } else {
      tempStr = (String) configProps.remove(ConnectionProbe.decryptString(""));
    }

    // The URL step runs before the address rewrite, so the rewrite works on the newly set URL.
    if (tempStr != null) {
      if (!tempStr.trim().equals(""))
        setUrl(tempStr.trim());
      tempStr = oldTargetAddr;
    } else {
      tempStr = oldTargetAddr;
    }
    // replace the previous target address inside the URL with the new one
    if (tempStr == null)
      return;
    // Replaces only the first occurrence of the earlier address in the URL with the incoming one,
    // e.g. earlier hostA and incoming hostB turn //hostA:3306/db into //hostB:3306/db. If the
    // earlier address is not in the URL, substring throws and the catch prints the trace, leaving
    // the URL as it was.
    try {
      tempStr = getUrl();
      if (tempStr == null)
        return;
      if (targetAddrStr == null)
        return;
      int startIdx = tempStr.indexOf(targetAddrStr);
      String prefix = tempStr.substring(0, startIdx);
      startIdx = startIdx + targetAddrStr.length();
      prefix += oldTargetAddr;
      prefix += tempStr.substring(startIdx);
      ProbeLogger.log(
          StringCodec.transform(ConnectionProbe.decryptString("")) + targetAddrStr + StringCodec
              .transform(ConnectionProbe.decryptString("")) + prefix,
          1);
      setUrl(prefix.trim());
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Returns null because this probe keeps no user test properties; the setter below ignores its
   * input.
   */
  @Override
  public Properties getUserTestProperties() {
    return null;
  }

  @Override
  public void setUserTestProperties(final Properties props) {
  }

  /**
   * With retry false the first recorded error sticks and later calls are ignored; with retry true
   * it is overwritten, which is how a timeout replaces a connect error recorded earlier.
   */
  private void recordError(String errorMessage, int errorLevel, boolean retry) {
    if (retry) {
      this.errorMessage = errorMessage;
      this.errorLevel = errorLevel;
    } else {
      if (this.errorMessage != null)
        return;
      this.errorMessage = errorMessage;
      this.errorLevel = errorLevel;
    }
  }

  /**
   * Static helpers that write or read fields on a given probe and return the value, so code
   * outside the instance can update the shared result fields.
   */
  static String assignUrl(ConnectionProbe x, String value) {
    return x.url = value;
  }

  static String assignDriverClass(ConnectionProbe x, String value) {
    return x.driverClass = value;
  }

  static String assignUser(ConnectionProbe x, String value) {
    return x.user = value;
  }

  static String assignPassword(ConnectionProbe x, String value) {
    return x.password = value;
  }

  static long readElapsed(ConnectionProbe x) {
    return x.elapsed;
  }

  static long writeElapsed(ConnectionProbe x, long value) {
    return x.elapsed = value;
  }

  static String assignErrorMessage(ConnectionProbe x, String value) {
    return x.errorMessage = value;
  }

  /**
   * Delegates so code holding only a probe reference records errors under the same first-wins
   * rule.
   */
  static void recordErrorFor(ConnectionProbe x, final String arg1, int arg2, boolean arg3) {
    x.recordError(arg1, arg2, arg3);
  }

  static void closeConnectionFor(ConnectionProbe x, final Connection target) {
    x.closeConnection(target);
  }

  /**
   * XORs each character with a value picked by its index mod 5, e.g. index 6 uses 7; applying it
   * twice returns the input.
   */
  private static String decryptString(String input) {
    char[] rotors = input.toCharArray();
    int limit = rotors.length;
    for (int i = 0; i < limit; i++) {
      int scrambler;
      switch (i % 5) {
      case 1:
        scrambler = 7;
        break;
      case 2:
        scrambler = 85;
        break;
      case 3:
        scrambler = 126;
        break;
      case 4:
        scrambler = 118;
        break;
      default:
        scrambler = 38;
        break;
      }
      rotors[i] ^= scrambler;
    }
    return new String(rotors);
  }
}
