/*
 * Reads the running app's versionName; NameNotFoundException is passed on to the caller.
 */
package com.sdk.wnb.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class Config {
	/** versionName of this app's own package. */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}
}
