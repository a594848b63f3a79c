/*
 * Shows one member's profile across four tabs: base info, recent updates, comments and badges. The
 * "memberid" extra from the launching intent is saved under the same key in the private
 * preferences file "memberid" before any tab is built. The info tab is shown first.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sdk.wnb.tdc.constants.WnbConstants;

public class TabBarOfUserInfoMainActivity extends TabActivity {
	public final int TAB_MY_TASK = 0;
	public final int TAB_PUBLIC_TASK = 1;
	public final int TAB_PUBLISH_TASK = 2;
	public final int TAB_MY_MESSAGE = 3;
	public final int TAB_ACCOUNT_SET = 4;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_display_info);
		intent = getIntent();
		if(intent!=null){
			// getStringExtra gives null when the extra is absent, and that value is stored as it
			// is.
			String memberid = intent.getStringExtra("memberid");
			SharedPreferences sharedPreferences = getSharedPreferences("memberid", MODE_PRIVATE);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putString("memberid", memberid);
			// commit writes synchronously, so the id is stored before addTab starts the first
			// tab's activity.
			edit.commit();
		}
		setUpTab(UserInfoDisplayActivity.class, "user_info",
				R.drawable.base_info_selector, R.string.account_main_top_name);
		// The updates tab's tag comes from WnbConstants.WHAT_NEW instead of a literal.
		setUpTab(UserInfoWhatNewActivity.class, WnbConstants.WHAT_NEW,
				R.drawable.waht_new_selector, R.string.user_dynameic);
		setUpTab(UserInfoCommentActivity.class, "user_comment",
				R.drawable.comment_selector, R.string.user_comment);
		setUpTab(UserInfoBageActivity.class, "user_badge",
				R.drawable.badge_selector, R.string.user_huizhang);
		getTabHost().getTabWidget().setDividerDrawable(null);
		getTabHost().setCurrentTabByTag("user_info");
	}

	private void setUpTab(Class<? extends Activity> activityClass,
			String tabTitle, int resId, int stringId) {
		// Every indicator uses the tab_indicator layout with the given icon and title.
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
				null);
		ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
		iv.setImageResource(resId);
		((TextView) view.findViewById(R.id.title)).setText(stringId);
		Intent intent = new Intent(this, activityClass);
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabTitle)
				.setIndicator(view).setContent(intent);
		getTabHost().addTab(tabSpec);
	}

}
