/*
 * Picks a directory for files: the context from SettingsHelper may be null, and then, as when
 * external files are unavailable, a folder under external storage is used.
 */
package com.sdk.wnb.tdc.utils;

import android.content.Context;
import android.os.Environment;

import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.File;

public class FileHelper {
	/**
	 * Writable directory for camera output: the app's external files dir, or <external storage>/wnb
	 * when that is unavailable. Created if missing.
	 */
	public static File getBasePath() {
		Context context = SettingsHelper.getInstance().getApplicationContext();
		File dir = context != null ? context.getExternalFilesDir(null) : null;
		if (dir == null) {
			dir = new File(Environment.getExternalStorageDirectory(), "wnb");
		}
		dir.mkdirs();
		return dir;
	}
}
