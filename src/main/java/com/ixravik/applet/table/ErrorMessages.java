package com.ixravik.applet.table;

/**
 * The texts of the error codes of the SNMP session beans: the codes 0 to 18 are the
 * error-status values of an SNMP response (RFC 3416), the others are the beans' own.
 */
public class ErrorMessages {
	/** No answer from the agent after all retries. */
	public static final int NO_RESPONSE = 22;
	/** The request could not be encoded or sent. */
	public static final int SEND_FAILED = 23;
	/** The MIB named in the settings could not be loaded. */
	public static final int MIB_NOT_LOADED = 26;

	private static final String[] STATUS = {
		"noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr",
		"noAccess", "wrongType", "wrongLength", "wrongEncoding", "wrongValue",
		"noCreation", "inconsistentValue", "resourceUnavailable", "commitFailed",
		"undoFailed", "authorizationError", "notWritable", "inconsistentName"
	};

	public static String getText(int code) {
		if (code >= 0 && code < STATUS.length)
			return STATUS[code];
		switch (code) {
		case 21:
			return "no key given";
		case NO_RESPONSE:
			return "no response from the agent";
		case SEND_FAILED:
			return "the request could not be sent";
		case 24:
			return "the response holds no values";
		case 25:
			return "fewer keys than fixed columns";
		case MIB_NOT_LOADED:
			return "the MIB could not be loaded";
		case 30:
			return "no MIB node for the key";
		case 31:
			return "the MIB node has no syntax";
		case 32:
			return "the value does not fit the syntax";
		case 33:
			return "no values given";
		case 34:
			return "unknown generic trap type";
		case 39:
			return "the MIB node is not a table";
		default:
			return "error " + code;
		}
	}
}
