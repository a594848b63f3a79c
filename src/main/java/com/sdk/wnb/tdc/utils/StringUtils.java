/*
 * String checks that take null, and an email format test.
 */
package com.sdk.wnb.tdc.utils;

import java.util.regex.Pattern;

public class StringUtils {
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** true for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** Null-safe: two nulls are equal. */
	public static boolean isNotEqual(String a, String b) {
		// Example: (null, "") gives true, (null, null) false.
		return a == null ? b != null : !a.equals(b);
	}

	public static boolean isGoodEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
