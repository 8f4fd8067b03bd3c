package app.db;

import com.ixravik.monitor.test.Settings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

public class QueryHelper {
	private Connection connection;
	private String query, lastName;
	private ResultSet resultSet;
	private String sqlBuffer = "";

	public QueryHelper() {
		connection = ConnectionManager2.getInstance().getConnection();
	}

	/**
	 * Builds an update statement from the table name with one parameter for each
	 * element of the vector, executes it and closes the connection afterwards.
	 *
	 * @param tableName
	 *            name of the table
	 * @param vector
	 *            elements whose string forms are the statement's parameters
	 * @return the number of affected rows, or 0 on failure
	 * @throws SQLException
	 */
	public int updateRows(String tableName, Vector vector) throws SQLException {
		int flag = RunState.flag;
		int result = 0;
		int i = 0;
		String element = null;
		Vector params = new Vector();
		try {
			while (i < vector.size()) {
				element = vector.elementAt(i).toString();
				params.addElement(element);
				sqlBuffer = new StringBuffer().append(sqlBuffer).append("?").toString();
				if (flag == 0) {

					if (i != (vector.size() - 1)) {
						sqlBuffer = new StringBuffer().append(sqlBuffer)
								.append(decode("")).toString();
					}
					i++;
				}
				if (flag != 0) {
					break;
				}
			}
			PreparedStatement sqlQuery = connection.prepareStatement(new StringBuffer()
					.append(decode("")).append(tableName)
					.append(decode("")).append(sqlBuffer)
					.append(decode("")).toString());
			for (int j = 0; j < params.size(); j++) {
				sqlQuery.setString(j + 1, params.elementAt(j).toString());
			}
			result = sqlQuery.executeUpdate();

			connection.close();
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
			connection.close();
		} catch (NullPointerException nullpointerexception) {
			nullpointerexception.printStackTrace();
		}
		return result;
	}

	public void executeQuery(String s) {
		query = s;
		try {
			resultSet = connection.createStatement().executeQuery(query);
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
		}
	}

	public Vector getColumnNames(String tableName) {
		int flag = RunState.flag;
		Vector result = new Vector();
		Vector vector = new Vector();

		if (tableName == null) {
			return result;
		}

		try {
			ResultSet resultset = connection.createStatement()
					.executeQuery(new StringBuffer().append(decode("")).append(tableName).toString());
			ResultSetMetaData resultsetmetadata = resultset.getMetaData();
			int i = resultsetmetadata.getColumnCount();

			for (int j = 1; j < i + 1; j++) {
				result.addElement(resultsetmetadata.getColumnName(j));
				if (flag != 0) {
					return result;
				}
			}
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
		}
		return result;
	}

	/**
	 * returns a Vector containing a Vector for each db-record in the resultSet
	 */
	private Vector queryRows(String query) {
		int flag = RunState.flag;
		Vector result = new Vector();
		Vector vector = new Vector();

		if (query == null) {
			return result;
		}

		try {
			ResultSet resultset = connection.createStatement().executeQuery(query);
			ResultSetMetaData resultsetmetadata = resultset.getMetaData();

			while (resultset.next()) {
				vector = new Vector();
				if (flag != 0) {
					return result;
				}
				for (int i = 1; i <= resultsetmetadata.getColumnCount(); i++) {
					String toAdd = resultset.getString(i);

					String value = resultset.getString(i);

					if (value == null) {
						vector.addElement(decode(""));
					} else {
						String attribute = resultset.getString(i);
						if (attribute.equals(decode("")))
							vector.addElement(decode(""));
						else {
							vector.addElement(toAdd);
						}
					}
				}

				result.addElement(vector);
			}
		} catch (SQLException sqlexception) {
			sqlexception.printStackTrace();
		}
		return result;
	}

	public Vector queryRecords(String tableName) {
		int flag = RunState.flag;
		Vector result = new Vector();
		Properties properties = new Properties();
		Vector columnNames = getColumnNames(tableName);
		Vector rows = queryRows(new StringBuffer().append(decode("")).append(tableName).toString());
		Vector records = result;

		for (int i = 0; i < rows.size(); i++) {
			Vector row = (Vector) rows.elementAt(i);
			if (flag != 0) {
				// with the flag set the first row itself is returned
				records = row;
				break;
			}
			for (int j = 0; j < columnNames.size(); j++) {
				properties.put(columnNames.elementAt(j), row
								.elementAt(j));
			}

			result.addElement(properties);
			properties = new Properties();
		}

		if (Settings.testing) {
			flag++;
			RunState.flag = flag;
		}
		return records;
	}

	/**
	 * Splits s with a limit of its length. If there is more than one part and
	 * the second part is empty, the first part is returned with a suffix
	 * appended; otherwise s is returned unchanged.
	 *
	 * @param s -String
	 *            to split
	 * @return the resulting string
	 */
	public String splitFirstToken(String s) {
		int flag = RunState.flag;
		String result = null;

		String[] splitted = s.split("", s.length());
		if (flag != 0 || splitted.length > 1) {

			String first = splitted[0];
			String second = splitted[1];
			if (flag != 0) {
				result = second;
			} else if (second.equals("")) {
				result = new StringBuffer().append(first).append(decode("")).toString();
			} else {
				result = s;
			}
		} else {
			result = s;
		}

		return result;
	}

	public Connection getConnection() {
		return connection;
	}

	// XOR-decodes the string with a repeating five-value key
	private static java.lang.String decode(java.lang.String encoded) {

		char[] chars = encoded.toCharArray(); int len =
						   chars.length;

		int i = 0;
		while (i < len) { chars[i] = (char)
				      (chars[i]
				       ^
				       ((i % 5) == 0 ? 18
					 : (i % 5) == 1 ? 66
					 : (i % 5) == 2 ? 54
					 : (i % 5) == 3 ? 28
					 : 83));
			i++; }
		return new String(chars); }
}
