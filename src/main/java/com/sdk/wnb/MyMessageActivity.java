/*
 * Shows four message rows, each with a badge of unread counts that SXDao gives for one wnbtype,
 * and opens MyMessageTypeActivity for the type of the tapped row. Counts are reread on every
 * resume and whenever one of the ACTIONS broadcasts arrives; the receiver listens only between
 * onResume and onPause.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.tdc.model.WnbUserInfo;
import com.sdk.wnb.tdc.settings.SettingsHelper;

/**
 * 消息中心：私信、我发布的、我申请的、评论四类，各显示未读数
 */
public class MyMessageActivity extends Activity implements View.OnClickListener {

	/** wnbtype "1".."4" 的行与未读数 */
	private static final String[] TYPES = { "1", "2", "3", "4" };
	/**
	 * TYPES, ROWS and BADGES are matched by index: the count for TYPES[i] goes into BADGES[i], and
	 * a tap on ROWS[i] opens TYPES[i].
	 */
	private static final int[] ROWS = { R.id.mysixin, R.id.mycreate, R.id.myapply, R.id.mymsg };
	private static final int[] BADGES = { R.id.iv4, R.id.iv2, R.id.iv1, R.id.iv3 };
	private static final String[] ACTIONS = { "sixin_activity_receive_msg_refresh_count_sixin",
			"sixin_activity_receive_msg_refresh_count_create",
			"sixin_activity_receive_msg_refresh_count_apply",
			"sixin_activity_receive_msg_refresh_count_message" };

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshCounts();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_layout);
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntentFilter filter = new IntentFilter();
		for (String action : ACTIONS) {
			filter.addAction(action);
		}
		registerReceiver(receiver, filter);
		// Counts are reread here because broadcasts sent while the screen was paused were not
		// received.
		refreshCounts();
	}

	@Override
	protected void onPause() {
		unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ROWS.length; i++) {
			if (v.getId() == ROWS[i]) {
				Intent intent = new Intent(this, MyMessageTypeActivity.class);
				intent.putExtra("wnbtype", TYPES[i]);
				startActivity(intent);
				return;
			}
		}
	}

	private void refreshCounts() {
		WnbUserInfo user = SettingsHelper.getInstance().getWnbUserInfo();
		String me = user == null ? "" : user.getMemberid();
		SXDao dao = new SXDao(this);
		try {
			for (int i = 0; i < TYPES.length; i++) {
				long count = dao.countUnread(TYPES[i], me);
				TextView badge = (TextView) findViewById(BADGES[i]);
				// A zero count hides the badge; any other count shows it with the number.
				badge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
				badge.setText(String.valueOf(count));
			}
		} finally {
			// Closed in finally, so a failed count query does not leave the DAO open.
			dao.close();
		}
	}
}
