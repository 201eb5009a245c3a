/*
 * Computes MD5 hex digests through one lazily created MessageDigest held by a shared instance.
 * hash encodes text with the platform default charset and returns 32 lowercase hex characters.
 */
package com.fenrozo.util.license;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Singleton implementation of the JDK messagedigest/Md5
 */
public final class Md5Hasher{
	private MessageDigest digest = null;

	private static Md5Hasher instance = null;

	private static final char[] hexDigits = {
		'0', '1', '2', '3', '4', '5', '6', '7',
		'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	private Md5Hasher() throws NoSuchAlgorithmException	{
		digest = MessageDigest.getInstance("MD5");
	}

	private static Md5Hasher getInstance() throws NoSuchAlgorithmException {
		if (instance == null) 
			instance = new Md5Hasher();
		return( instance );
	}



	public static String hash(String text) throws NoSuchAlgorithmException {
		byte[] original = text.getBytes();

		getInstance(); // now have instance
		Md5Hasher me = Md5Hasher.getInstance();
		MessageDigest algorithm = me.digest;
		// digest() also resets the shared MessageDigest for the next call.
		algorithm.update( original, 0, original.length );
		byte[] digestArray = algorithm.digest();

		StringBuilder buff = new StringBuilder();

		for ( int i = 0; i < digestArray.length; i++ ) {
			// Masking makes the byte unsigned: byte -1 becomes 255, high 15 and low 15, written
			// "ff".
			int high = (digestArray[i] & 0xFF) / 16;
			int low = (digestArray[i] & 0xFF) % 16;

			buff.append( hexDigits[ high ] ).append( hexDigits[ low ] );
		}

		return( buff.toString() );
	}
}
