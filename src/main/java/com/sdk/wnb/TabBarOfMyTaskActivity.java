/*
 * Nested tab host inside the main "MyTask" tab, with a published-tasks list, an applied-tasks list
 * and a filter button. The filter button opens FilterMyTaskActivity with a flag naming the visible
 * list. When it returns with result code RESULT_CODE, that list is told a filter came back and is
 * reset to page 1. The first tab comes from the "other" extra or from setCurrentTab. On restart
 * the tab follows the parent host's myTaskTabchild.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

public class TabBarOfMyTaskActivity extends TabActivity {

	/**
	 * Stays null unless the "other" extra or a caller of setCurrentTab sets it before onCreate
	 * selects the tab.
	 */
	private String currentTab;
	private Intent comeIntent;
	private Button filterButton;
	/**
	 * Used as the request code and also compared against the result code, so the filter screen
	 * must return this value for a refresh.
	 */
	private static final int RESULT_CODE = 0x1111;

	private View.OnClickListener filterButtonOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent toIntent = new Intent();
			Activity currentActivity = getCurrentActivity();
			// If neither list is showing, the filter screen starts without a "flag" extra.
			if (currentActivity instanceof MyPublishTaskListviewAcitivty) {
				toIntent.putExtra("flag", "publish");
			}else if(currentActivity instanceof MyApplyTaskListviewActivity){
				toIntent.putExtra("flag", "apply");
			}
			toIntent.setClass(TabBarOfMyTaskActivity.this,
					FilterMyTaskActivity.class);
			startActivityForResult(toIntent, RESULT_CODE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_task_main_tab);
		filterButton = (Button) findViewById(R.id.filter_button);
		filterButton.setOnClickListener(filterButtonOnClickListener);
		comeIntent = getIntent();
		if (comeIntent != null && comeIntent.getStringExtra("other") != null) {
			setCurrentTab("myApply");
		}
		setUpTab(MyPublishTaskListviewAcitivty.class, "myPublish",
				R.drawable.my_create_task,R.string.my_publish);
		setUpTab(MyApplyTaskListviewActivity.class, "myApply",
				R.drawable.my_apply_task_tab,R.string.my_apply);
		getTabHost().getTabWidget().setDividerDrawable(null);
		// Needs both tabs added first, since it selects by tag.
		getTabHost().setCurrentTabByTag(getCurrentTab());
	}

	@Override
	protected void onRestart() {
		Log.d("tabdebug", "MyTaskTabBarActivity   onRestart");
		super.onRestart();
		Activity parent = getParent();
		// The parent is TabBarOfMainActivity only when this host sits inside its tab.
		if (parent instanceof TabBarOfMainActivity) {
			String myTaskTabChild = ((TabBarOfMainActivity) parent)
					.getMyTaskTabchild();
			if (myTaskTabChild != null) {
				// Matches the class names stored by the main host. A null or unknown name leaves
				// the tab unchanged.
				if ("MyPublishTaskListviewAcitivty".equals(myTaskTabChild)) {
					getTabHost().setCurrentTabByTag("myPublish");
				} else {
					if ("MyApplyTaskListviewActivity".equals(myTaskTabChild)) {
						getTabHost().setCurrentTabByTag("myApply");
					}
				}
			}
		}
	}

	private void setUpTab(Class<? extends Activity> activityClass,
			String tabTitle, int resId,int stringId) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.my_task_tab_indicator, null);
		TextView tabIcon = (TextView) view.findViewById(R.id.tab_icon);
		tabIcon.setBackgroundResource(resId);
		tabIcon.setText(stringId);
		Intent intent = new Intent(this, activityClass);
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabTitle)
				.setIndicator(view).setContent(intent);
		getTabHost().addTab(tabSpec);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The result code is tested, not the request code.
		if (resultCode == RESULT_CODE) {
			Log.d("tabdebug", "refresh from net ....");
			Activity currentActivity = getCurrentActivity();
			// The list gets setFilterReturn(true) and page 1, so paging starts again under the new
			// filter.
			if (currentActivity instanceof MyPublishTaskListviewAcitivty) {
				((MyPublishTaskListviewAcitivty) currentActivity)
						.setFilterReturn(true);
				((MyPublishTaskListviewAcitivty) currentActivity).setPage(1);
			} else {
				if (currentActivity instanceof MyApplyTaskListviewActivity) {
					((MyApplyTaskListviewActivity) currentActivity)
							.setFilterReturn(true);
					((MyApplyTaskListviewActivity) currentActivity).setPage(1);
				}
			}
		}
	}

	public String getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}

}
