/*
 * Part of the stand-in for the outside connection broker com.rp.database (not served by any registry).
 * Reads the one settings file that names the JDBC driver, URL, user and password. The file is, in this order:
 * the path in the system property "database.settings", database.properties in the working directory,
 * or database.properties on the class path (shipped in src/main/resources, pointing at the local MariaDB).
 * A pool with a name may have its own keys (name.url, ...); the plain keys are the default.
 */
package com.rp.database;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

class DatabaseSettings {

	static final String FILE_PROPERTY = "database.settings";
	static final String FILE_NAME = "database.properties";

	final String driver;
	final String url;
	final String user;
	final String password;

	private DatabaseSettings(Properties p, String pool) {
		driver = value(p, pool, "driver");
		url = value(p, pool, "url");
		user = value(p, pool, "user");
		password = value(p, pool, "password");
	}

	private static String value(Properties p, String pool, String key) {
		String v = null;
		if (pool != null && pool.length() > 0) {
			v = p.getProperty(pool + "." + key);
		}
		return v != null ? v.trim() : p.getProperty(key, "").trim();
	}

	static DatabaseSettings load(String pool) throws SQLException {
		Properties p = new Properties();
		String path = System.getProperty(FILE_PROPERTY);
		try {
			InputStream in;
			if (path != null) {
				in = new FileInputStream(path);
			} else if (new File(FILE_NAME).isFile()) {
				in = new FileInputStream(FILE_NAME);
			} else {
				in = DatabaseSettings.class.getClassLoader().getResourceAsStream(FILE_NAME);
				if (in == null) {
					throw new SQLException("no " + FILE_NAME + " on the class path");
				}
			}
			try {
				p.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new SQLException("cannot read the database settings: " + e, e);
		}
		return new DatabaseSettings(p, pool);
	}
}
