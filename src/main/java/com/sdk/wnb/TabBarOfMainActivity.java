/*
 * Hosts the five main screens as tabs, opens on the publish tab and shows an unread-message badge
 * on the message tab. A jump to the apply list arrives as the "other" extra at creation. Other
 * jumps arrive through onNewIntent, which stores the intent for onRestart to act on, and onStop
 * clears it. myTaskTabchild passes the wanted child tab to TabBarOfMyTaskActivity, which reads it
 * from its parent. A "main_count" broadcast reloads the badge from SXDao, and back needs two
 * presses within two seconds to finish.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.tdc.settings.SettingsHelper;

public class TabBarOfMainActivity extends TabActivity {
	private Intent intent;
	private Intent newIntent;
	private String myTaskTabchild;
	/**
	 * Time of the back press that last showed the prompt. It starts at 0, so the first press
	 * always prompts.
	 */
	private long exitTime = 0;
	/**
	 * Set only by setUpTabMessage, so the message tab must be added before onCreate reads the
	 * count.
	 */
	private TextView unreadCountText;
	// 未读消息
	private SXDao dao;
	/**
	 * Created in onCreate, registered in onStart and unregistered in onDestroy.
	 */
	private MyReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局
		setContentView(R.layout.main_tab);
		// 获取intent的传值是否从我的申请中响应后者点击事件，跳转到主页
		intent = getIntent();
		receiver = new MyReceiver();
		dao = new SXDao(this);
		// 初始化主页面默认的tab
		String currentTab = "PublishTask";
		// 初始化主页面我的任务的tab图标
		setUpTab(TabBarOfMyTaskActivity.class, "MyTask",
				R.drawable.tab_selector_my_task, R.string.task_list);
		// 初始化主页面附近任务的tab图标
		setUpTab(TabBarOfPublicTaskActivity.class, "PublicTask",
				R.drawable.tab_selector_public_task, R.string.lookstask_title);
		// 初始化主页面发表任务的tab图标
		setUpTab(MainGridActivity.class, "PublishTask",
				R.drawable.tab_selector_publish_task, R.string.create_task_title);
		// 初始化主页面消息的tab图标
		setUpTabMessage(MyMessageActivity.class, "MyMessage",
				R.drawable.tab_selector_my_message, R.string.sixin_title);
		// 初始化主页面我账号设置的tab图标
		setUpTab(AccountSetActivity.class, "AccountSet",
				R.drawable.tab_selector_account_set, R.string.account_set_top_name);
		getTabHost().getTabWidget().setDividerDrawable(null);
		// 跳转到当前默认的tab
		getTabHost().setCurrentTabByTag(currentTab);

		// getCurrentActivity returns the activity of the tab just made current, here the my-task
		// host, whose apply list is then selected.
		if (intent != null && intent.getStringExtra("other") != null) {
			getTabHost().setCurrentTabByTag("MyTask");
			Activity currentActivity = getCurrentActivity();
			// 用于判断跳转我的任务页面里面的申请tab和发布tab
			if (currentActivity instanceof TabBarOfMyTaskActivity) {
				((TabBarOfMyTaskActivity) currentActivity).setCurrentTab("myApply");
				// Its own tabs are already set up, so the apply tab is shown here.
				((TabBarOfMyTaskActivity) currentActivity).getTabHost().setCurrentTabByTag("myApply");
			}
		}

		// A count of 0 hides the badge. Otherwise it shows the number as text, for example 5
		// becomes "5".
		long unreadCount =  dao.search_full_no_count();
		if(unreadCount==0){
			unreadCountText.setVisibility(View.GONE);
		}else{
			unreadCountText.setVisibility(View.VISIBLE);
			unreadCountText.setText(unreadCount+"");
		}
	}

	// 初始化主页面tab页标题和图标
	private void setUpTab(Class<? extends Activity> activityClass,
			String tabTitle, int resId, int stringId) {
		// 加载主页面tab布局
		View view = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
				null);
		// 获取主页面tap图标
		ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
		// 设置tap
		iv.setImageResource(resId);
		// 设置tab的文字
		((TextView) view.findViewById(R.id.title)).setText(stringId);
		// 意图打开当前activity
		Intent intent = new Intent(this, activityClass);
		// 通过tab的名称设置布局
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabTitle)
				.setIndicator(view).setContent(intent);
		// 将tab页和标题添加到当前的activity中
		getTabHost().addTab(tabSpec);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// newIntent is set only by onNewIntent and cleared in onStop, so a restart with no new
		// intent keeps the current tab.
		if (newIntent != null) {
			String stringExtra = newIntent.getStringExtra("flag");
			if (stringExtra != null
					&& "MyTaskTabBarActivity".equals(stringExtra)) {
				getTabHost().setCurrentTabByTag("MyTask");
				// The "Activity" extra names the child list that TabBarOfMyTaskActivity.onRestart
				// selects through getMyTaskTabchild.
				myTaskTabchild = newIntent.getStringExtra("Activity");
			} else {
				// 当主页面在附近任务页面时
				if (stringExtra != null
						&& "TabBarOfPublicTaskActivity".equals(stringExtra)) {
					// 跳转到附近任务页面
					getTabHost().setCurrentTabByTag("PublicTask");
					// Sets the shared list-refresh flag in SettingsHelper along with the switch to
					// the nearby tab.
					SettingsHelper.getInstance().setListRefresh(true);
				}
			}
		}
	}

	// 初始化主页面tab页标题和图标
	private void setUpTabMessage(Class<? extends Activity> activityClass,
			String tabTitle, int resId, int stringId) {
		// 加载主页面tab布局
		View view = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator_message, null);
		// 获取主页面tap图标
		ImageView iv = (ImageView) view.findViewById(R.id.tab_icon);
		// Kept in a field so onCreate and MyReceiver can update the badge later.
		unreadCountText = (TextView) view.findViewById(R.id.message_msg_num);
		// 设置tap
		iv.setImageResource(resId);
		// 设置tab的文字
		((TextView) view.findViewById(R.id.title)).setText(stringId);

		// Shown at first; onCreate hides it again once the count turns out to be 0.
		unreadCountText.setVisibility(View.VISIBLE);
		// 意图打开当前activity
		Intent intent = new Intent(this, activityClass);
		// 通过tab的名称设置布局
		TabHost.TabSpec tabSpec = getTabHost().newTabSpec(tabTitle)
				.setIndicator(view).setContent(intent);
		// 将tab页和标题添加到当前的activity中
		getTabHost().addTab(tabSpec);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		   IntentFilter intentFilter=new IntentFilter();
		   intentFilter.addAction("main_count");
		   registerReceiver(receiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		this.setIntent(intent);
		newIntent = this.getIntent();
	}

	public String getMyTaskTabchild() {
		return myTaskTabchild;
	}

	public void setMyTaskTabchild(String myTaskTabchild) {
		this.myTaskTabchild = myTaskTabchild;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Clearing here means only an intent received since the last stop drives onRestart.
		newIntent = null;
	}
	
	 @Override
	    public boolean dispatchKeyEvent(KeyEvent event) {
	        // 判断按下键值只是一个触发条件，这个地方是拦截虚拟键的back来控制代码块
	        boolean dispatch;
	        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK){ 
	            // For example, a first press at 10000 ms prompts and stores 10000. A second at
	            // 11500 ms is 1500 ms later, not over 2000, so the activity finishes.
	            if ((System.currentTimeMillis() - exitTime) > 2000){ 
	                Toast.makeText(TabBarOfMainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();                                
	                exitTime = System.currentTimeMillis(); 
	            } else { 
	                finish(); 
	            } 
	            // Both back presses are consumed; every other event goes to the default dispatch.
	            return true; 
	        }else{
	            dispatch = super.dispatchKeyEvent(event);
	        }
	        return dispatch;
	    }

	   class MyReceiver extends BroadcastReceiver {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Repeats onCreate's badge rule with a fresh count from SXDao.
					if(intent.getAction().equals("main_count")){
						long  unreadCount = dao.search_full_no_count();
						if(unreadCount==0){
							unreadCountText.setVisibility(View.GONE);
						}else{
							unreadCountText.setVisibility(View.VISIBLE);
							unreadCountText.setText(unreadCount+"");
						}
						
					} 
				}
			}
	
}
