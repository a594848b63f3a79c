/*
 * Shows public tasks as a list tab and a map tab. A switch button flips between them and a filter
 * button opens FliterPublicTaskActivity. isMapShown records which tab is showing. The switch icon
 * always shows the other view: the map icon while the list is showing, and the list icon while the
 * map is showing.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;

public class TabBarOfPublicTaskActivity extends TabActivity {

	private String currentTab;

	private ImageButton switchButton;

	private ImageButton screenButton;
	
	private TabHost tabHost;
	/**
	 * Must match the shown tab. Only the switch button changes it, and it starts false because
	 * onCreate opens the list tab.
	 */
	private boolean isMapShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_public_task);
		tabHost = getTabHost();
		switchButton = (ImageButton) findViewById(R.id.map);
		screenButton = (ImageButton) findViewById(R.id.filter_public_task_button);
		screenButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TabBarOfPublicTaskActivity.this,FliterPublicTaskActivity.class));
			}
		});
		switchButton.setOnClickListener(new View.OnClickListener() {
			
			

			@Override
			public void onClick(View v) {
				// Each click swaps the shown tab, the flag and the icon together, so the three
				// stay in step.
				if(isMapShown){
					isMapShown=false;
					tabHost.setCurrentTabByTag("public_list_task");
					switchButton.setImageDrawable(getResources().getDrawable(R.drawable.map));
				}else{
					tabHost.setCurrentTabByTag("public_map_task");
					isMapShown=true;
					switchButton.setImageDrawable(getResources().getDrawable(R.drawable.map_list));
				}
			}
		});
		// Set before the tabs are added, because onCreate selects the first tab through
		// getCurrentTab.
		currentTab = "public_list_task";
		setUpTab(PublicTaskListActivity.class, "public_list_task",
				R.drawable.my_create_task);
		setUpTab(PublicTaskMapActivity.class, "public_map_task",
				R.drawable.my_apply_task_tab);

		getTabHost().getTabWidget().setDividerDrawable(null);
		getTabHost().setCurrentTabByTag(getCurrentTab());
	}

	private void setUpTab(Class<? extends Activity> activityClass,
			String tabTitle, int resId) {
		// The indicator is the inflated layout as it stands; nothing is written into it.
		View view = LayoutInflater.from(this).inflate(
				R.layout.my_task_tab_indicator, null);

		Intent intent = new Intent(this, activityClass);
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabTitle)
				.setIndicator(view).setContent(intent);
		getTabHost().addTab(tabSpec);
	}

	public String getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}

}
