package comz.cbr.watcdogGraph.gui.editors;

import com.ixravik.monitor.test.Settings;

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

/**
 * Provides editing facilities for Components contained in a JTree or
 * a JTable.
 * @see java.io.Serializable
 */
public class ComponentCellEditor
     extends Object
        implements TableCellEditor,
                   TreeCellEditor,
                   Serializable {
    /**
     * The event passed to the listeners
     */
    protected transient ChangeEvent changeEvent = null;
    /**
     * EventListenerList used to handle the event
     */
    protected EventListenerList listenerList = new EventListenerList();
    /**
     * The Component that owns the editing component
     */
    protected JComponent owner = null;
    /**
     * The editing component, the "cell" shown by a JTree or
     * JTable.
     */
    protected JComponent editorComponent = null;

    static Class listenerClass;
    

    /**
     * Every event may start editing
     * @param object the event
     * @return always true
     */
    public boolean isCellEditable(EventObject object) {return true;}

    /**
     * Forwards a mouse press on the editor to its deepest component as a
     * release and a click
     * @param object expected to be an Event representing the selection operation
     * @return this returns whether the cell should be selected after this
     * Event is handled
     */
    public boolean shouldSelectCell(EventObject object) {
        boolean flag = EditorGuard.guard != 0;
        if (editorComponent != null) {
            boolean isMouseEvent = object instanceof MouseEvent;
            if(flag) return isMouseEvent;
            if(isMouseEvent) {
                int i = ((MouseEvent)object).getID();
                if(flag) return (i != 0);
                if(i == 501) {
                    Component component = SwingUtilities.getDeepestComponentAt(editorComponent, 3, 3);
                    MouseEvent mouseevent = (MouseEvent)object;
                    component.dispatchEvent(new MouseEvent(component, 502, mouseevent.getWhen() + 100000L, mouseevent.getModifiers(), 3, 3, mouseevent.getClickCount(), mouseevent.isPopupTrigger()));
                    component.dispatchEvent(new MouseEvent(component, 500, mouseevent.getWhen() + 100001L, mouseevent.getModifiers(), 3, 3, 1, mouseevent.isPopupTrigger()));
                }
            }
        }
        return false;
    }

    /**
     * Notifies the listeners that editing stopped
     *
     * @return always true
     */
    public boolean stopCellEditing() {
        fireEditingStopped();
        return true;
    }

    /**
     * Takes the tree cell value as the editing component
     */
    public Component getTreeCellEditorComponent(JTree jtree, Object obj, boolean selected, boolean expanded, boolean leaf, int row) {
        boolean flag = EditorGuard.guard != 0;
        jtree.convertValueToText(obj, selected, expanded, leaf, row, false);
        editorComponent = (JComponent)obj;
        owner = jtree;
        JComponent component = editorComponent;
        if(flag) Settings.enabled = !Settings.enabled;
        return component;
    }

    /**
     * Takes the table cell value as the editing component
     * @param jtable - table being edited
     * @param obj - value of the cell, the component to edit with
     * @param isSelected - whether the cell is selected
     * @param row row involved in editing
     * @param column column involved in editing
     * @return Component responsible for editing this cell
     */
    public Component getTableCellEditorComponent(JTable jtable, Object obj, boolean isSelected, int row, int column) {
        editorComponent = (JComponent)obj;
        owner = jtable;
        return editorComponent;
    }

    /**
     * Return the Component handling the editing of a cell
     *
     * @return component handling editing of current cell
     */
    public Component getEditorComponent() {
        return editorComponent;
    }

    /**
     * Return the value being edited
     * @return the editing component
     */
    public Object getCellEditorValue() {
        return editorComponent;
    }

    /**
     * Cancels editing and notifies the listeners
     */
    public void cancelCellEditing() {
        fireEditingCanceled();
    }

    /**
     * Removes a listener from the notification targets
     * @param celleditorlistener listener to be removed as notification target
     */
    public void removeCellEditorListener(CellEditorListener celleditorlistener) {
    	EventListenerList guard = listenerList;
    	Class dummy = listenerClass;
             if(EditorGuard.guard == 0) {
                 if (dummy == null) {
                     dummy = loadClass(decode(""));
               listenerClass = dummy; 
                 } else {
                     dummy = listenerClass;
                 }
             }
             guard.remove(dummy, celleditorlistener);
         } 

         /**
          * Registers a listener to be notified when editing ends
          * @param celleditorlistener listener to add
          */
         public void addCellEditorListener(CellEditorListener celleditorlistener) {
             EventListenerList listeners = listenerList;
             Class type = listenerClass;
             if (EditorGuard.guard == 0) {
                 if (type == null) {
                     type = loadClass(decode(""));
                     listenerClass = type; 
                 } else {
                     type = listenerClass;
                 } 
             }
             listeners.add(type, celleditorlistener);
    } 

    protected void fireEditingCanceled() {
    	int i = EditorGuard.guard;
        Object listeners[] = listenerList.getListenerList();
        for(int j = listeners.length - 2; j >= 0; j -= 2) {
            Class dummy = listenerClass;
            if(i == 0) {
                if (dummy == null) {
                    dummy = loadClass(decode(""));
                    listenerClass = dummy;
                } else {
                    dummy = listenerClass;
                }
            }
            if(listeners[j] == dummy) {
                Object celleditorlistener = changeEvent;
                if(i == 0) {
                    if(changeEvent == null) {
                        changeEvent = new ChangeEvent(this);
                    }
                    celleditorlistener = listeners[j + 1];
                }
                ((CellEditorListener)celleditorlistener).editingCanceled(changeEvent);
            }
            if(i != 0) break;
        }
    } // fireEditingCanceled()  

    protected void fireEditingStopped() {
    	int i = EditorGuard.guard;
        Object listeners[] = listenerList.getListenerList();
        for(int j = listeners.length - 2; j >= 0; j -= 2) {
            Class dummy = listenerClass;
            if(i == 0) {
                if (dummy == null) {
                    dummy = loadClass(decode(""));
                    listenerClass = dummy;
                } else {
                    dummy = listenerClass;
                }
            }
            if(listeners[j] == dummy) {
                Object celleditorlistener = changeEvent;
                if(i == 0) {
                    if(changeEvent == null) {
                        changeEvent = new ChangeEvent(this);
                    }
                    celleditorlistener = listeners[j + 1];
                }
                ((CellEditorListener)celleditorlistener).editingStopped(changeEvent);
            }
            if(i != 0) break;
        }
    	 
    } // fireEditingStopped()

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } // loadClass()

   // XOR-decodes the string with a five-value repeating key; the first character is always read
   private static String decode(String str) {
    char[] chars = str.toCharArray();
    int i = 0;
    while (i < chars.length) {
        int key;
        switch (i % 5) {
            case 0:
                key = 23;
                break;
            case 1:
                key = 55;
                break;
            case 2:
                key = 94;
                break;
            case 3:
                key = 19;
                break;
            default:
                key = 64;
                break;
        }
        chars[i] = (char) (chars[i] ^ key);
        i++;
    }

    return new String(chars);
} // decode()
} // ComponentCellEditor
