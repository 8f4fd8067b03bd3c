/*
 * Stand-in for com.rp.database.DatabaseManager, the base class of the outside broker's database users
 * (not served by any registry): holds the connection, statement and result set a query uses, and frees them.
 */
package com.rp.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseManager {

	protected Connection connection = null;
	protected PreparedStatement preparedStatement = null;
	protected ResultSet resultSet = null;

	public DatabaseManager() {
	}

	/** Frees what the last query held (see cleanUp). */
	public void release() {
		cleanUp();
	}

	/** Closes the result set and the statement, and hands the connection back to its pool. */
	protected void cleanUp() {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
			if (preparedStatement != null) {
				preparedStatement.close();
			}
			if (connection != null) {
				connection.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			resultSet = null;
			preparedStatement = null;
			connection = null;
		}
	}
}
