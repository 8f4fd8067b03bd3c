/*
 * Keeps a process-wide table of Category objects keyed by Integer id, each holding two colors. The
 * static initializer first tries to read the table from a serialized file under the working
 * directory and falls back to five built-in entries. save writes the whole table back with Java
 * serialization. Ids up to 5 cannot be removed, and removal shifts the later ids down so the
 * numbering stays dense.
 */
package comz.cbr.gui.browse;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class CategoryRegistry {
	/**
	 * load replaces this table wholesale, so references to the old table held elsewhere stop
	 * seeing changes.
	 */
	public static Hashtable entries;
	
	
	public static final int
		KIND_ONE	= 0x1,
		KIND_TWO	= 0x2;
	
	
	public static void loadDefaults() {
		// Clearing first makes the defaults replace the contents rather than merge with them.
		// Their ids 1 to 5 are the ones removeAndShift refuses to delete.
		entries.clear();
		
		Category entry = new Category( 1, new Color( 0, 200, 0 ), new Color( 255, 0, 0 ) );
		entries.put( new Integer( 1 ), entry );

		entry   	= new Category( 2, new Color( 98, 98, 255 ), new Color( 200, 0, 0 ) );
		entries.put( new Integer( 2 ), entry );

		entry   	= new Category( 3, new Color( 255, 255, 128 ), new Color( 180, 0, 0 ) );
		entries.put( new Integer( 3 ), entry );

		entry   	= new Category( 4, new Color( 255, 255, 255 ), new Color( 255, 64, 64 ) );
		entries.put( new Integer( 4 ), entry );

		entry   	= new Category( 5, new Color( 255, 128, 0 ), new Color( 120, 0, 0 ) );
		entries.put( new Integer( 5 ), entry );
	}
	
	
	public static Object[] sortedKeys() {
		// sortKeys casts every key to Integer, so a key of any other type throws
		// ClassCastException.
		Object array[]	= entries.keySet().toArray();
		sortKeys( array );
		return array;
	}
	
	
	/**
	 * Returns clones in ascending id order, so edits to the returned array do not touch the stored
	 * objects.
	 */
	public static Category[] copyAll() {
		Object array[]	= sortedKeys();
		Category copy[]	= new Category[ array.length ];
		for( int i = 0; i < array.length; i ++ ) {
			Category e = ( Category ) entries.get( array[ i ] );
			copy[ i ] = ( Category ) e.clone();
			System.out.println( decode( "" ) + e.id + decode( "" ) );
		}
		return copy;
	}
	
	
	public static Color getColor( int cat, int clr ) {
		Integer k = new Integer( cat );
		
		if( ! entries.containsKey( k ) ) return null;
		
		// A clr of 1 selects primaryColor and any other value selects secondaryColor; an unknown
		// category returns null.
		if( clr == 1 )
			return ( ( Category ) entries.get( k ) ).primaryColor;
		else
			return ( ( Category ) entries.get( k ) ).secondaryColor;
	}


	public static int nextId() {
		// next starts at 0, so an empty table yields 1 and non-positive keys are ignored. Gaps are
		// not reused: keys 1, 2 and 7 give 8.
		int next = 0, i;
		Enumeration e = entries.keys();
		
		// keep the biggest key
		while( e.hasMoreElements() )
			if( ( i = ( ( Integer ) e.nextElement() ).intValue() ) > next )
				next = i;
		
		return next + 1;
	}
	
	
	public static boolean addIfAbsent( Category category ) {
		Integer k = new Integer( category.id );
		// An existing id keeps its stored entry, and the call returns false.
		if( entries.containsKey( k ) )
			return false;
		
		entries.put( new Integer( category.id ), category );
		
		return true;
	}
	
	
	public static boolean save() {
		File file =
		new File( System.getProperty( "user.dir" ) +
		    	decode( "" ) );
		
		File dir =
		new File( System.getProperty( "user.dir" ) +
		    	decode( "" ) );
		
		// replace an existing file, otherwise make sure its folder exists
		if( file.exists() )
			if( ! file.delete() ) return false;
			else;
		else
			if( ! dir.exists() )
				if( ! dir.mkdir() )
					System.out.println( decode( "" ) );
				else
					System.out.println( decode( "" ) );
		
		// If the folder could not be made, createNewFile throws IOException, which is caught and
		// turned into false.
		try
		{	if( ! file.createNewFile() ) return false;
			
			ObjectOutputStream oos =
				     new ObjectOutputStream(
				     new FileOutputStream( file ) );
			// The whole table is written. A Category that is not serializable raises
			// NotSerializableException, an IOException, so save returns false.
			oos.writeObject( entries );
			oos.flush();
			oos.close();
			return true;
		}
		catch( IOException ioe ) {
			ioe.printStackTrace();
			return false;
		}
	}
	
	
	public static boolean load() {
		File file =
		new File( System.getProperty( "user.dir" ) +
		    	decode( "" ) );
		
		// A missing file returns false and leaves entries as it was.
		if( ! file.exists() )
			return false;
		
		try
		{	ObjectInputStream ois =
				      new ObjectInputStream(
				      new FileInputStream( file ) );
			Hashtable ht = ( Hashtable ) ois.readObject();
			ois.close();
			// The assignment comes after a complete read, so any failure, including a file that
			// holds something other than a Hashtable, leaves the current table in place.
			entries = ht;
		}
		catch( Exception e ) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/** Bubble sort */
	private static void sortKeys( Object[] array ) {
		// Runs n-1 full passes of adjacent swaps. For [3,1,2], the first pass gives [1,3,2] and
		// then [1,2,3].
		for( int j = 1; j < array.length; j ++ ) {
			for( int i = 0; i < array.length - 1; i ++ ) {
				if( ( ( Integer )  array[ i ] ).intValue() > 
					( ( Integer ) array[ i + 1 ] ).intValue() ) {
					swap( array, i, i + 1 );
				}
			}
		}
	}
	
	
	private static void swap( Object[] x, int first, int second ) {
		Object t = x[ first ];
		x[ first ] = x[ second ];
		x[ second ] = t;
	}
	
	
	public static boolean removeAndShift( int which ) {
		// Ids 5 and below are protected, and the call returns false for them.
		if( which <= 5 ) return false;
		Integer k = new Integer( which );
		if( ! entries.containsKey( k ) ) return false;		// does not exist to remove, anyway
		entries.remove( k );

		// move every following category one id down to close the gap
		while( entries.containsKey( k = new Integer( which + 1 ) ) ) {
			Category toShift = ( Category ) entries.remove( k );
			// Updates the stored id so it stays equal to the key the entry is filed under.
			toShift.id = which;
			entries.put( new Integer( which ), toShift );
			which ++;
		}
		return true;
	}
	
	
	// embedded strings are XOR-encoded with a repeating five-value mask
	private static String decode( String text ) {
		// The same index-mod-5 XOR as the other decode routines, with this class's own masks.
		char[] chars = text.toCharArray();
		for( int i = 0; i < chars.length; i ++ ) {
			int mask;
			switch( i % 5 ) {
				case 0: mask = 72; break;
				case 1: mask = 58; break;
				case 2: mask = 112; break;
				case 3: mask = 37; break;
				default: mask = 114; break;
			}
			chars[ i ] ^= mask;
		}
		return new String( chars );
	}
	
	static	{
		// The table must exist before load runs, because a failed load leaves it in place for
		// loadDefaults to clear and fill.
		entries = new Hashtable();
		if( ! load() ) {
			loadDefaults();
			System.out.println( decode( "" ) );
		}
		else
			System.out.println( decode( "" ) );
	};
}
