/*
 * Holds one source's title, url and two raw counts, and turns the counts into seconds or
 * milliseconds by matching title and url against four fixed unit strings. Item vectors are
 * attached with setPages or submit, and getPage, getPages and getLevel read them back. Until one
 * of those calls succeeds, pages is null: getLevel then reports 0, but getPage throws. Each
 * successful submit also appends this object to a pool that all instances share.
 */
package comz.cbr.gui.browse;

import comz.cbr.gui.dialogs.PageListener;
import comz.cbr.gui.dialogs.RecordFileParser;

import java.io.File;
import java.util.Vector;

public class CacheSource {
  public String title;
  public String name;
  public String url;
  /**
   * The raw count in whatever unit title selects; getStep returns it unscaled.
   */
  private int amount;
  String note;
  private int timeout;
  PageListener loader;
  private Vector pages;
  File file;
  /**
   * Shared by every instance and created on the first successful submit; submitting the same
   * object twice adds it twice.
   */
  static Vector pool;
  static RecordFileParser settings;
  
  
  public int getStep() {
  	return amount;
  }
   
   /**
    * Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index, and the cast fails if
    * an element is not a CacheOwner.
    */
   public CacheOwner getPage( int i ) {
   	return ( CacheOwner ) pages.elementAt( i );
   }
  
  
  /**
   * Zero, negative and unknown-unit results all map to -1. The cast to long comes before the
   * multiply, so 90 seconds gives 90000 without int overflow.
   */
  public long getDurationMillis() {
  	int seconds = getDurationSeconds();
  	if( seconds > 0 )
  		return (long) seconds * 1000;
  	else
  		return -1L;
  }
  
  
  // amount converted to seconds by the unit string held in title, -1 for an unknown unit
  public int getDurationSeconds() {
  	
  	// The first matching unit wins. With amount 3 and the third unit the result is 3*60*60 =
  	// 10800. The multiply is done in int, so in the fourth branch any amount above 24855 wraps.
  	if( title.equals( decode( "" ) ) )
  		return amount;
  	
  	if( title.equals( decode( "" ) ) )
  		return amount * 60;
  	
  	if( title.equals( decode( "" ) ) )
  		return amount * 60 * 60;
  	
  	if( title.equals( decode( "" ) ) )
  		return amount * 60 * 60 * 24;
  	
  	return -1;
  }
  
  
  /**
   * A fixed 1, not the size of pages; getLevel reports that size.
   */
  public int getPageCount() {
  	return 1;
  }
  
  public static final String EMPTY_TEXT_ONE = "";
  public static final String EMPTY_TEXT_TWO = "";
  
  public static final String EMPTY_TEXT_THREE = "";
  
  public static final String EMPTY_TEXT_FOUR = "";
  
  
  public CacheSource( String title, String url, int amount, int timeout ) {
    this.title	= title;
    this.url	= url;
    this.amount	= amount;
    this.timeout = timeout;
    
    // Both public timestamps start at -1L, and nothing in this class assigns them later.
    fetchedAt		= -1L;
    checkedAt	= -1L;
    
    System.out.println( decode( "" ) + url );
    System.out.println( decode( "" ) + title );
  }
  
  
  public Vector getPages() {
  	return pages;
  }
  
  
  // the number of items of the run
  public int getLevel() {
  	return ( pages == null ) ? 0 : pages.size();
  }
  
  
  // hands the chosen items to the pool of submitted runs
  public boolean submit( Vector items ) {
  	// A null vector is rejected here, so the pool is left unchanged and false is returned.
  	if( ! setPages( items ) )
  		return false;
  	if( pool == null )
  		pool = new Vector();
  	pool.addElement( this );
  	return true;
  }
  
  
  public boolean setPages(Vector pages) {
  	if(pages != null) {
  		this.pages = pages;
  		return true;
  	}
  	else
  		return false;
  }
  
  
  public String getBlank() {
  	return "".trim();
  }
  
  
  // timeout converted to milliseconds by the unit string held in url, -1 for an unknown unit
  public long getTimeoutMillis() {
  	System.out.println( decode( "" ) + url );
  	// The same four-way match as getDurationSeconds, but on url and timeout. The value is widened
  	// to long before multiplying, so timeout 2 with the fourth unit gives 2*86400*1000 =
  	// 172800000.
  	if( url.equals( decode( "" ) ))
  		return (long) timeout * 1000;
  	if( url.equals( decode( "" ) ))
  		return (long) timeout * 60 * 1000;
  	if( url.equals( decode( "" ) ))
  		return (long) timeout * 60 * 60 * 1000;
  	if( url.equals( decode( "" ) ))
  		return (long) timeout * 60 * 60 * 24 * 1000;
  	else {
  		return -1L;
  	}
  }
  
  public long fetchedAt;
  public long checkedAt;
  /**
   * Maps each of four accepted strings to its replacement and returns null for anything else. A
   * null title throws on equals.
   */
  public static String normalizeTitle( String title ) {
  	if( title.equals( decode( "" ) ) )
  		return decode( "" );
  	
  	if( title.equals( decode( "" ) ) )
  		return decode( "" );
  	
  	if( title.equals( decode( "" ) ) )
  		return decode( "" );
  	
  	if( title.equals( decode( "" ) ) )
  		return decode( "" );
  	
  	return null;
  }
  
  
  // embedded strings are XOR-encoded with a repeating five-value mask
  private static String decode( String text ) {
  	// Each char is XORed with a mask picked by its index mod 5, so index 7 uses case 2, mask 109.
  	// XOR undoes itself, so the same routine both encodes and decodes.
  	char[] chars = text.toCharArray();
  	for( int i = 0; i < chars.length; i ++ ) {
  		int mask;
  		switch( i % 5 ) {
  			case 0: mask = 60; break;
  			case 1: mask = 47; break;
  			case 2: mask = 109; break;
  			case 3: mask = 105; break;
  			default: mask = 9; break;
  		}
  		chars[ i ] ^= mask;
  	}
  	return new String( chars );
  }
  
}
