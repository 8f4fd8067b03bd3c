/*
 * A cell editor for tables and trees whose cell values are themselves Swing components. The
 * editor-component getters cast the value to JComponent, remember it and its owning view, and
 * return that same component as both the editor and the edited value. Listeners are stored in an
 * EventListenerList under the CellEditorListener class key. Stopping or cancelling walks that list
 * backwards and passes each listener one shared, lazily created ChangeEvent. The shared statics
 * NumberField.flag and Settings.toggle change several paths, and the constructor and the tree
 * getter each flip one of them.
 */
package com.ixravik.gui.editors;

import com.ixravik.monitor.test.Settings;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

public class ComponentCellEditor 
	implements TableCellEditor, TreeCellEditor, Serializable
{
	/**
	 * Created the first time an event fires and reused afterwards; its source is this editor. It
	 * is not serialized and is rebuilt on demand.
	 */
	protected transient javax.swing.event.ChangeEvent changeEvent;
	protected javax.swing.event.EventListenerList listeners;
	/**
	 * The key that listeners are stored and looked up under. If it is null, it is loaded by name
	 * on first use.
	 */
	static Class<?> listenerClass = javax.swing.event.CellEditorListener.class;
	protected javax.swing.JComponent owner;
	protected javax.swing.JComponent editorComponent;

	/**
	 * Wraps a missing class in NoClassDefFoundError, which is an Error, so callers need no checked
	 * catch.
	 */
	static Class<?> loadClass(String s)
	{
		Class<?> ret = null;
		try {
			ret = Class.forName(s);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return ret;
	}

	/**
	 * When the flag is clear, the result is false and a mouse press is forwarded to the component.
	 * When the flag is set, the result comes from the event's type or id instead.
	 */
	public boolean shouldSelectCell(EventObject evt)
	{
		boolean flag = NumberField.flag;
		// a mouse press is passed down to the deepest component of the editor
		if (null != editorComponent)
		{
			boolean ret = (evt instanceof MouseEvent);
			if (flag) { return ret; }
			if (ret)
		    {
			    int id = ((MouseEvent)evt).getID();
			    if (flag) { return id != 0; }
			    if (id == MouseEvent.MOUSE_PRESSED)
			    {
				    Component target = 
						SwingUtilities.getDeepestComponentAt(editorComponent, 3, 3);
				    // The release and click carry times 100000 and 100001 ms after the press, so
				    // they sort after it. The click always has a click count of 1.
				    target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_RELEASED, ((MouseEvent)evt).getWhen() + 100000L, ((MouseEvent)evt).getModifiers(), 3, 3, ((MouseEvent)evt).getClickCount(), ((MouseEvent)evt).isPopupTrigger()));
				    target.dispatchEvent(new MouseEvent(target, MouseEvent.MOUSE_CLICKED, ((MouseEvent)evt).getWhen() + 100001L, ((MouseEvent)evt).getModifiers(), 3, 3, 1, ((MouseEvent)evt).isPopupTrigger()));
			    }
			}
		}
		return false;
	}

	/**
	 * Each character is XORed with a key slot chosen by its index mod 5.
	 */
	private static String decode(String in)
	{
		char[] enc = in.toCharArray();
		int length = enc.length;
		int r;
		int i = 0;
		// xors each character with a key that repeats every five characters
		while (i < length) {
			switch (i % 5) {
			case 0: 
				r = 95;
				break;
			case 1: 
				r = 81;
				break;
			case 2: 
				r = 7;
				break;
			case 3: 
				r = 124;
				break;
			default: 
				r = 17;
			}

			enc[i] = ((char)(enc[i] ^ r));
			i++;
		}
		return new String(enc);
	}

	/**
	 * Every event, including a single click, starts editing.
	 */
	public boolean isCellEditable(EventObject evt)
	{
		return true;
	}

	public void addCellEditorListener(javax.swing.event.CellEditorListener l)
	{
		listeners.add((Class)((!NumberField.flag) ? listenerClass != null ? listenerClass : (listenerClass = loadClass(decode(""))) : listenerClass), l);
	}

	/**
	 * The edited value is the component itself, so the view receives the same object it passed in.
	 */
	public Object getCellEditorValue()
	{
		return editorComponent;
	}

	public Component getEditorComponent()
	{
		return editorComponent;
	}

	/**
	 * The text conversion result is discarded. The value must be a JComponent, or the cast throws
	 * ClassCastException.
	 */
	public Component getTreeCellEditorComponent(javax.swing.JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row)
	{
		tree.convertValueToText(value, selected, expanded, leaf, row, false);
		editorComponent = (javax.swing.JComponent)value;
		owner = tree;
		// When the shared flag is set, Settings.toggle is inverted on each call.
		if (NumberField.flag) { Settings.toggle = (Settings.toggle ? false : true); }
		return editorComponent;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column)
	{
		editorComponent = (javax.swing.JComponent)value;
		owner = table;
		return editorComponent;
	}

	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}

	public boolean stopCellEditing()
	{
		fireEditingStopped();
		return true;
	}

	public void removeCellEditorListener(javax.swing.event.CellEditorListener l)
	{
		listeners.remove((Class)((!NumberField.flag) ? listenerClass != null ? listenerClass : (listenerClass = loadClass(decode(""))) : listenerClass), l);
	}

	protected void fireEditingStopped()
	{
		boolean flag = NumberField.flag;
		// EventListenerList keeps flat (class, listener) pairs. Stepping back by 2 from length - 2
		// visits the last-added listener first; for two listeners the array length is 4 and i
		// takes the values 2 and then 0.
		Object[] listenerList = listeners.getListenerList();
		for (int i = listenerList.length - 2; i >= 0; i -= 2)
		{
			if (listenerList[i] == ((!flag) ? listenerClass != null ? listenerClass : (listenerClass = loadClass(decode(""))) : listenerClass))
			{
				// One event object is created once and then shared by every notification.
				Object obj = ((!flag) ? changeEvent != null ? changeEvent : (changeEvent = new javax.swing.event.ChangeEvent(this)) : changeEvent);
				if (!flag) { obj = listenerList[(i + 1)]; }
				((javax.swing.event.CellEditorListener)obj).editingStopped(changeEvent);
			}
			// When the flag is set, only the last pair is examined.
			if (flag) { break; }
		}
	}

	/**
	 * Works like fireEditingStopped but calls editingCanceled.
	 */
	protected void fireEditingCanceled()
	{
		boolean flag = NumberField.flag;
		Object[] listenerList = listeners.getListenerList();
		for (int i = listenerList.length - 2; i >= 0; i -= 2)
		{
			if (listenerList[i] == ((!flag) ? listenerClass != null ? listenerClass : (listenerClass = loadClass(decode(""))) : listenerClass))
			{
				Object obj = ((!flag) ? changeEvent != null ? changeEvent : (changeEvent = new javax.swing.event.ChangeEvent(this)) : changeEvent);
				if (!flag) { obj = listenerList[(i + 1)]; }
				((javax.swing.event.CellEditorListener)obj).editingCanceled(changeEvent);
			}
			if (flag) { break; }
		}
	}

	public ComponentCellEditor()
	{
		super();
		changeEvent = null;
		listeners = new EventListenerList();
		owner = null;
		editorComponent = null;
		// Each construction while Settings.toggle is set inverts NumberField.flag, so the order of
		// constructions changes the behaviour of every class that reads it.
		if (Settings.toggle) { NumberField.flag = (NumberField.flag ? false : true); }
	}
}
