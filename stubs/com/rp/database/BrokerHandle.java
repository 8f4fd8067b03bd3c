/*
 * Stand-in for com.rp.database.BrokerHandle, the entry to an outside connection broker that no registry serves.
 * This broker hands out one ConnectionManager per pool name. Each manager opens its connections through JDBC's
 * DriverManager with the driver, URL, user and password of the database settings file (see DatabaseSettings).
 */
package com.rp.database;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class BrokerHandle {

	private static BrokerHandle broker;

	private final Map<String, ConnectionManager> managers = new HashMap<String, ConnectionManager>();

	public static synchronized BrokerHandle getConnectionManagerBroker() {
		if (broker == null) {
			broker = new BrokerHandle();
		}
		return broker;
	}

	/**
	 * The pool named name (a blank name is the default pool of the settings file); param is the caller's
	 * connection parameter, kept with the pool.
	 */
	public synchronized ConnectionManager getConnectionManager(String name, String param) throws SQLException {
		String key = name + '\0' + param;
		ConnectionManager manager = managers.get(key);
		if (manager == null) {
			manager = new ConnectionManager(DatabaseSettings.load(name), param);
			managers.put(key, manager);
		}
		return manager;
	}
}
