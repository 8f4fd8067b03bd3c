/*
 * Builds thirteen rows of label strings once, when the class is initialized. The GROUP constants
 * are indexes into those rows, and several names share one index.
 */
package comz.cbr.gui.browse;

public class LabelTable {
  /**
   * Public and mutable; rows 0 to 12 are filled by the static block below.
   */
  public static String[][]
		labels = new String[ 13 ][];
  
  
  /**
   * Every name within a group holds the same value, so these constants choose a row of labels,
   * never a position inside one.
   */
  public static final int
  	GROUP_ZERO = 0,
  	GROUP_ONE_FIRST = 1, GROUP_ONE_SECOND = GROUP_ONE_FIRST,
  	GROUP_TWO_FIRST = 2, GROUP_TWO_SECOND = GROUP_TWO_FIRST, GROUP_TWO_THIRD = GROUP_TWO_FIRST,
  	GROUP_THREE = 3,
  	GROUP_FOUR = 4,
  	GROUP_FIVE_FIRST = 5, GROUP_FIVE_SECOND = GROUP_FIVE_FIRST, GROUP_FIVE_THIRD = GROUP_FIVE_FIRST,
  	GROUP_SIX_FIRST = 6, GROUP_SIX_SECOND = GROUP_SIX_FIRST, GROUP_SIX_THIRD = GROUP_SIX_FIRST, GROUP_SIX_FOURTH = GROUP_SIX_FIRST, GROUP_SIX_FIFTH = GROUP_SIX_FIRST, GROUP_SIX_SIXTH = GROUP_SIX_FIRST, GROUP_SIX_SEVENTH = GROUP_SIX_FIRST, GROUP_SIX_EIGHTH = GROUP_SIX_FIRST,
  	GROUP_SEVEN_FIRST = 7, GROUP_SEVEN_SECOND = GROUP_SEVEN_FIRST, GROUP_SEVEN_THIRD = GROUP_SEVEN_FIRST, GROUP_SEVEN_FOURTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_FIFTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_SIXTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_SEVENTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_EIGHTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_NINTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_TENTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_ELEVENTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_TWELFTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_THIRTEENTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_FOURTEENTH = GROUP_SEVEN_FIRST, GROUP_SEVEN_FIFTEENTH = GROUP_SEVEN_FIRST,
  	GROUP_EIGHT_FIRST = 8, GROUP_EIGHT_SECOND = GROUP_EIGHT_FIRST, GROUP_EIGHT_THIRD = GROUP_EIGHT_FIRST, GROUP_EIGHT_FOURTH = GROUP_EIGHT_FIRST, GROUP_EIGHT_FIFTH = GROUP_EIGHT_FIRST, GROUP_EIGHT_SIXTH = GROUP_EIGHT_FIRST, GROUP_EIGHT_SEVENTH = GROUP_EIGHT_FIRST,
  	GROUP_NINE = 9,
  	GROUP_TEN = 10,
  	GROUP_ELEVEN = 11,
  	GROUP_TWELVE = 12
  	;
  static {
  	// Row 0 is the largest, with 32 entries in eight lines of four.
  	labels[ 0 ] =
  		
		new String[] {
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" ),
			decode( "" ), decode( "" ), decode( "" ), decode( "" )
		};
  	
  	// Row 1 holds three entries, row 2 two, row 3 four and row 4 six.
  	labels[ 1 ] =
  		
		new String[] {
  			decode( "" ),
  			decode( "" ),
  			decode( "" )
		};
  	
  	labels[ 2 ] =
  		
		new String[] {
			decode( "" ),
			decode( "" )
		};
  	
  	labels[ 3 ] =
  		
		new String[] {
			decode( "" ),
			decode( "" ),
			decode( "" ),
			decode( "" )
		};
  	
  	labels[ 4 ] =
  		
		new String[] {
			decode( "" ),
			decode( "" ),
			decode( "" ),
			decode( "" ),
			decode( "" ),
			decode( "" )
		};
  	
  	// Rows 5 through 9 hold two entries each.
  	labels[ 5 ] =
  		
  		new String[] {
  			decode( "" ),
  			decode( "" )
  		};
  	
  	labels[ 6 ] =
  		
  		new String[] {
  			decode( "" ),
  			decode( "" )
  		};
  	
  	labels[ 7 ] =
  		
  		new String[] {
  			decode( "" ),
  			decode( "" )
  		};
  	
  	labels[ 8 ] =
  			
  		new String[] {
  			decode( "" ),
  			decode( "" )
  		};
  	
  	labels[ 9 ] =
  			
  		new String[] {
  			decode( "" ),
  			decode( "" )
  		};
  	
  	// Rows 10 and 11 hold three entries each.
  	labels[ 10 ] =
  			
  		new String[] {
  			decode( "" ),
  			decode( "" ),
  			decode( "" )
  		};
  	
  	labels[ 11 ] =
  			
  		new String[] {
  			decode( "" ),
  			decode( "" ),
  			decode( "" )
  		};
  	
  	// Index 12 is the last slot of the 13-element array and matches GROUP_TWELVE.
  	labels[ 12 ] =
  			
  		new String[] {
  			decode( "" ),
  			decode( "" )
  };
  	}
  
  
  // embedded strings are XOR-encoded with a repeating five-value mask
  private static String decode( String text ) {
  	// Each char is XORed with a mask picked by its index mod 5. Indexes 0 and 1 share the value
  	// 71.
  	char[] chars = text.toCharArray();
  	for( int i = 0; i < chars.length; i ++ ) {
  		int mask;
  		switch( i % 5 ) {
  			case 0: mask = 71; break;
  			case 1: mask = 71; break;
  			case 2: mask = 124; break;
  			case 3: mask = 36; break;
  			default: mask = 123; break;
  		}
  		chars[ i ] ^= mask;
  	}
  	return new String( chars );
  }
}
