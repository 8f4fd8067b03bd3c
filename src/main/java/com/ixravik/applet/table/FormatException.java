package com.ixravik.applet.table;

/** Thrown when a value, key or table name does not have the form that is asked for. */
public class FormatException extends Exception {
    public FormatException(String message) {
        super(message);
    }
}
