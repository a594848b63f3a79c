/*
 * Each onResume creates and registers a new MyReceiver, and each onPause unregisters it, so the
 * two calls must stay paired; broadcasts sent while the screen is paused are lost.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.sdk.wnb.tdc.settings.SettingsHelper;

/**
 * Base of the chat screen: while visible it receives "sixin_activity_receive_msg" broadcasts
 * and hands them to update().
 */
public class SuperActivity extends Activity {
	private MyReceiver myReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Gives the shared SettingsHelper the application context rather than this activity,
		// before subclasses use it.
		SettingsHelper.getInstance().setApplicationContext(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter("sixin_activity_receive_msg");
		registerReceiver(myReceiver, filter);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(myReceiver);
		super.onPause();
	}

	/** called with each received broadcast; subclasses override it */
	protected void update(Context context, Intent intent) {
	}

	public class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs update on the main thread for each matching broadcast; the base update does
			// nothing.
			update(context, intent);
		}
	}
}
