package comz.cbr.gui.table2;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellEditor;

public class CellEditorBase
 implements TableCellEditor, TreeCellEditor, Serializable {

    /**
     * Transient, so it is not serialized; the fire methods create it again on demand.
     */
    protected transient ChangeEvent changeEvent = null;
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * The table or tree that last asked for the editor component.
     */
    protected JComponent owner = null;
    /**
     * The component being edited; null until one of the get...EditorComponent methods has been
     * called.
     */
    protected JComponent value = null;

    /**
     * Resolved on first use by add, remove or either fire method, then reused, so listeners are
     * stored and matched under one key.
     */
    static Class listenerClass;


    /**
     * Turns a missing class into an error, so callers need not handle the checked exception.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Cycles five XOR keys by index modulo 5; applying it twice returns the input.
     */
    private static String decodeString(String encodedStr) {
        int index = 0;
        char chars[] = encodedStr.toCharArray();
        while (index < chars.length) {
            int temp;
            switch(index % 5) {
            default:
                temp = 31;
                break;

            case 0: // '\0'
                temp = 75;
                break;

            case 1: // '\001'
                temp = 113;
                break;

            case 2: // '\002'
                temp = 88;
                break;

            case 3: // '\003'
                temp = 5;
                break;
            }
            chars[index] = (char)(chars[index] ^ temp);
            index++;
        }
        return new String(chars);
    }



    @Override
    public void removeCellEditorListener(CellEditorListener cellEditorListener) {
        listenerList.remove(listenerClass == null ? ( listenerClass = loadClass( decodeString( "" ) ) ) : listenerClass, cellEditorListener );
    }

    @Override
    public void addCellEditorListener(CellEditorListener cellEditorListener) {
        listenerList.add(listenerClass == null ? ( listenerClass = loadClass( decodeString( "" ) ) ) : listenerClass, cellEditorListener );
    }

    public Component getEditorComponent() {
        return value;
    }

    /**
     * {@link TableCellEditor}, {@link TreeCellEditor} - Object
     */
    @Override
    public Object getCellEditorValue() {
        return value;
    }

    @Override
    public boolean isCellEditable(EventObject eventObject) {
        return true;
    }

    @Override
    public boolean shouldSelectCell(EventObject eventObject) {
        // 501 is MouseEvent.MOUSE_PRESSED; other events, or a null value, go straight to returning
        // false.
        if (value != null && eventObject instanceof MouseEvent)
            if (((MouseEvent) eventObject).getID() == 501) {
                // forward the press to the embedded component as a release followed by a click
                Component component = SwingUtilities.getDeepestComponentAt(value, 3, 3);
                MouseEvent mouseevent = (MouseEvent) eventObject;
                // Sends MOUSE_RELEASED (502) and then MOUSE_CLICKED (500), stamped 100000 and
                // 100001 ms after the press, with its modifiers; the click event forces a click
                // count of 1.
                component.dispatchEvent(new MouseEvent(component, 502, mouseevent.getWhen() + 100000L,
                                                           mouseevent.getModifiers(), 3, 3, mouseevent.getClickCount(),
                                                           mouseevent.isPopupTrigger()));
                component.dispatchEvent(new MouseEvent(component, 500, mouseevent.getWhen() + 100001L,
                                                           mouseevent.getModifiers(), 3, 3, 1, mouseevent.isPopupTrigger()));
            }
        // Returning false leaves the table selection unchanged by clicks that start editing.
        return false;
    }

    @Override
    public boolean stopCellEditing() {
        // Always reports success, because nothing here can refuse to stop editing.
        fireEditingStopped();
        return true;
    }


    @Override
    public Component getTreeCellEditorComponent(JTree jTree, Object object, boolean selected, boolean expanded, boolean leaf, int row) {
        String s = jTree.convertValueToText(object, selected, expanded, leaf, row, false);
        // The node must be a JComponent, or the cast throws ClassCastException.
        value = (JComponent) object;
        owner = jTree;
        return value;
    }

    /**
     * {@link TableCellEditor}, {@link TreeCellEditor} - void
     */
    @Override
    public void cancelCellEditing() {
        fireEditingCanceled();
    }


    /**
     * {@link TableCellEditor}
     */
    @Override
    public Component getTableCellEditorComponent(JTable jTable, Object object, boolean isSelected, int row, int column) {
        // Same rule as the tree path: a cell value that is not a JComponent makes the cast throw.
        value = (JComponent) object;
        owner = jTable;
        return value;
    }

    protected void fireEditingCanceled() {
        Object listeners[] = listenerList.getListenerList();
        // getListenerList returns alternating class and listener entries, so stepping back by 2
        // from the last pair visits the newest listener first, and i + 1 holds the listener for
        // the class at i.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == (listenerClass == null ? ( listenerClass = loadClass( decodeString( "" ) ) ) : listenerClass))
                ((CellEditorListener) listeners[i + 1]).editingCanceled(changeEvent == null ? (changeEvent = new ChangeEvent(this)) : changeEvent);
        }
    }

    protected void fireEditingStopped() {
        Object listeners[] = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            // Same walk as fireEditingCanceled, calling editingStopped instead.
            if (listeners[i] == (listenerClass == null ? ( listenerClass = loadClass( decodeString( "" ) ) ) : listenerClass))
                ((CellEditorListener) listeners[i + 1]).editingStopped(changeEvent == null ? (changeEvent = new ChangeEvent(this)) : changeEvent);
        }
    }

}
