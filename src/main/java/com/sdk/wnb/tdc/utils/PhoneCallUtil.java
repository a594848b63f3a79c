/*
 * Starts a call straight away instead of opening the dialer; only null and empty numbers are
 * skipped.
 */
package com.sdk.wnb.tdc.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneCallUtil {
	/** Dials mobile at once (ACTION_CALL needs the CALL_PHONE permission); an empty number does nothing. */
	public static void phoneCall(Context context, String mobile) {
		if (StringUtils.isEmpty(mobile)) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + mobile));
		// Starting an activity from a context that is not an Activity needs
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
