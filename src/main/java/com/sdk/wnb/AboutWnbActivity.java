/*
 * Shows the application name with its version on an about screen, with a back control that simply
 * closes the screen.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sdk.wnb.utils.Config;

/**
 * 关于：显示应用名与版本
 */
public class AboutWnbActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutwnb_layout);
		TextView info = (TextView) findViewById(R.id.info);
		// Config.getVersionName can throw NameNotFoundException; in that case only the name is
		// shown, without the " V" suffix.
		try {
			info.setText(getString(R.string.app_name) + " V" + Config.getVersionName(this));
		} catch (PackageManager.NameNotFoundException e) {
			info.setText(R.string.app_name);
		}
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
