package com.fenrozo.util.license;

/** Represents an 8 bit character value together with its
 *  individual bits.
 *
 * Groups of BitChar values are combined with XOR to
 * encode data.
 */
public final class BitChar
   implements Comparable
   {
   private BitChar( char ch )
      {
      value = ch;

      if ( Character.isISOControl( value ) )
	;

	
    // put contrived value in 8 bits for XOR purposes
      code = ch;
      code &= 0xFF;

      bitChars = new char[ 8 ];
      bitValues = new int[ 8 ];

      int x = code;

      for ( int i = 7; i >= 0; i-- )
	 {
	 bitValues[ i ] = x & 1;	// get low bit
	 bitChars[ i ] = (char)bitValues[ i ];
	 bitChars[ i ] += '0';		// make it nicely visible
	 x >>>= 1;			// shift logical
	 }

      String bits = new String( bitChars );
      }		/* method */

   public static BitChar[] fromString( String str )
      {
      if ( str == null )
	 return( new BitChar[ 0 ] );

      char[] chs = str.toCharArray();
      BitChar[] data = new BitChar[ chs.length ];

      for ( int i = 0; i < chs.length; i++ )
	 data[ i ] = new BitChar( chs[ i ] );

      return( data );
      }		/* method */

   public static int[] xorCodes( BitChar[] data, BitChar[] key )
      {
      int[] xa = new int[ data.length ];

      if ( data == null || data.length == 0 )
	 return( xa );

      if ( key == null || key.length == 0 )
	 key = fromString( "gogogo" );

      int keyLength = key.length;

      for ( int i = 0; i < xa.length; i++ )
	 {
	 int keyIndex = i % keyLength;
	 xa[ i ] = data[ i ].code ^ key[ keyIndex ].code;
	 }

      return( xa );
      }		/* method */

   @Override
   public final int compareTo( Object object )
      {
      BitChar that = (BitChar)object;
      BitChar thiz = this;
      int result = this.code - that.code;
      return( result );
      }

   private char value;
   private int code;
   private char[] bitChars;
   private int[] bitValues;
   }	/* class */
