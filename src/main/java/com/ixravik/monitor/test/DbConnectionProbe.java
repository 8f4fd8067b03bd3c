/*
 * Checks whether a database can be reached by loading a JDBC driver class, opening a connection
 * and optionally running a query, then reports the outcome as a ProbeConfig. test() first pings
 * the target, starts a DatabaseQueryThread on this object, waits at most the configured timeout,
 * and then reads the shared connectionTime, errorMessage and errorCode fields, which package-level
 * static accessors also expose. Settings come from constructors, setters, a Properties map through
 * setProperties and getProperties, or command-line options in main. When no URL is given, it is
 * built from the target address, port and database name. Much of the behaviour branches on the
 * static ProbeConfig.debugFlag, and the comments below describe the flag-zero path unless they say
 * otherwise.
 */
package com.ixravik.monitor.test;

import com.ixravik.m.b.args.ArgumentParser;
import com.ixravik.net.util.NetProbe;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DbConnectionProbe extends Settings {

    /**
     * Elapsed connection time in milliseconds for the current run; test() sets it to -1 before
     * starting the worker and treats any negative value left afterwards as a failed probe.
     */
    private long connectionTime = 0;
    /**
     * First error text recorded during a run; once it is set, recordError ignores later errors
     * unless called with override, so the earliest cause is the one test() reports.
     */
    private String errorMessage = null;
    /**
     * -1 means no error has been recorded; recordError stores 1 or 4 here alongside the message.
     */
    private int errorCode = -1;

    //DB properties
    private String databaseName = null;
    private String driverName = null;
    private String userName = null; // optional
    private String passWord = null; // optional
    private String command = null;
    private String url = null;
    /**
     * Port used when building a URL; main replaces it according to the database type.
     */
    private int sqlPort = 3306;

    /**
     * Starts with an empty user name and password, so connect() takes the path that sends no
     * credentials until setters supply them.
     */
    public DbConnectionProbe() {
        super();

        errorCode = -1;
        databaseName = null;
        driverName = null;
        userName = "";
        passWord = "";
        command = null;
        url = null;
        sqlPort = 3306;
    }

    /**
     * Copies the driver name only when it is non-null and the flag is zero, and the URL only when
     * it is non-null. Both fields are assigned directly, which skips the alias mapping and
     * defaults in setDriverName and setUrl. The user name is then forced to null and the password
     * to empty, so connect() opens the connection without credentials.
     */
    public DbConnectionProbe(String url, String driverName) {
        super();

        errorCode = -1;
        databaseName = null;
        this.driverName = null;
        userName = "";
        passWord = "";
        command = null;
        this.url = null;
        sqlPort = 3306;

        String myUrl = url;
        if (ProbeConfig.debugFlag == 0) {
            if (driverName != null) {
                this.driverName = driverName;
            }
            myUrl = url;
        }

        if (myUrl != null) {
            this.url = url;
        }

        this.userName = null;
        this.passWord = "";
    }

    /**
     * Works like the two-argument form but keeps the given user name and password untrimmed;
     * connect() trims them when it opens the connection.
     */
    public DbConnectionProbe(String url, String userName, String passWord, String driverName) {
        super();

        errorCode = -1;
        databaseName = null;
        this.driverName = null;
        this.userName = "";
        this.passWord = "";
        command = null;
        this.url = null;
        sqlPort = 3306;

        String myUrl = url;
        if (ProbeConfig.debugFlag == 0) {
            if (driverName != null) {
                this.driverName = driverName;
            }
            myUrl = url;
        }

        if (myUrl != null) {
            this.url = url;
        }

        this.userName = userName;
        this.passWord = passWord;
    }

    public void setUserTestProperties(Properties props) {
        userTestProperties = props;
    }

    /**
     * When the flag is zero, creates an empty Properties on the first call, so callers get a
     * non-null map in that mode.
     */
    public Properties getUserTestProperties() {
        Properties props = userTestProperties;
        if (ProbeConfig.debugFlag == 0) {
            if (props == null) {
                userTestProperties = new Properties();
            }
            props = userTestProperties;
        }
        return props;
    }

    /**
     * Runs one probe and packs the result into a ProbeConfig: enabled reflects success, type
     * carries the elapsed milliseconds, label the error message and timeout the error code. The
     * call blocks until the worker thread has really ended, which can take longer than the
     * configured timeout.
     */
    public ProbeConfig test() {
        convertJobDataToProp();
        if (ProbeConfig.debugFlag == 0) {
            // With the flag at zero, an unreachable host ends the probe at once: no thread starts,
            // and a disabled result with type -1 and a timeout field of 5 is returned.
            boolean responsive = NetProbe.pingWithRetries(getTargetAddress(), 3);
            if (!responsive) {
                ProbeConfig pfg = new ProbeConfig();
                pfg.setLabel(decodeString(""));
                pfg.setEnabled(false);
                pfg.setType(-1);
                pfg.setTimeout(5);
                return pfg;
            }
        }
        // Reset before the thread starts, so values from a previous run cannot leak into this one;
        // an old error message would otherwise make recordError drop every new error.
        connectionTime = -1;
        errorMessage = null;
        errorCode = -1;

        // The worker receives this object and shares its fields, which is why they are reset first
        // and read only after it finishes.
        DatabaseQueryThread dbt = new DatabaseQueryThread(this);
        dbt.setName(decodeString("") + getTargetAddress() + decodeString("") + System.currentTimeMillis());
        dbt.start();

        // wait once for the query thread, retrying only if the wait itself fails
        while (true) {
            try {
                // Waits up to timeout seconds, so a timeout of 5 gives 5000 ms. The loop repeats
                // only when join throws, for example on interrupt. A timeout of 0 makes join wait
                // until the thread ends.
                dbt.join(getTimeout() * 1000);
                break;
            } catch (Exception e) {
            }
        }

        boolean _isAlive = true;
        if (ProbeConfig.debugFlag == 0) {
            // If the worker outlived the wait, a timeout error with code 1 overrides any earlier
            // message. The thread is then interrupted and closed, and exceptions from either step
            // are ignored.
            _isAlive = dbt.isAlive();
            if (_isAlive) {
                recordError(decodeString("") + getTargetAddress(), 1, true);
                try {
                    dbt.interrupt();
                    dbt.close();
                } catch (Exception e) {
                }
            }
        }
        // Polls once a second until the worker really stops, so nothing below reads the shared
        // fields while the thread may still write them.
        while (dbt.isAlive()) {
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }

        dbt = null;
        ProbeConfig pfg = new ProbeConfig();
        if (ProbeConfig.debugFlag == 0) {
            // Only a non-negative connectionTime after the run counts as success; the -1 set above
            // means no time was recorded.
            if (connectionTime < 0) {
                pfg.setEnabled(false);
            } else {
                pfg.setEnabled(true);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            // Caps the reported time at the timeout: with a timeout of 5, a measured 7200 ms is
            // reported as 5000. When the flag is non-zero, the full timeout is always reported.
            if (connectionTime > getTimeout() * 1000) {
                connectionTime = getTimeout() * 1000;
            }
        } else {
            connectionTime = getTimeout() * 1000;
        }
        pfg.setType((int) connectionTime);
        pfg.setLabel(errorMessage);
        pfg.setTimeout(errorCode);

        return pfg;
    }

    /**
     * With the flag at zero, an empty or null user name together with an empty or null password
     * opens the connection with no credentials. A user name with no password sends the trimmed
     * name and an empty password; otherwise the trimmed name and trimmed password are sent. The
     * code after the second flag block runs only when the flag is non-zero.
     */
    public Connection connect() throws SQLException {
        if (ProbeConfig.debugFlag == 0) {
            if (userName == null || userName.equals("")) {                
                if (passWord == null) {
                    return openConnectionByClass(url, driverName);
                } else if (passWord.equals("")) {
                    return openConnectionByClass(url, driverName);
                }
            } else if (passWord == null) {
                return openConnection(url, userName.trim(), "", driverName);
            } else if (passWord.equals("")) {
                return openConnection(url, userName.trim(), "", driverName);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (passWord != null && !passWord.equals("")) {
                return openConnection(url, userName.trim(), passWord.trim(), driverName);
            } else {
                return openConnection(url, userName.trim(), "", driverName);
            }
        }

        if (userName == null) {
            return openConnectionByClass(url, driverName);
        }
        if (passWord != null) {
            return openConnection(url, userName.trim(), passWord.trim(), driverName);
        }
        return openConnection(url, userName.trim(), "", driverName);

    }

    /**
     * Loads the driver class by name through its no-argument constructor and calls Driver.connect
     * directly, without going through DriverManager. Each caught failure is recorded through
     * recordError and yields null. A Driver that does not accept the URL returns null from connect
     * under the JDBC contract, and in that case no error is recorded.
     */
    private Connection openConnection(String URL, String userName, String passWord, String driverName) {
        Driver dr = null;
        try {
            System.out.println(decodeString("") + driverName);
            dr = (Driver) Class.forName(driverName).newInstance();
        } catch (Exception ex) {
            // A load failure whose text contains a known marker is reported with a fixed message
            // and code 4; any other failure is reported as the raw exception text with code 1.
            if (ProbeConfig.debugFlag == 0) {
                if (ex.toString().indexOf(decodeString("")) != -1) {
                    recordError(decodeString(""), 4, false);
                } else {
                    recordError(ex.toString(), 1, false);
                }
            } else {
                recordError(ex.toString(), 1, false);
            }
            return null;
        }

        Connection con = null;
        try {
            Properties props = new Properties();
            // The credentials are passed under two driver property keys; an empty password is
            // still sent as an empty value.
            props.put(decodeString(""), userName);
            props.put(decodeString(""), passWord);

            if (ProbeConfig.debugFlag == 0) {
                // With a null URL or driver, the connect call is skipped and only a line naming
                // the target goes to standard error, so null is returned and no error is recorded.
                if (URL == null) {
                    System.err.println(decodeString("") + getTargetAddress());
                } else if (dr == null) {
                    System.err.println(decodeString("") + getTargetAddress());
                } else {
                    con = dr.connect(URL, props);
                }
            } else {
                con = dr.connect(URL, props);
            }

            if (ProbeConfig.debugFlag == 0) {
                if (con != null) {
                    // Auto-commit is turned on so any statement the probe runs takes effect
                    // without an explicit commit.
                    con.setAutoCommit(true);
                }
            }

        } catch (Exception ex) {
            // Known failure texts are matched in order and the first match wins, each mapping to a
            // fixed message with code 4. Unmatched failures keep the raw exception text, also with
            // code 4. An error already recorded in this run stays the reported one.
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            recordError(ex.toString(), 4, false);
            con = null;
        }

        return con;

    }

    /**
     * Loads the driver the same way as openConnection but connects with an empty Properties, so no
     * user or password is sent. A driver load failure is recorded only when its text matches the
     * known marker; otherwise null is returned and nothing is recorded.
     */
    private Connection openConnectionByClass(String URL, String driverName) {
        Driver dr = null;
        try {
            dr = (Driver) Class.forName(driverName).newInstance();
        } catch (Exception ex) {
            if (ex.toString().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
            }
            return null;
        }

        Connection con = null;
        try {
            Properties props = new Properties();
            con = dr.connect(URL, props);

            if (ProbeConfig.debugFlag == 0) {
                if (con != null) {
                    con.setAutoCommit(true);
                }
            }
        } catch (Exception ex) {

            // Matching here uses the exception message rather than toString, so the exception
            // class name is neither searched nor recorded.
            if (ex.getMessage().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            if (ex.getMessage().indexOf(decodeString("")) != -1) {
                recordError(decodeString(""), 4, false);
                return null;
            }
            recordError(ex.getMessage(), 4, false);
            
            con = null;
        }

        return con;
    }

    /**
     * With the flag at zero, only a non-null, open connection is closed; a close failure is
     * recorded with code 4 and is not rethrown.
     */
    private void closeConnection(Connection conn) {
        try {
            if (ProbeConfig.debugFlag == 0) {
                if (conn == null) {
                    return;
                }
            }
            if (ProbeConfig.debugFlag == 0) {
                if (!conn.isClosed()) {
                    conn.close();
                }
            } else {
                conn.close();
            }

        } catch (SQLException ex) {
            recordError(ex.toString(), 4, false);
        }
    }

    /**
     * Returns null for a null or already closed connection and for any failure. A failed closed
     * check is recorded with code 1, and a failed query with code 4 and the script appended to the
     * message. The returned ResultSet stays tied to the Statement created here, which this method
     * does not close.
     */
    public ResultSet query(Connection conn, String sqlScript) throws SQLException {
        try {
            if (ProbeConfig.debugFlag == 0) {
                if (conn == null) {
                    return null;
                }
            }
            if (conn.isClosed()) {
                return null;
            }
        } catch (SQLException ex) {
            recordError(ex.toString(), 1, false);
            return null;
        }

        ResultSet rs = null;
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            System.out.println(decodeString("") + sqlScript);
            rs = stmt.executeQuery(sqlScript);
        } catch (SQLException ex) {
            recordError(ex.toString() + decodeString("") + decodeString("") + sqlScript, 4, false);
            return null;
        }
        return rs;

    }

    /**
     * Builds a probe from parsed options, prints its properties and runs test() retries times.
     * When a second command is given, it runs one more test with that command. A malformed
     * timeout, port or retries value prints the stack trace and ends main without probing.
     */
    public static void main(String args[]) throws Exception {
        String usage = decodeString("");
        int retries = 1;

        ArgumentParser argParser = new ArgumentParser();
        argParser.setUsage(usage);

        Properties props = argParser.parse(args);
        // A null map from the parser ends main before anything is probed.
        if (props == null) {
            return;
        }

        // target address
        DbConnectionProbe dbProbe = new DbConnectionProbe();
        String temp = props.getProperty(decodeString(""));
        if (temp != null) {
            dbProbe.setTargetAddress(temp);
        } else {
            dbProbe.setTargetAddress(decodeString(""));
        }

        String databaseType = "";

        // database type
        temp = props.getProperty(decodeString(""));
        if (temp != null) {
            databaseType = temp;
        }

        // driver name
        String driverName = props.getProperty(decodeString(""));
        // An explicit non-empty driver name wins. Otherwise one of two database types selects a
        // driver, and any other type prints a notice and falls back to a default driver.
        if (driverName != null && driverName.length() != 0) {
            System.out.println(decodeString("") + driverName);
            dbProbe.setDriverName(driverName);
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setDriverName(decodeString(""));
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setDriverName(decodeString(""));
        } else {
            System.out.println(decodeString(""));
            dbProbe.setDriverName(decodeString(""));
        }

        // sql command
        temp = props.getProperty(decodeString(""));
        // The command follows the same precedence: the explicit option first, then the database
        // type, then a default.
        if (temp != null) {
            dbProbe.setCommand(temp);
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setCommand(decodeString(""));
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setCommand(decodeString(""));
        } else {
            dbProbe.setCommand(decodeString(""));
        }

        // database name
        temp = props.getProperty(decodeString(""));
        if (temp != null) {
            dbProbe.setDatabaseName(temp);
        } else {
            dbProbe.setDatabaseName(decodeString(""));
        }

        // second command
        String command2 = null;
        temp = props.getProperty(decodeString(""));
        if (ProbeConfig.debugFlag == 0) {
            if (temp != null) {
                command2 = temp;
            }
        } else {
            command2 = temp;
        }

        // timeout
        temp = props.getProperty(decodeString(""));
        if (temp != null) {
            try {
                dbProbe.setTimeout(Integer.parseInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // The timeout defaults to 5 seconds.
            dbProbe.setTimeout(5);
        }

        // port
        temp = props.getProperty(decodeString(""));
        // Without an explicit port, the two recognised types get 1521 and 1433 and anything else
        // gets 3306. The port must be set before the URL below, which embeds it.
        if (temp != null) {
            try {
                dbProbe.setSqlPort(Integer.parseInt(temp));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setSqlPort(1521);
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setSqlPort(1433);
        } else {
            dbProbe.setSqlPort(3306);
        }

        // user name
        temp = props.getProperty(decodeString(""));
        // Each option lookup sits inside the previous flag block, so the user, password, retries
        // and URL options are read in turn only when the flag is zero.
        if (ProbeConfig.debugFlag == 0) {
            if (temp != null) {
                dbProbe.setUserName(temp);
            }

            // password
            temp = props.getProperty(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (temp != null) {
                dbProbe.setPassWord(temp);
            }

            // retries
            temp = props.getProperty(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (temp != null) {
                try {
                    retries = Integer.parseInt(temp);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // url
            temp = props.getProperty(decodeString(""));
        }
        // An explicit URL goes through setUrl. Otherwise the URL is built from the target address,
        // port and database name set above, so those steps must come first.
        if (temp != null) {
            dbProbe.setUrl(temp);
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setUrl(decodeString("") + dbProbe.getTargetAddress() + ""
                    + dbProbe.getSqlPort() + "" + dbProbe.getDatabaseName());
        } else if (databaseType.equalsIgnoreCase(decodeString(""))) {
            dbProbe.setUrl(decodeString("") + dbProbe.getTargetAddress() + ""
                    + dbProbe.getSqlPort() + "" + dbProbe.getDatabaseName());
        } else {
            dbProbe.setUrl(decodeString("") + dbProbe.getTargetAddress()
                    + "" + dbProbe.getSqlPort() + ""
                    + dbProbe.getDatabaseName());
        }

        Properties lockProperties = dbProbe.getProperties();
        System.out.println(decodeString("") + lockProperties);

        ProbeConfig mco = null;

        // Each pass reuses the same probe object; test() resets its result fields at the start of
        // every run, so each printed result reflects only that pass.
        for (int i = 0; i < retries; i++) {
            try {
                mco = dbProbe.test();

            } catch (Exception e) {
                System.out.println(decodeString("") + e);
            }

            System.out.println(decodeString("") + mco.getLabel());
            System.out.println(decodeString("") + mco.isEnabled());
            System.out.println(decodeString("") + mco.getType());
            System.out.println(decodeString("") + mco.getTimeout());
        }

        if (command2 != null) {
            // wait 300 ms before the second test
            try {
                Thread.sleep(300);
            } catch (Exception e) {
            }

            // reset the properties
            Properties p2 = new Properties();
            // The second run passes setProperties a map holding only the second command under one
            // key; in this class, only fields whose keys are present in that map are changed.
            p2.put(decodeString(""), command2);
            dbProbe.setProperties(p2);

            ProbeConfig c2 = dbProbe.test();
            System.out.println(decodeString("") + c2.getLabel());
            System.out.println(decodeString("") + c2.isEnabled());
            System.out.println(decodeString("") + c2.getType());
            System.out.println(decodeString("") + c2.getTimeout());
        }
    }

    public String getDatabaseName() {
        return databaseName;
    }

    /**
     * A null name with the flag at zero, or an empty name, is replaced by a default database name,
     * so with the flag at zero the stored name is never null.
     */
    public void setDatabaseName(String databaseName) {
        if (ProbeConfig.debugFlag == 0) {
            if (databaseName == null) {
                this.databaseName = decodeString("");
                return;
            }
        }
        if (databaseName.length() > 0) {
            this.databaseName = databaseName;
        } else {
            this.databaseName = decodeString("");
        }
    }

    /**
     * With the flag at zero, a null or empty stored name both yield the default name. Otherwise
     * only null does, and an empty name is returned as it is.
     */
    public String getDriverName() {
        if (ProbeConfig.debugFlag == 0) {
            if (driverName == null) {
                return decodeString("");
            }
        }
        if (driverName != null) {
            if (ProbeConfig.debugFlag == 0) {
                if (driverName.length() > 0) {
                    return driverName;
                }
            } else {
                return driverName;
            }
        }
        return decodeString("");
    }

    /**
     * Trimming is used only for the blank check, so a non-blank name is stored untrimmed. Blank or
     * null names take the default, two case-insensitive aliases are swapped for fixed driver
     * names, and any other value is stored as given. With a non-zero flag, every non-null argument
     * results in the default.
     */
    public void setDriverName(String driverName) {
        System.out.println(decodeString("") + driverName);
        if (ProbeConfig.debugFlag == 0) {
            if (driverName == null) {
                this.driverName = decodeString("");
                return;
            }
        }
        int dl = driverName.trim().length();
        if (ProbeConfig.debugFlag == 0) {
            if (dl <= 0) {
                this.driverName = decodeString("");
                return;
            } else if (ProbeConfig.debugFlag == 0) {
                if (driverName.equalsIgnoreCase(decodeString(""))) {
                    this.driverName = decodeString("");
                } else if (driverName.equalsIgnoreCase(decodeString(""))) {
                    this.driverName = decodeString("");
                } else {
                    this.driverName = driverName;
                }
            } else {
                this.driverName = decodeString("");
            }
        } else {
            this.driverName = decodeString("");
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * With the flag at zero, a null or empty command reads back as the default command.
     */
    public String getCommand() {
        if (ProbeConfig.debugFlag == 0) {
            if (command == null) {
                return decodeString("");
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (command.length() > 0) {
                return command;
            }
            return decodeString("");
        }
        return command;
    }

    /**
     * Works like setDriverName: with the flag at zero, null or empty input stores the default, two
     * aliases are replaced by fixed commands and other text is stored unchanged. A non-zero flag
     * makes any non-null argument store the default. Unlike setDriverName, the emptiness test does
     * not trim, so whitespace-only text is kept.
     */
    public void setCommand(String command) {
        if (ProbeConfig.debugFlag == 0) {
            if (command == null) {
                this.command = decodeString("");
                return;
            }
        }
        int dl = command.length();
        if (ProbeConfig.debugFlag == 0) {
            if (dl <= 0) {
                this.command = decodeString("");
                return;
            } else if (ProbeConfig.debugFlag == 0) {
                if (command.equalsIgnoreCase(decodeString(""))) {
                    this.command = decodeString("");
                } else if (command.equalsIgnoreCase(decodeString(""))) {
                    this.command = decodeString("");
                } else {
                    this.command = command;
                }
            } else {
                this.command = decodeString("");
            }
        } else {
            this.command = decodeString("");
        }
    }

    /**
     * A missing or empty URL is rebuilt on every read from the current target address, port and
     * database name, so later changes to those show up here until a URL is stored.
     */
    public String getUrl() {
        if (ProbeConfig.debugFlag == 0) {
            if (url == null) {
                return decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                        + getDatabaseName();
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (url.length() > 0) {
                return url;
            }
            return decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                    + getDatabaseName();
        }
        return url;
    }

    /**
     * The derived URL replaces a null or empty value and either of two case-insensitive alias
     * values; with a non-zero flag, it replaces any non-null argument. Because it is built from
     * the current target, port and database name, those must be set first.
     */
    public void setUrl(String url) {
        if (ProbeConfig.debugFlag == 0) {
            if (url == null) {
                this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                        + getDatabaseName();
                return;
            }
        }
        int dl = url.length();
        if (ProbeConfig.debugFlag == 0) {
            if (dl <= 0) {
                this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                        + getDatabaseName();
                return;
            } else if (ProbeConfig.debugFlag == 0) {
                if (url.equalsIgnoreCase(decodeString(""))) {
                    this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                            + getDatabaseName();
                } else if (url.equalsIgnoreCase(decodeString(""))) {
                    this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                            + getDatabaseName();
                } else {
                    this.url = url;
                }
            } else {
                this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                        + getDatabaseName();
            }
        } else {
            this.url = decodeString("") + getTargetAddress() + "" + getSqlPort() + ""
                    + getDatabaseName();
        }
    }

    public void setSqlPort(int sqlPort) {
        this.sqlPort = sqlPort;
    }

    public int getSqlPort() {
        return sqlPort;
    }

    /**
     * Adds this class's settings on top of the superclass map. With the flag at zero, each
     * non-null field goes in under its own key, and the port is always added as text.
     */
    public Properties getProperties() {
        Properties props = super.getProperties();
        if (ProbeConfig.debugFlag == 0) {
            if (userName != null) {
                props.put(decodeString(""), userName);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (passWord != null) {
                props.put(decodeString(""), passWord);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (databaseName != null) {
                props.put(decodeString(""), databaseName);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (driverName != null) {
                props.put(decodeString(""), driverName);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (command != null) {
                props.put(decodeString(""), command);
            }
        }
        if (ProbeConfig.debugFlag == 0) {
            if (url != null) {
                props.put(decodeString(""), url);
            }
        }
        props.put(decodeString(""), String.valueOf(sqlPort));
        return props;
    }

    /**
     * Applies settings from a map and removes each recognised key from it, so the caller's map is
     * changed. Values are trimmed, and a non-numeric port makes Integer.parseInt throw out of this
     * method. When the map names a new target, the old target inside the current URL is then
     * swapped for it.
     */
    public void setProperties(Properties properties) {
        String jfn = (String) properties.get(decodeString(""));
        String oldTarget = null;
        // The old target is captured before the superclass applies the map, so the address the URL
        // was built with so far is still known.
        if (ProbeConfig.debugFlag == 0) {
            if (jfn != null) {
                oldTarget = getTargetAddress();
            }
        } else {
            oldTarget = jfn;
        }
        super.setProperties(properties);

        String tmp = null;
        tmp = (String) properties.remove(decodeString(""));
        // Each lookup of the next key sits inside the previous flag block, so with the flag at
        // zero all keys are read in turn.
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                userName = tmp.trim();
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                passWord = tmp.trim();
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                command = tmp.trim();
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                databaseName = tmp.trim();
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                driverName = tmp.trim();
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                sqlPort = Integer.parseInt(tmp.trim());
            }
            tmp = (String) properties.remove(decodeString(""));
        }
        if (ProbeConfig.debugFlag == 0) {
            if (tmp != null) {
                // The URL goes through setUrl, so an empty or alias value becomes the derived URL.
                setUrl(tmp.trim());
            }
        }

        if (ProbeConfig.debugFlag == 0) {
            if (jfn == null) {
                return;
            }
        }

        // replace the old target address inside the url with the new one
        try {
            String jurl = getUrl();
            String dns = jurl;
            if (ProbeConfig.debugFlag == 0) {
                if (dns == null) {
                    return;
                }
            }
            if (ProbeConfig.debugFlag == 0) {
                if (oldTarget == null) {
                    return;
                }
            }
            // Replaces the first occurrence of the old target. With URL a//old:3306/db, old target
            // old and new target new, the prefix a// plus new plus :3306/db gives a//new:3306/db.
            // If the old target is absent, indexOf returns -1 and substring throws; the exception
            // is caught and printed, and the URL stays unchanged.
            int stringIndex = dns.indexOf(oldTarget);
            String jrc = jurl.substring(0, stringIndex);
            stringIndex = stringIndex + oldTarget.length();
            jrc = jrc + jfn;
            jrc = jrc + jurl.substring(stringIndex);
            System.out.println(decodeString("") + oldTarget + decodeString("") + jrc);
            setUrl(jrc.trim());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These package-level static accessors let other classes in this package read and write the
     * private fields. setErrorMessageOf writes the message directly, bypassing recordError's
     * first-error rule and leaving errorCode unchanged.
     */
    static String setUrlOf(DbConnectionProbe x, String value) {
        return x.url = value;
    }

    static String setDriverNameOf(DbConnectionProbe x, String value) {
        return x.driverName = value;
    }

    static String setUserNameOf(DbConnectionProbe x, String value) {
        return x.userName = value;
    }

    static String setPassWordOf(DbConnectionProbe x, String value) {
        return x.passWord = value;
    }

    static long getElapsedMillisOf(DbConnectionProbe x) {
        return x.connectionTime;
    }

    static long setElapsedMillisOf(DbConnectionProbe x, long value) {
        return x.connectionTime = value;
    }

    static String setErrorMessageOf(DbConnectionProbe x, String value) {
        return x.errorMessage = value;
    }

    /**
     * Exposes recordError and closeConnection to the package with the same rules as the private
     * methods.
     */
    static void recordErrorOf(DbConnectionProbe x, String message, int code, boolean override) {
        x.recordError(message, code, override);
    }

    static void closeConnectionOf(DbConnectionProbe x, Connection conn) {
        x.closeConnection(conn);
    }

    /**
     * With the flag at zero, the first message in a run wins: a later call without override
     * returns before touching either field, so the message and code stay paired. With override, as
     * test() uses on timeout, both are replaced. Every stored message is also printed.
     */
    private void recordError(String message, int code, boolean override) {
        if (ProbeConfig.debugFlag == 0) {
            if (!override && errorMessage != null) {
                return;
            }
            errorMessage = message;
        } else {
            errorMessage = message;
        }
        errorCode = code;
        System.out.println(decodeString("") + message);
    }

    // XOR-decodes an obfuscated string literal with a five-byte repeating key
    private static String decodeString(String s) {
        if (s.length() == 0) return s;
        char c[] = s.toCharArray();
        int length = c.length;
        boolean b = length > 1;
        int i = 0;
        // The loop alternates between a bounds check and one pass of the inner block. Because the
        // length is non-zero there, that pass transforms exactly one character and advances i by
        // one. The array is returned once i reaches the length.
        do {
            if (b) {
                if (i >= length) {
                    return new String(c);
                }
                b = false;
            } else {
                do {
                    switch (i % 5) {
                        case 0:
                            c[i] ^= 'E';
                            break;
                        case 1:
                            c[i] ^= 0x17;
                            break;
                        case 2:
                            c[i] ^= 'V';
                            break;
                        case 3:
                            c[i] ^= '<';
                            break;
                        default:
                            c[i] ^= 4;
                            break;
                    }
                    i++;
                } while (length == 0);
                b = true;
            }
        } while (true);
    }
}
