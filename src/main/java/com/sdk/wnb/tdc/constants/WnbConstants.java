/*
 * Holds shared string constants only; the class has no state or behaviour.
 */
package com.sdk.wnb.tdc.constants;

public class WnbConstants {
	/** Tab tag of the "what's new" tab in the user info screen. */
	public static final String WHAT_NEW = "what_new";
}
