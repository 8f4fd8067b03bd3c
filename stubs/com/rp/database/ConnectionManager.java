/*
 * Stand-in for com.rp.database.ConnectionManager, one connection pool of the outside broker com.rp.database
 * (not served by any registry). Opens connections through java.sql.DriverManager and keeps the closed ones
 * for reuse.
 */
package com.rp.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.LinkedList;

public class ConnectionManager {

	private final DatabaseSettings settings;
	private final String param;
	private final LinkedList<Connection> idle = new LinkedList<Connection>();

	ConnectionManager(DatabaseSettings settings, String param) throws SQLException {
		this.settings = settings;
		this.param = param;
		if (settings.driver.length() > 0) {
			try {
				Class.forName(settings.driver);
			} catch (ClassNotFoundException e) {
				throw new SQLException("JDBC driver not found: " + settings.driver, e);
			}
		}
	}

	public PooledConnection getConnection() throws SQLException {
		Connection physical = null;
		synchronized (idle) {
			while (physical == null && !idle.isEmpty()) {
				Connection c = idle.removeFirst();
				if (c.isValid(2)) {
					physical = c;
				} else {
					c.close();
				}
			}
		}
		if (physical == null) {
			physical = DriverManager.getConnection(settings.url, settings.user, settings.password);
		}
		return new PooledConnection(physical, this);
	}

	/** Called when a pooled connection is closed: its physical connection goes back to the pool. */
	void release(Connection physical) throws SQLException {
		if (physical.isClosed()) {
			return;
		}
		if (!physical.getAutoCommit()) {
			physical.rollback();
			physical.setAutoCommit(true);
		}
		synchronized (idle) {
			idle.addLast(physical);
		}
	}

	public String getParameter() {
		return param;
	}
}
