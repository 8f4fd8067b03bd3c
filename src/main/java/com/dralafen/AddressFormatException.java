package com.dralafen;

/**
 * Thrown when a value, an address or an encoded message does not have the expected form.
 * The static helpers name the SNMP error-status codes and varbind exception tags.
 */
public class AddressFormatException extends Exception {

    // error-status names, indexed by code (RFC 3416)
    static final String[] STATUS_NAMES = {
        "noError", "tooBig", "noSuchName", "badValue", "readOnly", "genErr", "noAccess", "wrongType",
        "wrongLength", "wrongEncoding", "wrongValue", "noCreation", "inconsistentValue", "resourceUnavailable",
        "commitFailed", "undoFailed", "authorizationError", "notWritable", "inconsistentName" };

    // varbind exception names, indexed by tag - 0x80
    static final String[] EXCEPTION_NAMES = { "noSuchObject", "noSuchInstance", "endOfMibView" };

    public AddressFormatException() {
        super();
    }

    public AddressFormatException(String message) {
        super(message);
    }

    /**
     * Returns the name of an error-status code or of a varbind exception tag.
     */
    public static String codeName(byte code) {
        if (code >= 0 && code < STATUS_NAMES.length)
            return STATUS_NAMES[code];
        int exception = (code & 0xFF) - 0x80;
        if (exception >= 0 && exception < EXCEPTION_NAMES.length)
            return EXCEPTION_NAMES[exception];
        return Integer.toString(code & 0xFF);
    }

    /**
     * Returns the name of an error-status code or of a varbind exception tag.
     */
    public static String typeName(byte code) {
        return codeName(code);
    }
}
