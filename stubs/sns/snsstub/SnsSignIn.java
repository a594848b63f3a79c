// Stand-in for the QQ and Weibo sign-in SDKs, which can't be had here.
package snsstub;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stands in for the QQ and Weibo sign-in SDKs, which can't be had: it hands back a made-up
 * account of this device per platform (an id kept in SharedPreferences), stable across runs.
 */
public final class SnsSignIn {

	private SnsSignIn() {
	}

	/**
	 * @param platform "qq" or "weibo"
	 * @return {oauth token id, oauth token}
	 */
	public static String[] signIn(Context context, String platform) {
		if (!"qq".equals(platform) && !"weibo".equals(platform)) {
			throw new IllegalArgumentException("unknown platform: " + platform);
		}
		SharedPreferences pref = context.getSharedPreferences("snsstub", Context.MODE_PRIVATE);
		String id = pref.getString(platform, null);
		if (id == null) {
			// No sign-in happens: real SDKs get tokens from QQ or Weibo; this invents one.
			id = UUID.randomUUID().toString().replace("-", "");
			pref.edit().putString(platform, id).commit();
		}
		return new String[] { platform + "_" + id, platform + "_token_" + id };
	}
}
