package com.ixravik.catalog;

/**
 * Thrown when a MIB module cannot be loaded, compiled or merged.
 */
public class HelpLoadException extends Exception {

    public HelpLoadException(String message) {
        super(message);
    }
}
