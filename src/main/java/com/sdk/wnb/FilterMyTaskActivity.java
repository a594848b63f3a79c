/*
 * Shows the "my tasks" filter screen and keeps each status toggle stored in
 * MyTaskFilterSharedPreferences. onCreate looks up the views and the launching intent. Each
 * onStart then reads the intent's "flag" extra, shows one of the two toggle groups, restores its
 * toggles from preferences and attaches this activity as their listener. Every toggle change is
 * written to preferences at once. Save returns the launching intent under RESULT_CODE and raises
 * the shared list-refresh flag; back only closes the screen.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.utils.MyTaskFilterSharedPreferences;

/**
 * 筛选我的任务Activity
 * 
 */
public class FilterMyTaskActivity extends Activity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	private Button back;
	private Button submit;
	private MyTaskFilterSharedPreferences sharedPreferences;
	private Intent intent;
	/**
	 * Value of the launching intent's "flag" extra, read again on each start; it decides which
	 * toggle group is shown.
	 */
	private String flag;
	private ToggleButton completed;
	private ToggleButton nothrough;
	private ToggleButton expired;
	private ToggleButton giveup;
	private LinearLayout mycreate;
	private LinearLayout myapply;
	private ToggleButton myapply_apply_fail;
	private ToggleButton myapply_finish;
	private ToggleButton myapply_giveup;
	/**
	 * Result code set when the user saves, sent together with the unchanged launching intent.
	 */
	private static final int RESULT_CODE = 0x1111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytask_screen);
		// Must exist before onStart, because logic reads every toggle's state from it.
		sharedPreferences = new MyTaskFilterSharedPreferences(this);
		findView();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every start, so the toggles are reloaded from preferences each time the screen
		// becomes visible.
		logic();
	}

	private void logic() {
		// intent is assigned in findView during onCreate, which always runs before onStart.
		flag = intent.getStringExtra("flag");
		// "publish" hides the myapply group and restores four toggles, and "apply" hides the
		// mycreate group and restores three. Any other value, null included, leaves both groups
		// visible with no listeners attached.
		if ("publish".equals(flag)) {
			myapply.setVisibility(View.GONE);
			// A toggle counts as checked when its stored value is not "". On the first start the
			// state is set before the listener is attached, so restoring it writes nothing back.
			completed
					.setChecked(!"".equals(sharedPreferences.getCompleted()) ? true
							: false);
			nothrough
					.setChecked(!"".equals(sharedPreferences.getNothrough()) ? true
							: false);
			expired.setChecked(!"".equals(sharedPreferences.getExpired()) ? true
					: false);
			giveup.setChecked(!"".equals(sharedPreferences.getGiveup()) ? true
					: false);
			completed.setOnCheckedChangeListener(this);
			nothrough.setOnCheckedChangeListener(this);
			expired.setOnCheckedChangeListener(this);
			giveup.setOnCheckedChangeListener(this);
		} else if ("apply".equals(flag)) {
			mycreate.setVisibility(View.GONE);
			myapply_apply_fail
					.setChecked(!"".equals(sharedPreferences
							.getMyapply_apply_fail()) ? true : false);
			myapply_finish.setChecked(!"".equals(sharedPreferences
					.getMyapply_finish()) ? true : false);
			myapply_giveup.setChecked(!"".equals(sharedPreferences
					.getMyapply_giveup()) ? true : false);
			myapply_apply_fail.setOnCheckedChangeListener(this);
			myapply_finish.setOnCheckedChangeListener(this);
			myapply_giveup.setOnCheckedChangeListener(this);
		}
	}

	private void findView() {
		intent = getIntent();
		back = (Button) findViewById(R.id.back);
		submit = (Button) findViewById(R.id.save);
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
		completed = (ToggleButton) findViewById(R.id.completed);
		nothrough = (ToggleButton) findViewById(R.id.nothrough);
		expired = (ToggleButton) findViewById(R.id.expired);
		giveup = (ToggleButton) findViewById(R.id.giveup);
		myapply_apply_fail = (ToggleButton) findViewById(R.id.myapply_apply_fail);
		myapply_finish = (ToggleButton) findViewById(R.id.myapply_finish);
		myapply_giveup = (ToggleButton) findViewById(R.id.myapply_giveup);
		mycreate = (LinearLayout) findViewById(R.id.mycreate);
		myapply = (LinearLayout) findViewById(R.id.myapply);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Each case stores a fixed one-letter marker when checked and "" when unchecked, which is
		// the test logic uses to restore the state.
		switch (buttonView.getId()) {
		case R.id.completed:
			completed.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setCompleted("p");
			} else {
				sharedPreferences.setCompleted("");
			}
			break;
		case R.id.nothrough:
			nothrough.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setNothrough("f");
			} else {
				sharedPreferences.setNothrough("");
			}
			break;
		case R.id.expired:
			expired.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setExpired("q");
			} else {
				sharedPreferences.setExpired("");
			}
			break;
		case R.id.giveup:
			giveup.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setGiveup("k");
			} else {
				sharedPreferences.setGiveup("");
			}
			break;
		case R.id.myapply_giveup:
			myapply_giveup.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setMyapply_giveup("k");
			} else {
				sharedPreferences.setMyapply_giveup("");
			}
			break;
		case R.id.myapply_finish:
			myapply_finish.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setMyapply_finish("p");
			} else {
				sharedPreferences.setMyapply_finish("");
			}
			break;
		case R.id.myapply_apply_fail:
			myapply_apply_fail.setChecked(isChecked);
			if (isChecked) {
				sharedPreferences.setMyapply_apply_fail("z");
			} else {
				sharedPreferences.setMyapply_apply_fail("");
			}
			break;

		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// The filters are already in preferences, so saving only returns a result and marks the
		// list for refresh.
		case R.id.save:// 提交
			intent = getIntent();
			setResult(RESULT_CODE, intent);
			SettingsHelper.getInstance().setListRefresh(true);
			finish();
			break;

		// Closes with no result and no refresh flag, but toggle changes made here stay in
		// preferences.
		case R.id.back:// 返回
			finish();
		default:
			break;
		}
	}
}
