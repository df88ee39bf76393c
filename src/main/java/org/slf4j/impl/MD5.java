/*
 * Hashes text to a hex MD5 string.
 */
package org.slf4j.impl;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 *
 */
public class MD5 {

	/**
	 * The MD5 of text (UTF-8) as 32 lowercase hex digits.
	 */
	public static String GetMD5Code(String text){
		try{
			byte[] digest=MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			// BigInteger(1, digest) reads the digest as a positive number, and %032x zero-pads it,
			// so a digest with leading zero bytes still gives 32 digits.
			return String.format("%032x",new BigInteger(1,digest));
		}catch(NoSuchAlgorithmException e){
			throw new IllegalStateException(e);
		}
	}

}
