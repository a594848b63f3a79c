/*
 * Every entry point passes its options through toLibrary before calling the library, and turns an
 * IOException into an unchecked exception: IllegalStateException when encoding,
 * IllegalArgumentException when decoding.
 */
package com.sdk.wnb.tdc.utils;

import java.io.IOException;

/**
 * Thin wrapper of net.iharder.Base64 without checked exceptions. Options use the old meaning of
 * bit 8 (DONT_BREAK_LINES); in the library bit 8 is DO_BREAK_LINES, so that bit is flipped.
 */
class Base64Harder {
	private static final int DONT_BREAK_LINES = 8;

	private static int toLibrary(int options) {
		// Example: options 0 reach the library as 8, so lines are broken; 8 reaches it as 0,
		// unbroken; other bits pass unchanged.
		return options ^ DONT_BREAK_LINES;
	}

	static String encodeBytes(byte[] source, int options) {
		try {
			return net.iharder.Base64.encodeBytes(source, toLibrary(options));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static byte[] decode(byte[] source, int off, int len, int options) {
		try {
			return net.iharder.Base64.decode(source, off, len, toLibrary(options));
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	static class OutputStream extends net.iharder.Base64.OutputStream {
		OutputStream(java.io.OutputStream out, int options) {
			super(out, toLibrary(options));
		}
	}
}
