/*
 * Builds one full-size image page per entry of PAGES and shows them in a ViewPager through
 * TaskLabelPageViewAdapter; the last page is the only one that reacts to a tap, and that tap calls
 * end().
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sdk.wnb.tdc.container.TaskLabelPageViewAdapter;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.UserPref;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用引导：滑动翻页，点最后一页结束。未登录（从启动页来）时进入登录，否则（从账号设置来）关闭
 */
public class GuideActivity extends Activity {

	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3,
			R.drawable.guide_4, R.drawable.guide_5, R.drawable.guide_6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		List<View> pages = new ArrayList<View>();
		for (int page : PAGES) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(page);
			pages.add(iv);
		}
		// Only the last image gets a listener, so taps on earlier pages do nothing and the user
		// must swipe to the end.
		pages.get(pages.size() - 1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				end();
			}
		});
		((ViewPager) findViewById(R.id.viewpager)).setAdapter(new TaskLabelPageViewAdapter(pages));
	}

	private void end() {
		// The flag is cleared before the login check, so it is stored on both paths out of this
		// screen.
		new UserPref(this).setIsShow(false);
		if (SettingsHelper.getInstance().getWnbUserInfo() == null) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		finish();
	}
}
