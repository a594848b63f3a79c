/*
 * Level-filtered wrappers over android.util.Log that append the calling class and method to each
 * message. The threshold is fixed once, at class load: during the debugging stage VERBOSE lets
 * every call through, and otherwise ASSERT lets only a() through. The one-argument overloads log
 * with an empty tag, and the error methods fold any stack trace into the message text.
 */
package com.sdk.wnb.tdc.utils;

import android.util.Log;

import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ULogUtil {

	/**
	 * Read from SettingsHelper while the class loads, so later changes to the debugging flag are
	 * not seen, and SettingsHelper must already answer on the first log call.
	 */
	private static final int LOG_SWITCH = SettingsHelper.getInstance()
			.isOnDebuggingStage() ? Log.VERBOSE : Log.ASSERT;

	public static void v(final String infoTag, final String info) {
		// The caller lookup runs only after the level check passes, so suppressed calls skip the
		// stack walk.
		if (LOG_SWITCH <= Log.VERBOSE)
			Log.v(infoTag, info + " FROM " + getCallerString());
	}

	public static void d(final String infoTag, final String info) {
		if (LOG_SWITCH <= Log.DEBUG)
			Log.d(infoTag, info + " FROM " + getCallerString());
	}

	public static void i(final String infoTag, final String info) {
		if (LOG_SWITCH <= Log.INFO)
			Log.i(infoTag, info + " FROM " + getCallerString());
	}

	public static void w(final String infoTag, final String info) {
		if (LOG_SWITCH <= Log.WARN)
			Log.w(infoTag, info + " FROM " + getCallerString());
	}

	public static void w(final String infoTag, final String info,
			final Throwable throwable) {
		if (LOG_SWITCH <= Log.WARN)
			Log.w(infoTag, info + " FROM " + getCallerString(), throwable);
	}

	public static void e(final String classTag, final String info,
			final Throwable throwable) {
		if (LOG_SWITCH <= Log.ERROR) {

			String message = info + " FROM " + getCallerString();
			if (throwable != null) {
				// The trace is appended right after the caller text with no separator and is
				// logged as one message.
				message += "stack trace: " + getStackTraceString(throwable);
			}

			Log.e(classTag, message);
		}
	}

	public static void a(final String classTag, final String info) {
		// Both possible thresholds are at most ASSERT, so this always logs, at debug priority.
		if (LOG_SWITCH <= Log.ASSERT)
			Log.d(classTag, info + " FROM " + getCallerString());
	}

	// verbose
	public static void v(final String info) {
		v("", info);
	}

	public static void d(final String info) {
		d("", info);
	}

	public static void i(final String info) {
		i("", info);
	}

	public static void w(final String info) {
		w("", info);
	}

	public static void e(String info) {
		e("", info, null);
	}

	public static void e(Throwable throwable) {
		e("", "", throwable);
	}

	public static void e(String infoTag, Throwable throwable) {
		e(infoTag, "", throwable);
	}

	public static void e(String infoTag, String info) {
		e(infoTag, info, null);
	}

	public static void a(final String info) {
		a("", info);
	}

	/**
	 * @return [Class name], [Function name] of the first caller outside this class
	 */
	private static String getCallerString() {

		// The first loop skips frames up to the first ULogUtil frame, and the second skips every
		// ULogUtil frame after it; the next frame gives text such as "Foo, onCreate", and an empty
		// string is returned if there is none.
		StackTraceElement[] sts = new Throwable().getStackTrace();
		int index = 0;
		for (; index < sts.length; index++) {
			StackTraceElement s = sts[index];
			if (s.getClassName().equals(ULogUtil.class.getName())) {
				break;
			}
		}
		for (; index < sts.length; index++) {
			StackTraceElement s = sts[index];
			String cName = s.getClassName();
			if (!cName.equals(ULogUtil.class.getName())) {

				return cName + ", " + s.getMethodName();
			}
		}

		return "";
	}

	private static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * Sends one message through each overload.
	 */
	public static void test() {
		v("vInfo");
		v("vIndoTag", "vInfo");

		d("Debug info");
		d("Debug what", "a debug info");

		i("Its'a info");
		i("Info log", "info");

		w("warn");
		w("warn info", "it's a warn");
		e("error");
		e(new Throwable("cause a error"));
		e("an error is detected", new Throwable("error"));
		e("Error", "error happens", new Throwable("3 params"));
	}
}
