/*
 * Shows the badge screen, where three badge images appear or hide according to values read from
 * BagePref, and the back image closes the screen.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sdk.wnb.utils.BagePref;

public class UserInfoBageActivity extends Activity implements
		View.OnClickListener {
	private ImageView mobilev, apply, complete, back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybage_layout);
		mobilev = (ImageView) findViewById(R.id.mobilev);
		apply = (ImageView) findViewById(R.id.apply);
		complete = (ImageView) findViewById(R.id.complete);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		BagePref pref = new BagePref(this);
		// The apply badge shows for any stored value except "0", including null, since
		// "0".equals(null) is false.
		if (!"0".equals(pref.getApply())) {
			apply.setVisibility(View.VISIBLE);
		} else {
			apply.setVisibility(View.GONE);
		}
		// The mobile badge shows only for exactly "y", so null or any other value hides it.
		if ("y".equals(pref.getMobilev())) {
			mobilev.setVisibility(View.VISIBLE);
		} else {
			mobilev.setVisibility(View.GONE);
		}
		// Same rule as apply: anything except "0" shows the complete badge.
		if (!"0".equals(pref.getComplete())) {
			complete.setVisibility(View.VISIBLE);
		} else {
			complete.setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
	}
}
