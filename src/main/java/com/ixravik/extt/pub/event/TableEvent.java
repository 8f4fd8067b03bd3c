package com.ixravik.extt.pub.event;

import java.util.EventObject;

/**
 * A change of the rows of a polled table (applet.table.DataTable): rows firstRow to lastRow
 * were inserted (1), deleted (2) or updated (3); data holds the new rows, if any. The event
 * that ends a pass over the table has firstRow -1 and isComplete() true.
 */
public class TableEvent extends EventObject {
	public static final int INSERT = 1;
	public static final int DELETE = 2;
	public static final int UPDATE = 3;

	private final Object data;
	private final int firstRow;
	private final int lastRow;
	private final int column;
	private final int type;
	private final boolean complete;

	public TableEvent(Object source, Object data, int firstRow, int lastRow, int column, int type) {
		this(source, data, firstRow, lastRow, column, type, false);
	}

	public TableEvent(Object source, Object data, int firstRow, int lastRow, int column, int type,
			boolean complete) {
		super(source);
		this.data = data;
		this.firstRow = firstRow;
		this.lastRow = lastRow;
		this.column = column;
		this.type = type;
		this.complete = complete;
	}

	public Object getData() {
		return data;
	}

	public int getFirstRow() {
		return firstRow;
	}

	public int getLastRow() {
		return lastRow;
	}

	/** The changed column, or -1 for whole rows. */
	public int getColumn() {
		return column;
	}

	/** INSERT, DELETE or UPDATE. */
	public int getType() {
		return type;
	}

	/** True for the event that ends a pass over the table. */
	public boolean isComplete() {
		return complete;
	}
}
