/*
 * Order-insensitive comparison of two string arrays.
 */
package com.sdk.wnb.tdc.utils;

import java.util.Arrays;

public class DataUtils {
	/** true when a and b hold the same values, in any order (two nulls are equal). */
	public static boolean judgeArrayContentIsEqual(String[] a, String[] b) {
		if (a == null || b == null) {
			return a == b;
		}
		if (a.length != b.length) {
			return false;
		}
		// Sorting copies leaves the callers' arrays as they were; duplicates count, so {a,a}
		// differs from {a,b}.
		String[] x = a.clone();
		String[] y = b.clone();
		Arrays.sort(x);
		Arrays.sort(y);
		return Arrays.equals(x, y);
	}
}
