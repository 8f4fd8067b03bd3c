/*
 * Passes the Category selected in a JList to a ColorTableDialog's showEntry, and ignores events
 * that are still adjusting or leave nothing selected.
 */
package comz.cbr.gui.browse;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
	private final ColorTableDialog view;
	
	
	SelectionListener( ColorTableDialog input )
	{	view = input;
	}
	
	
	public void valueChanged( ListSelectionEvent e ) {
		// Skips intermediate events while the selection is still changing, so showEntry runs once
		// per settled choice.
		if( ! e.getValueIsAdjusting() ) {
			JList list = ( JList ) e.getSource();
			// A cleared selection returns without notifying the dialog.
			if( list.isSelectionEmpty() ) return;
			// When several cells are selected, JList returns the smallest selected index.
			int index = list.getSelectedIndex();
			// The cast requires every element of the list model to be a Category.
			Category current = ( Category ) list.getModel().getElementAt( index );
			System.out.println( decode( "" ) + current.id );
			view.showEntry( current );
		}
		else return;
	}
	
	
	// embedded strings are XOR-encoded with a repeating five-value mask
	private static String decode( String text ) {
		// The same index-mod-5 XOR scheme, with this class's own mask values.
		char[] chars = text.toCharArray();
		for( int i = 0; i < chars.length; i ++ ) {
			int mask;
			switch( i % 5 ) {
				case 0: mask = 7; break;
				case 1: mask = 58; break;
				case 2: mask = 54; break;
				case 3: mask = 61; break;
				default: mask = 29; break;
			}
			chars[ i ] ^= mask;
		}
		return new String( chars );
	}
}
