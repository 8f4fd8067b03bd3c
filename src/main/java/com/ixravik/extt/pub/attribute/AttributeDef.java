/*
 * Describes a value type by a type byte, optional RangeIndex bounds and an owner chain that ends
 * at a self-owned root definition. parse turns text into the TypedValue subclass chosen by the
 * type byte; toIntArray and parseValues turn lists of such values into flat numeric component
 * sequences and back, guided by a parallel list of SyntaxNode entries. readFrom and readValueFrom
 * build definitions from a binary stream or a parsed Container2. They look up base definitions by
 * type name in a ResourceIndex registry, link ArchiveEntry consumers to the resulting bounds and
 * type, and clone so that the registry entry keeps its own state.
 */
package com.ixravik.extt.pub.attribute;

import com.ixravik.l.c.a.parse.Attribute;
import com.ixravik.l.c.a.parse.NodeConstants;
import com.ixravik.l.c.a.parse.Container2;
import com.ixravik.catalog.ArchiveEntry;
import com.dralafen.PackedTimestamp;
import com.ixravik.catalog.RangeIndex;
import com.ixravik.catalog.HelpSetLoader;
import com.dralafen.AddressFormatException;
import com.dralafen.BitStringValue;
import com.dralafen.Counter32Value;
import com.dralafen.Gauge32Value;
import com.dralafen.Int128Value;
import com.dralafen.IntegerValue;
import com.dralafen.Ipv4Address;

import com.dralafen.NsapValue;
import com.dralafen.NullValue;
import com.dralafen.OpaqueValue;
import com.dralafen.RadixAddress;
import com.dralafen.RawAddress;
import com.dralafen.TaggedIpv4Address;
import com.dralafen.ProxyOption;
import com.ixravik.extt.pub.envelope.TypedValue;
import com.ixravik.extt.pub.envelope.Key;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public
class AttributeDef implements Serializable, NodeConstants, Cloneable
{
  /**
   * Used as the key for several choices: parse, getLength and parseValues pick special encodings
   * by comparing it, and the readers replace it with the index name when they derive a definition.
   */
  public
  String name		 = null;
  /**
   * Selects the TypedValue subclass in parse. A value of 0 means unset, and getType then resolves
   * it through the root and the owner.
   */
  public
  byte type		 = 0;
  /**
   * When bounds are set and this is null, getLabel returns the name instead. Without bounds, a
   * null label is returned as is.
   */
  public
  String label   = null;
  /**
   * The constructors start this at Integer.MAX_VALUE, and type 64 gives 4. getLength overwrites it
   * for the types it computes.
   */
  int length		 = 0;
  /**
   * Only consulted when bounds is null. Once bounds exist, getMin and getMax compute the limits
   * from the RangeIndex instead.
   */
  long min		 = 0;
  long max		 = 0;
  /**
   * The constructors make each definition its own owner. getRoot follows this chain until it
   * reaches a definition owned by itself, so the chain must end there or getRoot never returns.
   */
  public
  AttributeDef owner    = null;
  /**
   * A null value means no restriction. The query methods below then answer null, -1, true or false
   * instead of consulting it.
   */
  public
  RangeIndex bounds  = null;
  /**
   * Holds the raw syntax code passed to the int constructor, before toTypeCode maps it. parse uses
   * it to tell 99 apart from the other codes that also map to type 64.
   */
  public
  int typeCode  = 0;
  public static boolean disabled;

  public
  String getName( )		{ return name; }

  public
  void setName ( String name )	{ this.name = name; }

  /**
   * The human-readable description
   */
  public
  String describe( )    {
    // The bounds text is appended only when the bounds are not marked ordered. Otherwise the plain
    // name is shown.
    if ( bounds != null )
      if ( ! bounds.ordered )
        return getName( ) + " " + bounds;
    return getName( );
  }

  public
  byte getType( ) {
    // Writes the root's type into this.type as a side effect. For example, a child holding 4 under
    // a root holding 2 returns 2 and keeps 2 from then on. If the root's type is 0, the owner's
    // type is returned but not stored.
    type = getRoot( ).type;
    if ( type == 0 )
      return owner.type;
    return type;
  }

  public
  void setType ( byte type )
      { this.type = type; }

  public
  String getLabel( ) {
    // An archive entry always reports the name of its root as its label.
    if ( this instanceof ArchiveEntry )
      return getRoot( ).getName( );
    if ( bounds != null )
      if ( label == null )
        return name;
    return label;
  }

  public
  void setLabel ( String label )
      { this.label = label; }

  public
  String[ ] getNames( )
      {
        // Returns the RangeIndex's own copy of its names, or null when there are no bounds.
        RangeIndex b = bounds;
        if ( b == null )
          return null;
        return bounds.copyNames( );
      }

