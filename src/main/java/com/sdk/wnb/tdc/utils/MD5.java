/*
 * Singleton whose calls each take a fresh MessageDigest, so concurrent calls share no digest
 * state.
 */
package com.sdk.wnb.tdc.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	private static final MD5 INSTANCE = new MD5();

	private MD5() {
	}

	public static MD5 getInstance() {
		return INSTANCE;
	}

	/** Hex MD5 of the UTF-8 bytes of s. */
	public String getMD5ofStr(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0-255, so -1 prints as ff; 16 bytes give 32
				// hex digits.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
