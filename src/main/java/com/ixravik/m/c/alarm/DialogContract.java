package com.ixravik.m.c.alarm;

/**
 * A dialog that shows the details of a status or alarm and can be closed.
 */
public interface DialogContract {

    void showDetails();

    void close();
}