  public
  int[ ] getIndexes( )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return null;
        return bounds.valuesAsInts( );
      }

  public
  int getLength( )
      {
        // getType is called first so that the stored type is resolved before it is compared.
        type = getType( );
        if ( type == 4 || type == 68 )
          {
            if ( bounds != null )
              {
                // For the specific names checked here, on either this definition or its root, the
                // length is one bit per bound value rounded up to whole bytes. For example, 10
                // values give (10+7)/8 = 2. For any other name, the largest allowed value,
                // truncated to int, becomes the length.
                if ( decodeString( "" ).equals( getName( ) ) || decodeString( "" ).equals( getName( ) )
                    || decodeString( "" ).equals( getRoot( ).getName( ) ) || decodeString( "" ).equals( getRoot( ).getName( ) ) )
                  length = ( bounds.values.length + 7 ) / 8;
                else
                  length = new Long( getMax( ) ).intValue( );
              }
          }
        else if ( type == 2 || type == 71 )
          length = 4;
        else if ( type == 66 || type == 65 || type == 67 || type == 70 )
          length = 8;
        // Types not handled above keep the stored length, which is Integer.MAX_VALUE unless the
        // constructor or setLength changed it.
        return length;
      }

  public
  void setLength ( int length )
      { this.length = length; }

  public
  long getMin( )
      {
        if ( bounds == null )
          return min;
        // With named ranges, the minimum is the smallest of bounds.ends over the first rangeCount
        // entries. Otherwise it is the smallest bound value. Both paths read index 0, so they need
        // at least one element.
        if ( hasNames( ) ) {
          long m = bounds.ends[ 0 ];
          int c = 0;
          while ( c < bounds.rangeCount ) {
            if ( bounds.ends[ c ] < m )
              m = bounds.ends[ c ];
            c++;
          }
          return m;
        }
        // A linear scan for the smallest element. For example, values {5, 2, 9} give 2.
        long m = bounds.values[ 0 ];
        int c = 0;
        while ( c < bounds.values.length ) {
          if ( bounds.values[ c ] < m )
            m = bounds.values[ c ];
          c++;
        }
        return m;
      }

  public
  void setMin ( long min )
      { this.min = min; }

  public
  long getMax( )
      {
        if ( bounds == null )
          return max;
        // Mirrors getMin. With named ranges, it takes the largest of bounds.starts over rangeCount
        // entries. Otherwise it takes the largest bound value.
        if ( hasNames( ) ) {
          long s = bounds.starts[ 0 ];
          int x = 0;
          while ( x < bounds.rangeCount ) {
            if ( bounds.starts[ x ] > s )
              s = bounds.starts[ x ];
            x++;
          }
          return s;
        }
        // A linear scan for the largest element. For example, values {5, 2, 9} give 9.
        long s = bounds.values[ 0 ];
        int x = 0;
        while ( x < bounds.values.length ) {
          if ( bounds.values[ x ] > s )
            s = bounds.values[ x ];
          x++;
        }
        return s;
      }

  public
  void setMax ( long max )
      { this.max = max; }

  /**
   * Creates a self-owned, untyped definition whose length and range are effectively unlimited: the
   * full int range for min and max.
   */
  public AttributeDef ( )
  {
    length = Integer.MAX_VALUE;
    min = Integer.MIN_VALUE;
    max = Integer.MAX_VALUE;
    owner = this;
  }

  public AttributeDef ( String name, byte type )
  {
    length = Integer.MAX_VALUE;
    min = Integer.MIN_VALUE;
    max = Integer.MAX_VALUE;
    owner = this;
    this.name = name;
    this.type = type;
    // Narrows the defaults per type. Type 64 has a fixed length of 4. Types 66, 65, 67 and 71 are
    // limited to 0..0xFFFFFFFF, type 4 only to a minimum of 0, and type 70 to 0..Long.MAX_VALUE.
    // Any other type keeps the defaults.
    if ( type == 64 ) { length = 4; }
    else if ( type == 66 ) { min = 0; max = 0xFFFFFFFFL; }
    else if ( type == 65 ) { min = 0; max = 0xFFFFFFFFL; }
    else if ( type == 67 ) { min = 0; max = 0xFFFFFFFFL; }
    else if ( type == 71 ) { min = 0; max = 0xFFFFFFFFL; }
    else if ( type == 4 ) { min = 0; }
    else if ( type == 70 ) { min = 0; max = Long.MAX_VALUE; }
  }

  public AttributeDef ( int typeCode, String name, RangeIndex bounds )
  {
    // Maps the raw code to a stored type. For example, 97 and 99 both become 64, while the raw
    // code is kept in typeCode. An unknown code maps to -1, so the type byte becomes -1 and none
    // of the per-type limits apply.
    this( name, toTypeCode( typeCode ) );
    this.bounds = bounds;
    this.typeCode = typeCode;
  }

  public AttributeDef ( byte type, String name, RangeIndex bounds )
  {
    // The constructor chain has already stored the type. It is assigned again after bounds so that
    // both end up set from the arguments.
    this( name, type );
    this.bounds = bounds;
    this.type = type;
  }

  public
  TypedValue parse( String val, String serial ) throws AddressFormatException {
    // An unset type is resolved through the root and owner first, because every branch below tests
    // this.type directly.
    if ( this.type == 0 )
      {
        getType( );
      }
    // Values of type 4 are decoded in different ways depending on the definition's name. The name
    // checks run in order, and the first one that returns wins.
    if ( this.type == 4 )
      {
        String n = getName( );
        if ( n.equals( decodeString( "" ) ) )
          {
            new PackedTimestamp( val );
          }
        if ( n.equals( decodeString( "" ) ) )
          {
            // six hexadecimal octets
            StringTokenizer st = new StringTokenizer( val, "" );
            // Exactly six tokens are required. Each is parsed as base 16 and must not exceed 255,
            // so six tokens of "ff" yield six bytes of 0xff. Any other token count is rejected
            // after this block.
            int c = st.countTokens( );
            if ( c == 6 )
              {
                byte[ ] b = new byte[ c ];
                int i = 0;
                int k = 0;
                try
                  {
                    while ( st.hasMoreTokens( ) )
                      {
                        i = Integer.parseInt( st.nextToken( ), 16 );
                        if ( i > 255 )
                          {
                            throw new AddressFormatException( decodeString( "" ) + val );
                          }
                        b[ k++ ] = ( byte ) ( i & 0xff );
                      }
                  }
                catch ( NumberFormatException e )
                  {
                    // Inside the loop, a NumberFormatException from a non-hex token is turned into
                    // an AddressFormatException that carries the parser's message and the input.
                    throw new AddressFormatException( e.getMessage( ) + "" + val );
                  }
                return new RawAddress( b );
              }
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        if ( n.equals( decodeString( "" ) ) )
          {
            // an address followed by a number kept in the last two bytes
            StringTokenizer st = new StringTokenizer( val, "" );
            int n1 = st.countTokens( );
            // A single token is treated as a whole address string. The serial is attached only
            // when it is present.
            if ( n1 == 1 )
              {
                if ( serial != null )
                  return new RawAddress( val, serial );
                else
                  return new RawAddress( val );
              }

            // Two or more tokens always produce 6 bytes. Only the first two tokens are read.
            n1 = 6;

            byte[ ] b = new byte[ n1 ];
            byte[ ] bip = new Ipv4Address( st.nextToken( ) ).toBytes( );

            byte[ ] bsn;

            try
              {
                int l = Integer.parseInt( st.nextToken( ) );
                bsn = new IntegerValue( l ).toBytes( );
              }
            catch ( NumberFormatException e )
              {
                throw new AddressFormatException( decodeString( "" ) + val );
              }

            try
              {
                // Bytes 0 to 3 come from the IPv4 form of the first token, and bytes 4 and 5 from
                // positions 2 and 3 of the integer's byte form. Any copy failure is ignored, which
                // leaves the remaining bytes zero.
                System.arraycopy( bip, 0, b, 0, 4 );
                System.arraycopy( bsn, 2, b, 4, 2 );
              }
            catch ( Exception e )
              {
              }
            return new RawAddress( b );
          }
        // A name that matches none of the checks above yields a RawAddress built from the raw text
        // and the serial, which may be null.
        if ( ! n.equals( decodeString( "" ) ) )
          {
            return new RawAddress( val, serial );
          }

        // hexadecimal or binary digits followed by a radix suffix
        int ll = val.charAt( val.length( ) - 1 );
        String s = val.substring( 0, val.length( ) - 1 );
        int length = s.length( );
        StringBuffer b = new StringBuffer( s );

        // A hex body is converted to binary and left-padded to four bits per digit. For example,
        // "0Fh" gives 15, then "1111", padded to "00001111". A 'b' or 'B' suffix keeps the digits
        // as they are, and any other suffix is rejected.
        if ( ll == 'h' || ll == 'H' )
          {
            s = Long.toBinaryString( Long.valueOf( s, 16 ) );
            b = new StringBuffer( s );
            if ( s.length( ) < length * 4 )
              {
                int a = length * 4 - s.length( );
                while ( a-- > 0 )
                  {
                    b.insert( 0, '0' );
                  }
              }
            s = b.toString( );
          }
        else if ( Character.toUpperCase( ( char ) ll ) != 'B' )
          {
            throw new AddressFormatException( decodeString( "" ) );
          }

        // This branch requires non-null bounds. The binary digits must satisfy the RangeIndex
        // pattern before any padding is done.
        if ( ! bounds.matches( s ) )
          {
            throw new AddressFormatException( decodeString( "" ) );
          }

        // The digits are right-padded with zeros up to bounds.width. The result is then read as a
        // base-2 address.
        int a = s.length( );
        while ( a < bounds.width )
          {
            b.append( '0' );
            a++;
          }
        return new RadixAddress( b.toString( ), 2 );
      }
    if ( this.type == 3 )
      {
        return new BitStringValue( val );
      }
    if ( this.type == 64 )
      {
        if ( this.typeCode == 99 )
          return new TaggedIpv4Address( val );
        return new Ipv4Address( val );
      }
    if ( this.type == 5 )
      {
        return new NullValue( );
      }
    if ( this.type == 68 )
      {
        return new OpaqueValue( val );
      }
    if ( this.type == 6 )
      {
        return new Key( val );
      }
    if ( this.type == 2 )
      {
        int x;
        try
          {
            // Active bounds mean the value must name, or be the number of, one of the enumerated
            // entries. resetBounded switches this check off for plain integers.
            if ( isBounded( ) )
              {
                // a named number may be given as name(number)
                if ( val.indexOf( "(" ) != -1 )
                  val = val.substring( 0, val.indexOf( "(" ) ).trim( );
                else
                  val = val.trim( );

                // The name is tried first. A bare number is accepted only if it has a name, so
                // with names {1, 2} the text "3" fails. Every failure here, including parse
                // errors, ends as an AddressFormatException through the outer catch.
                x = indexOfName( val );
                if ( x == -1 )
                  {
                    x = Integer.parseInt( val );
                    if ( getNameAt( x ) == null )
                      {
                        throw new Exception( );
                      }
                  }
              }
            else
              {
                try
                  {
                    // A quoted binary or hex literal is converted by unquote. Catching
                    // IllegalArgumentException also covers NumberFormatException, since it is a
                    // subclass.
                    String unquoted = unquote( val );
                    if ( unquoted != null )
                      x = Integer.parseInt( unquoted );
                    else
                      x = Integer.parseInt( val );
                  }
                catch ( IllegalArgumentException e )
                  {
                    throw new AddressFormatException( decodeString( "" ) + val );
                  }
              }
          }
        catch ( Exception e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        return new IntegerValue( x );
      }
    if ( this.type == 67 )
      {
        long x;
        try
          {
            // Uses the same quoted-or-decimal rule as the other numeric types, and any parse
            // failure becomes an AddressFormatException.
            String unquoted = unquote( val );
            if ( unquoted != null )
              x = new Long( unquoted ).longValue( );
            else
              x = new Long( val ).longValue( );
          }
        catch ( NumberFormatException e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        catch ( IllegalArgumentException e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        return new ProxyOption( x );
      }
    if ( this.type == 65 )
      {
        long x;
        try
          {
            // Only NumberFormatException is converted here. An IllegalArgumentException raised by
            // unquote for a malformed quoted literal reaches the caller unchanged.
            String unquoted = unquote( val );
            if ( unquoted != null )
              x = new Long( unquoted ).longValue( );
            else
              x = new Long( val ).longValue( );
          }
        catch ( NumberFormatException e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        return new Counter32Value( x );
      }
    if ( this.type == 69 )
      {
        return new NsapValue( val );
      }
    if ( this.type == 70 )
      {
        long[ ] x = new long[ 2 ];
        try
          {
            String unquoted = unquote( val );
            BigInteger i;
            // For this type, unquote returns the quoted digits untouched, so a quoted value is
            // parsed in base 16. An unquoted value is parsed as decimal.
            if ( unquoted != null )
              i = new BigInteger( unquoted, 16 );
            else
              i = new BigInteger( val );
            // Values wider than 64 bits are rejected, as are values that compare below the
            // constant built here.
            if ( i.bitLength( ) > 64 || i.compareTo( new BigInteger( "" ) ) == -1 )
              {
                throw new AddressFormatException( decodeString( "" ) + val );
              }
            // Splits the number across two longs: x[1] receives the value shifted right by 32
            // bits, and x[0] receives the value masked by the hexadecimal constant.
            x[ 1 ] = i.shiftRight( 32 ).longValue( );
            x[ 0 ] = i.and( new BigInteger( decodeString( "" ), 16 ) ).longValue( );
          }
        catch ( NumberFormatException e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        catch ( IllegalArgumentException e )
          {
            throw new AddressFormatException( decodeString( "" ) + val );
          }
        return new Int128Value( x );
      }
    // Any type not handled above, other than 66, yields null rather than an exception.
    if ( this.type != 66 )
      {
        return null;
      }
    // The remaining type, 66, is parsed like the other unsigned values into a Gauge32Value.
    long x;
    try
      {
        String unquoted = unquote( val );
        if ( unquoted != null )
          x = new Long( unquoted ).longValue( );
        else
          x = new Long( val ).longValue( );
      }
    catch ( NumberFormatException e )
      {
        throw new AddressFormatException( decodeString( "" ) + val );
      }
    catch ( IllegalArgumentException e )
      {
        throw new AddressFormatException( decodeString( "" ) + val );
      }
    return new Gauge32Value( x );
  }

  public
  TypedValue parseSimple( String val ) throws AddressFormatException
  {
    // Passes a null serial, so address values of type 4 are built without one.
    return parse( val, null );
  }

  /**
   * Strips the quotes and converts a hexadecimal or binary literal to decimal;
   * returns <code>null</code> if the value is not quoted.
   */
  public String unquote( String val ) throws IllegalArgumentException
  {
    if ( val == null )
      return null;

    int l;
    // '...'H and '...'B literals of the MIB syntax
    if ( val.startsWith( "'" ) || val.startsWith( "`" ) )
      {
        // Here l is the index where the closing quote must sit. For "'1F'H" (length 5), l is 3 and
        // character 3 is a quote, so the body is "1F" and the suffix is 'H', giving "31". A value
        // shorter than three characters, such as "'H", gives l <= 0 and is rejected.
        l = val.length( ) - 2;
      }
    else
      {
        return null;
      }
    if ( l <= 0 )
      {
        throw new IllegalArgumentException( );
      }

    if ( val.charAt( l ) != '\'' && val.charAt( l ) != '`' )
      {
        throw new IllegalArgumentException( );
      }

    char delim = val.charAt( val.length( ) - 1 );
    val = val.substring( 1, l );
    switch ( delim )
      {
        case 'B' :
        case 'b' :
          // Type 70 values are handed back as raw digits so that parse can build a BigInteger from
          // them. Other types are converted to a decimal string.
          if ( type == 70 ) {
            return val;
          }
          // Long.parseLong throws NumberFormatException for bad digits or overflow, which callers
          // catch as an IllegalArgumentException.
          return Long.toString( Long.parseLong( val, 2 ) );
        case 'H' :
        case 'h' :
          if ( type == 70 ) {
            return val;
          }
          return Long.toString( Long.parseLong( val, 16 ) );
        default :
          throw new IllegalArgumentException( );
      }
  }

  public String toString( )
      { return name; }

  public String getDescription( )
      { return describe( ); }

  public String getNameAt( int value )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return null;
        // Delegates the value-to-name lookup to the RangeIndex. Without bounds, no value has a
        // name.
        return bounds.findName( value );
      }

  public int indexOfName( String name )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return -1;
        // Returns -1 when there are no bounds or the name is unknown, as the type 2 branch of
        // parse expects.
        return bounds.indexOfName( name );
      }

  public boolean inRange( int value )
      {
        RangeIndex b = bounds;
        if ( b == null )
          {
            // Without bounds, the stored limits are used after truncation to int, and both ends
            // are inclusive.
            if ( value < new Long( getMin( ) ).intValue( ) )
              return false;
            return value <= new Long( getMax( ) ).intValue( );
          }
        return bounds.containsValue( value );
      }

  public boolean accepts( String name )
      {
        RangeIndex b = bounds;
        // Without bounds, every name is accepted.
        if ( b == null )
          return true;
        return bounds.containsName( name );
      }

  public boolean isUnsigned( )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return false;
        // Reports true only when bounds exist and are not marked ordered.
        return ! bounds.ordered;
      }

  public boolean isBounded( )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return false;
        // Reports the active state of the RangeIndex, which resetBounded clears for the numeric
        // types.
        return bounds.isActive( );
      }

  public boolean hasNames( )
      {
        RangeIndex b = bounds;
        if ( b == null )
          return false;
        // Named ranges are signalled by the RangeIndex being inverted. getMin, getMax and
        // getLabels then read starts and ends instead of values.
        return bounds.isInverted( );
      }

  public
  int[ ] toIntArray( Vector valueList, Vector nodeList ) throws NumberFormatException
  {
    // Components accumulate in a fixed buffer of 127 entries and are copied into an exact-size
    // array at the end. nodeList is read at the same position as valueList, so the two lists must
    // line up.
    int[ ] la = new int[ 127 ];
    int lc = 0;
    int i = 0;
    if ( valueList.isEmpty( ) )
      return null;
    Enumeration e = valueList.elements( );
    while ( e.hasMoreElements( ) )
    {
      SyntaxNode nc = ( SyntaxNode ) nodeList.elementAt( i );
      TypedValue o = ( TypedValue ) e.nextElement( );
      if ( o instanceof Counter32Value )
        {
          // Counter values are truncated to int. Integer values contribute their int value. Each
          // produces one component.
          la[ lc++ ] = ( int ) ( ( Counter32Value ) o ).longValue( );
        }
      else if ( o instanceof IntegerValue )
        {
          la[ lc++ ] = ( ( IntegerValue ) o ).getValue2( );
        }
      else
        {
          if ( o instanceof TaggedIpv4Address )
            {
              // A tagged address emits a leading 1. Its bytes then follow through the address
              // branch when it is also a RawAddress.
              la[ lc++ ] = 1;
            }
          if ( o instanceof RawAddress )
            {
              byte[ ] b = o.toBytes( );
              int length = b.length;
              // Plain IPv4 addresses never get a length prefix. Other addresses get one only when
              // the node's attribute has type 4 and the node is not treated as quoted.
              if ( ! ( o instanceof Ipv4Address ) )
                {
                  if ( nc == null )
                    {
                      if ( HelpSetLoader.debug )
                        System.err.println( decodeString( "" ) + nc.name );
                    }
                  else if ( nc.getAttribute( ).type != 4 )
                    {
                      if ( HelpSetLoader.debug )
                        System.err.println( decodeString( "" ) + nc.name );
                    }
                  else
                    {
                      boolean quoted = nc.name.startsWith( decodeString( "" ) );
                      if ( nc.getParent( ).isSkipped( ) )
                        quoted = true;
                      // a length prefix unless the value is quoted
                      if ( nc.getAttribute( ).min != nc.getAttribute( ).getMax( ) )
                        {
                          if ( ! quoted )
                            la[ lc++ ] = length;
                        }
                      else if ( ! quoted && nc.getAttribute( ).getMin( ) == 0 )
                        {
                          la[ lc++ ] = length;
                        }
                    }
                }
              int x = 0;
              while ( x < length )
                {
                  // Bytes are emitted unsigned, so the byte -1 becomes 255.
                  la[ lc++ ] = b[ x ] & 0xff;
                  x++;
                }
            }
          else if ( o instanceof Key )
            {
              int[ ] iary = ( ( Key ) o ).getComponents( );
              if ( nc == null )
                {
                  if ( HelpSetLoader.debug )
                    System.err.println( decodeString( "" ) + nc.name );
                }
              else if ( nc.getAttribute( ).type != 6 )
                {
                  if ( HelpSetLoader.debug )
                    System.err.println( decodeString( "" ) + nc.name );
                }
              else
                {
                  boolean quoted = nc.name.startsWith( decodeString( "" ) );
                  // For keys, the node itself being skipped suppresses the count prefix. For
                  // addresses, the parent's skipped flag is checked instead.
                  if ( nc.isSkipped( ) )
                    quoted = true;
                  if ( ! quoted )
                    la[ lc++ ] = iary.length;
                }
              int i2 = 0;
              while ( i2 < iary.length )
                {
                  la[ lc++ ] = iary[ i2++ ];
                }
            }
        }
      i++;
    }
    // Trims the result to the number of components actually written.
    int[ ] na = new int[ lc ];
    lc = 0;
    while ( lc < na.length ) {
      na[ lc ] = la[ lc ];
      lc++;
    }
    return na;
  }

  public static
  long[ ] parseLongs( String sLongs )
  {
    // Splits on dots, and StringTokenizer ignores empty tokens. For example, "1.3.6" gives {1, 3,
    // 6} and "1..2" gives {1, 2}. An empty string gives an empty array, and a non-numeric token
    // throws NumberFormatException.
    StringTokenizer st = new StringTokenizer( sLongs, "." );
    int size = st.countTokens( );
    long[ ] lArgs = new long[ size ];
    int k = 0;
    while ( st.hasMoreTokens( ) )
    {
      lArgs[ k ] = Long.parseLong( st.nextToken( "." ) );
      k++;
    }
    return lArgs;
  }

  public
  Vector parseValues( String ids, Vector nodeList ) throws NumberFormatException
  {
    // Inverse of toIntArray. It walks nodeList, consumes components from args in order, and builds
    // one TypedValue per node.
    long[ ] args = parseLongs( ids );
    int i = 0;
    Vector result = new Vector( );
    Enumeration e = nodeList.elements( );
    while ( e.hasMoreElements( ) )
    {
      try
        {
          // If the components run out before the nodes do, the whole result is null rather than a
          // partial list.
          if ( i == args.length )
            return null;

          // Starts as NullValue, so a node whose type matches none of the branches below
          // contributes a NullValue.
          TypedValue o = new NullValue( );
          SyntaxNode nc = ( SyntaxNode ) e.nextElement( );
          if ( nc == null || nc.getAttribute( ) == null )
            {
              if ( HelpSetLoader.debug )
                System.err.println( decodeString( "" ) + nc );
              return null;
            }

          AttributeDef an = nc.getAttribute( );
          // Each numeric type consumes exactly one component, which is parsed through the node's
          // own definition so that range and name rules apply.
          if ( an.getType( ) == 66 || an.getType( ) == 65 || an.getType( ) == 2 || an.getType( ) == 71
              || an.getType( ) == 70 || an.getType( ) == 67 )
            o = an.parseSimple( String.valueOf( args[ i++ ] ) );

          if ( an.getType( ) == 6 )
            {
              boolean quoted = nc.name.startsWith( decodeString( "" ) );
              if ( nc.isSkipped( ) )
                quoted = true;
              // A quoted or skipped key takes all the remaining components. Otherwise the next
              // component gives the count. For example, "2.5.7" yields the key {5, 7}.
              int len = args.length - i;
              if ( ! quoted )
                {
                  len = ( int ) args[ i++ ];
                }
              int[ ] ia = new int[ len ];
              for ( int j = 0; j < len; j++ )
                {
                  ia[ j ] = ( int ) args[ i++ ];
                }
              o = new Key( ia );
            }
          if ( an.getType( ) == 64 )
            {
              // For the name checked here, one leading component (the tag) is skipped before the
              // four address bytes, and the value becomes a TaggedIpv4Address.
              if ( an.name.equals( decodeString( "" ) ) )
                i++;
              byte[ ] ba = new byte[ 4 ];
              for ( int j = 0; j < 4; j++ )
                {
                  ba[ j ] = ( byte ) args[ i++ ];
                }
              if ( an.name.equals( decodeString( "" ) ) )
                o = new TaggedIpv4Address( ba );
              else
                o = new Ipv4Address( ba );
            }
          if ( an.getType( ) == 4 || an.getType( ) == 68 )
            {
              int len = args.length - i;
              SyntaxNode firstNode = ( SyntaxNode ) nodeList.elementAt( 0 );
              // A length prefix is read unless the name matches or the first node's parent is
              // skipped, in which case all remaining components are used. Each component is
              // narrowed to a byte, so only its low 8 bits survive.
              if ( ! an.name.equals( decodeString( "" ) ) && ! firstNode.getParent( ).skipped )
                {
                  len = ( int ) args[ i++ ];
                }
              byte[ ] ba = new byte[ len ];
              for ( int j = 0; j < len; j++ )
                {
                  ba[ j ] = ( byte ) args[ i++ ];
                }
              o = new RawAddress( ba );
            }
          result.addElement( o );
        }
      catch ( Exception x )
        {
          // A failure in one node is printed and that node is dropped. The loop then moves on to
          // the next node, so the result can be shorter than nodeList.
          if ( HelpSetLoader.debug )
            System.err.println( decodeString( "" ) + ids + decodeString( "" ) + x );
          x.printStackTrace( );
        }
    }
    return result;
  }

  public void setOwner ( AttributeDef owner )
      { this.owner = owner; }

  public AttributeDef getRoot ( )
      {
        // Recurses up the owner chain. A clone keeps the owner reference of its source, so the
        // clone of a self-owned definition has the original as its root.
        if ( owner != this )
          return owner.getRoot( );
        return this;
      }

  public RangeIndex getBounds( )
      { return bounds; }

  public String[ ] getLabels( )
  {
    // Only named ranges produce labels. An inclusive range reads as its end, a separator, then its
    // start, and any other range as its start followed by a space. Without named ranges, the
    // result is null.
    if ( bounds != null )
      if ( hasNames( ) )
        {
          int cnt = 0;
          String[ ] r = new String[ bounds.rangeCount ];
          while ( cnt < bounds.rangeCount ) {
            if ( bounds.inclusive[ cnt ] )
              {
                r[ cnt ] = bounds.ends[ cnt ] + decodeString( "" ) + bounds.starts[ cnt ];
              }
            else
              {
                r[ cnt ] = bounds.starts[ cnt ] + " ";
              }
            cnt++;
          }
          return r;
        }
    return null;
  }

  public void setBounds ( RangeIndex bounds )
      { this.bounds = bounds; }

  public static
  AttributeDef readFrom( DataInputStream d, Object consumer, ResourceIndex in ) throws IOException
  {
    // The stream must hold, in this order: an int type code, a boolean index flag, the UTF index
    // name when that flag is set, a boolean flag for range data, and then the RangeIndex data read
    // near the end.
    int t = d.readInt( );
    HelpSetLoader.log( decodeString( "" ) + consumer.getClass( ) + decodeString( "" ) + consumer, 0 );
    HelpSetLoader.log( decodeString( "" ) + typeName( t ), 0 );
    boolean hasIndex = d.readBoolean( );
    String indexName = null;
    if ( hasIndex )
      {
        indexName = d.readUTF( );
        HelpSetLoader.log( decodeString( "" ) + indexName, 0 );
      }
    boolean hasUnordered = d.readBoolean( );
    RangeIndex r = null;
    AttributeDef def = null;
    // typeName returns null for code 2, so code 2 always reaches the branch below that resolves
    // the definition by index name.
    if ( typeName( t ) != null )
      {
        def = ( AttributeDef ) in.owner.descriptors.get( typeName( t ) );
      }
    boolean indexedArchiveEntry = consumer instanceof ArchiveEntry;
    boolean addedToIndex = false;
    if ( def == null )
      {
        // Apart from code 2 with an index name, an unknown type logs and returns null before any
        // trailing range data is read.
        if ( t != 2 )
          {
            HelpSetLoader.log( decodeString( "" ) + consumer, 3 );
            return null;
          }
        if ( ! hasIndex )
          {
            HelpSetLoader.log( decodeString( "" ) + consumer, 3 );
            return null;
          }
        else
          {
            // An index name without an archive entry yet queues the consumer in in.positions under
            // that name, in arrival order. It then gets a placeholder definition named after the
            // index.
            AttributeDef table = in.getArchiveEntry( indexName );
            if ( table == null )
              {
                HelpSetLoader.log( decodeString( "" ) + indexName + decodeString( "" ) + consumer, 3 );
                Vector v = ( Vector ) in.positions.get( indexName );
                if ( v == null )
                  {
                    v = new Vector( );
                    in.positions.put( indexName, v );
                  }
                v.addElement( consumer );
                def = new AttributeDef( );
                addedToIndex = true;
                def.name = indexName;
                def.label = def.name;
              }
            else
              {
                // An existing entry is used as the base. It is cloned before being returned,
                // because addedToIndex stays false.
                def = table;
                if ( indexedArchiveEntry )
                  ( ( ArchiveEntry ) consumer ).bounds = def.bounds;
              }
          }
      }
    else if ( hasIndex )
      {
        // For a known type with an index name, either a new named definition is derived from the
        // base or the existing archive entry is reused.
        ArchiveEntry z = in.getArchiveEntry( indexName );
        if ( z == null )
          {
            try
              {
                // Derives a definition named after the index, with the base name kept as its label
                // and its bounds marked ordered. It is registered only if nothing has that name
                // yet, so the first registration wins. The returned value is a further clone of
                // it.
                def = ( AttributeDef ) def.clone( );
                def.label = def.name;
                def.name = indexName;
                if ( def.bounds != null )
                  {
                    def.bounds.ordered = true;
                  }
                if ( indexedArchiveEntry )
                  {
                    ArchiveEntry entry = ( ArchiveEntry ) consumer;
                    entry.bounds = def.getBounds( );
                    entry.type = def.getType( );
                  }
                Object v = in.owner.descriptors.get( indexName );
                if ( v == null )
                  in.owner.descriptors.put( indexName, def );
              }
            catch ( CloneNotSupportedException e )
              {
                HelpSetLoader.log( decodeString( "" ) + e, 3 );
              }
          }
        else
          {
            // The base type is captured before def is replaced, because it is then forced onto the
            // entry, its parent, the clone's owner and the clone.
            byte c = def.getType( );

            try
              {
                def = ( AttributeDef ) z.clone( );
              }
            catch ( CloneNotSupportedException e )
              {
                e.printStackTrace( );
              }

            z.parent.type = c;
            z.type = c;
            def.owner.type = c;
            def.type = c;

            if ( indexedArchiveEntry )
              {
                ( ( ArchiveEntry ) consumer ).bounds = def.getBounds( );
              }

            // Without its own range data, the reused entry's bounds are marked ordered.
            if ( ! hasUnordered )
              {
                RangeIndex a = def.getBounds( );
                if ( a != null )
                  {
                    a.ordered = true;
                  }
              }
            addedToIndex = true;
          }
      }
    else if ( indexedArchiveEntry )
      {
        ArchiveEntry entry = ( ArchiveEntry ) consumer;
        // A known type with no index name simply lends its bounds and type to an archive-entry
        // consumer.
        entry.bounds = def.getBounds( );
        entry.type = def.getType( );
      }

    if ( hasUnordered )
      {
        // New range data is read relative to the current bounds. An archive-entry consumer takes
        // the resulting index directly.
        r = RangeIndex.read( d, def.getBounds( ) );
        if ( indexedArchiveEntry )
          {
            ( ( ArchiveEntry ) consumer ).bounds = r;
          }
      }
    // Placeholder and reused-entry definitions are returned without a further clone. Their bounds
    // are replaced by a clone of the newly read index, if one was read.
    if ( addedToIndex )
      {
        try
          {
            if ( def != null && r != null )
              {
                def.bounds = ( RangeIndex ) r.clone( );
                def.resetBounded( );
              }
          }
        catch ( CloneNotSupportedException e )
          {
          }
        return def;
      }
    try
      {
        // Clones so that the registry definition is never changed by this read. The clone takes
        // its own copy of the newly read bounds.
        def = ( AttributeDef ) def.clone( );
        if ( hasUnordered )
          {
            def.bounds = ( RangeIndex ) r.clone( );
          }
      }
    catch ( CloneNotSupportedException e )
      {
        HelpSetLoader.log( decodeString( "" ) + e, 3 );
      }

    // Clears the active flag for the numeric types. Because of this, type 2 values read this way
    // accept any number rather than only named ones.
    def.resetBounded( );

    return def;
  }

  public static
  AttributeDef readValueFrom( Container2 d, Object consumer, ResourceIndex in )
  {
    // Follows the same steps as readFrom, but the type comes from the container's kind, the index
    // name from an Attribute container, and the range data from its constraint.
    int t = d.getKind( );
    HelpSetLoader.log( decodeString( "" ) + consumer.getClass( ) + decodeString( "" ) + consumer, 0 );
    HelpSetLoader.log( decodeString( "" ) + typeName( t ), 0 );
    boolean hasIndex = d instanceof Attribute;
    String indexName = null;
    if ( hasIndex )
      {
        indexName = ( ( Attribute ) d ).getName( );
        HelpSetLoader.log( decodeString( "" ) + indexName, 0 );
      }
    boolean hasUnordered = d.getConstraint( ) != null;
    RangeIndex r = null;
    AttributeDef def = null;
    if ( typeName( t ) != null )
      {
        def = ( AttributeDef ) in.owner.descriptors.get( typeName( t ) );
      }

    boolean indexedArchiveEntry = consumer instanceof ArchiveEntry;
    boolean addedToIndex = false;
    if ( def == null )
      {
        if ( t != 2 )
          {
            HelpSetLoader.log( decodeString( "" ) + consumer, 3 );
            return null;
          }
        if ( ! hasIndex )
          {
            HelpSetLoader.log( decodeString( "" ) + consumer, 3 );
            return null;
          }
        else
          {
            AttributeDef table = in.getArchiveEntry( indexName );
            if ( table == null )
              {
                HelpSetLoader.log( decodeString( "" ) + indexName + decodeString( "" ) + consumer, 3 );

                Vector v = ( Vector ) in.positions.get( indexName );
                if ( v == null )
                  {
                    v = new Vector( );
                    in.positions.put( indexName, v );
                  }
                v.addElement( consumer );
                def = new AttributeDef( );
                addedToIndex = true;
                def.name = indexName;
                def.label = def.name;
              }
            else
              {
                def = table;
                if ( indexedArchiveEntry )
                  ( ( ArchiveEntry ) consumer ).bounds = def.bounds;
              }
          }
      }
    else if ( hasIndex )
      {
        ArchiveEntry z = in.getArchiveEntry( indexName );
        if ( z == null )
          {
            try
              {
                def = ( AttributeDef ) def.clone( );
                def.label = def.name;
                def.name = indexName;
                if ( def.bounds != null )
                  {
                    def.bounds.ordered = true;
                  }
                if ( indexedArchiveEntry )
                  {
                    ArchiveEntry entry = ( ArchiveEntry ) consumer;
                    entry.bounds = def.getBounds( );
                    entry.type = def.getType( );
                  }
                Object v = in.owner.descriptors.get( indexName );
                if ( v == null )
                  in.owner.descriptors.put( indexName, def );
              }
            catch ( CloneNotSupportedException e )
              {
                HelpSetLoader.log( decodeString( "" ) + e, 3 );
              }
          }
        else
          {
            // The captured base type is forced onto the archive entry, its parent and the clone's
            // owner.
            byte c = def.getType( );

            try
              {
                def = ( AttributeDef ) z.clone( );
              }
            catch ( CloneNotSupportedException e )
              {
                e.printStackTrace( );
              }

            z.parent.type = c;
            z.type = c;
            def.owner.type = c;

            if ( indexedArchiveEntry )
              {
                ( ( ArchiveEntry ) consumer ).bounds = def.getBounds( );
              }

            if ( ! hasUnordered )
              {
                RangeIndex a = def.getBounds( );
                if ( a != null )
                  {
                    a.ordered = true;
                  }
              }
            addedToIndex = true;
          }
      }
    else if ( indexedArchiveEntry )
      {
        ArchiveEntry entry = ( ArchiveEntry ) consumer;
        entry.bounds = def.getBounds( );
        entry.type = def.getType( );
      }

    if ( hasUnordered )
      {
        r = RangeIndex.fromSource( d.getConstraint( ), def.getBounds( ) );
        if ( indexedArchiveEntry )
          {
            ( ( ArchiveEntry ) consumer ).bounds = r;
          }
      }

    if ( addedToIndex )
      {
        try
          {
            if ( def != null && r != null )
              {
                def.bounds = ( RangeIndex ) r.clone( );
              }
            // Here resetBounded runs even when no new range data was read.
            def.resetBounded( );
          }
        catch ( CloneNotSupportedException e )
          {
          }
        return def;
      }
    try
      {
        def = ( AttributeDef ) def.clone( );
        if ( hasUnordered )
          {
            def.bounds = ( RangeIndex ) r.clone( );
          }
      }
    catch ( CloneNotSupportedException e )
      {
        HelpSetLoader.log( decodeString( "" ) + e, 3 );
      }

    def.resetBounded( );
    return def;
  }

  public void resetBounded( ) {
    // Only types 66, 2, 71 and 67 are affected. Other types keep their bounds active.
    if ( this.type != 66 && this.type != 2 && this.type != 71 && this.type != 67 ) {
      return;
    }

    RangeIndex r = this.bounds;
    if ( r == null )
      return;
    this.bounds.active = false;
  }

  /** Maps a syntax code to the type it is stored as, or -1. */
  public static
  byte toTypeCode( int type )  {
    // Several raw codes share a stored type. For example, 64 and 65 both become 2, and 97 and 99
    // both become 64. Any unlisted code becomes -1.
    int type2 = type;
    switch ( type2 )	{
      case 1   : return 6;
      case 64  :
      case 65  : return 2;
      case 66  : return 66;
      case 67  :
      case 68  : return 66;
      case 69  :
      case 70  : return 65;
      case 71  : return 67;
      case 72  : return 70;
      case 96  : return 4;
      case 97  :
      case 99  : return 64;
      case 98  : return 68;
      case 100 : return 3;
      case 101 : return 5;
      default  :
        type2 = -1;
        break;
    }
    return ( byte ) type2;
  }

  /** Return the type name or <code>null</code> */
  public static
  String typeName( int t ) {
    // The high nibble selects a name table and the low nibble indexes it. For example, 67 (0x43)
    // reads APPLICATION_TYPE_NAMES[3] and 96 reads CONSTRUCTED_TYPE_NAMES[0]. Code 1 has a fixed
    // name, and every other code, including 2, gives null.
    if ( ( t & 0xF0 ) == 64 )
      return APPLICATION_TYPE_NAMES[ t & 0xF ];
    if ( ( t & 0xF0 ) == 96 )
      return CONSTRUCTED_TYPE_NAMES[ t & 0xF ];
    if ( t == 1 ) {
      return decodeString( "" );
    }
    if ( HelpSetLoader.debug ) {
      System.err.println( decodeString( "" ) + t + decodeString( "" ) );
    }
    return null;
  }

  /**
   *  Copies the bounds as well; an archive entry takes the bounds of its root.
   */
  public Object clone( ) throws CloneNotSupportedException {
    // The shallow copy shares name, label and owner with the source, so only the bounds are
    // replaced with clones.
    AttributeDef z = ( AttributeDef ) super.clone( );
    if ( this instanceof ArchiveEntry ) {
      // An archive entry's clone takes a copy of the root's bounds, not its own, and its type is
      // resolved through getType.
      RangeIndex h = getRoot( ).bounds;
      if ( h != null ) {
        z.bounds = ( RangeIndex ) h.clone( );
      }
      z.type = z.getType( );
      return z;
    }

    if ( bounds != null ) {
      z.bounds = ( RangeIndex ) bounds.clone( );
    }

    return z;
  }

  public
  String hexToDecimal( String hex ) throws AddressFormatException  {

    // Every character is validated before any conversion, so one bad character fails the whole
    // string.
    long d = 0;
    char c = ( char ) 0;
    int l = hex.length( );
    int k = 0;
    while ( k < l )	{
      char hc = hex.charAt( k );
      if ( ( hc < '0' || hc > '9' ) && ( hc < 'a' || hc > 'f' ) && ( hc < 'A' || hc > 'F' ) ) {
        throw new AddressFormatException( decodeString( "" ) );
      }
      k++;
    }
    int cnt = l - 1;
    while ( cnt >= 0 ) {
      c = hex.charAt( cnt );
      if ( c == '0' ) {
        c = 0;
      }
      if ( c == '1' ) {
        c = 1;
      }
      if ( c == '2' ) {
        c = 2;
      }
      if ( c == '3' ) {
        c = 3;
      }
      if ( c == '4' ) {
        c = 4;
      }
      if ( c == '5' ) {
        c = 5;
      }
      if ( c == '6' ) {
        c = 6;
      }
      if ( c == '7' ) {
        c = 7;
      }
      if ( c == '8' ) {
        c = 8;
      }
      if ( c == '9' ) {
        c = 9;
      }
      if ( c == 'a' || c == 'A' ) {
        c = 10;
      }
      if ( c == 'b' || c == 'B' ) {
        c = 11;
      }
      if ( c == 'c' || c == 'C' ) {
        c = 12;
      }
      if ( c == 'd' || c == 'D' ) {
        c = 13;
      }
      if ( c == 'e' || c == 'E' ) {
        c = 14;
      }
      if ( c == 'f' || c == 'F' ) {
        c = 15;
      }
      // Each digit is weighted by a power of 16 that grows from the right. For example, "1A" gives
      // 10×1 + 1×16 = 26. An empty string gives "0".
      d += c * Math.pow( 16, l - cnt - 1 );
      cnt--;
    }
    return String.valueOf( d );
  }

  public
  String binaryToDecimal( String binary ) throws AddressFormatException {

    // Reads the digits from the right, adding 2 raised to each position that holds a 1. For
    // example, "101" gives 5. Any character other than 0 or 1 throws, and an empty string gives
    // "0".
    long d = 0;
    int l = binary.length( );
    int cnt = l - 1;
    while ( cnt >= 0 ) {
      char c = binary.charAt( cnt );
      if ( c == '1' ) {
        d += Math.pow( 2, l - cnt - 1 );
      } else if ( c != '0' ) {
        throw new AddressFormatException( decodeString( "" ) );
      }
      cnt--;
    }
    return String.valueOf( d );
  }

  // XOR with a repeating five-value key
  private static String decodeString( String message ) {
    // Each character is changed on its own, so the output always has the same length as the input,
    // and applying the method twice restores the input.
    char[ ] charArray = message.toCharArray( );
    for ( int i = 0; i < charArray.length; i++ ) {
      int key;
      switch ( i % 5 ) {
        case 0:
          key = 114;
          break;
        case 1:
          key = 125;
          break;
        case 2:
          key = 81;
          break;
        case 3:
          key = 112;
          break;
        default:
          key = 18;
          break;
      }
      charArray[ i ] = ( char ) ( charArray[ i ] ^ key );
    }
    return new String( charArray );
  }

}
