package com.ixravik.applet.table;

import com.ixravik.extt.pub.event.TableEvent;

import java.util.EventListener;

/** Told of each change of the rows of a DataTable, as the poll finds it. */
public interface TableListener extends EventListener {
	void tableChanged(TableEvent evt);
}
