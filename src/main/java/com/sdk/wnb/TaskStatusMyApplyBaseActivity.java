/*
 * Base screen for a task the current user applied to. Subclasses set the layout and call findView,
 * then initView, to bind the views and fill in the title, counts and face image. onCreate reads
 * the WnbTask from the intent, caches the user's nickname and opens an SXDao. onResume uses the
 * SXDao to show a message count for this task's conversation, and onDestroy closes it. Click
 * handlers open the task detail, open a private message screen with the task's owner, dial the
 * task's mobile number, or close the screen.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.PhoneCallUtil;

public abstract class TaskStatusMyApplyBaseActivity extends WnbActivity {

	/**
	 * These views stay null until findView runs, so initView must be called after findView.
	 */
	protected TextView taskTitleText,taskStatusText,taskAppltCount,taskCommnetCount,taskStatusDescribe,
	taskStatusTime,titleBarTitle,appalyer,applyerMsgText,bid_price,task_comment_time_text;
	protected Intent intent;
	protected WnbTask wnbTask;
	protected Button right_button;
	protected LinearLayout biderMsgLayout;
	protected String nickName;
	protected LoaderImageView faceurl;
	protected TextView msg_num;
	protected SXDao dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		// initView, onResume and the click handlers use the task without a null check, so the
		// launching intent must carry this extra.
		wnbTask = (WnbTask) intent.getSerializableExtra("WnbTask");
		// Needs user info already loaded in SettingsHelper, otherwise getNickname is called on its
		// result at creation.
		nickName=SettingsHelper.getInstance().getWnbUserInfo().getNickname();
		// The DAO opened here serves the count in onResume and is closed in onDestroy.
		dao = new SXDao(this);
	}

	public void initView(){
		titleBarTitle.setText("我应征的");
		taskTitleText.setText(wnbTask.getTasktitle());
		taskAppltCount.setText(wnbTask.getApplycount());
		taskCommnetCount.setText(wnbTask.getCommentcount());
		// The image view is null when the subclass layout has no R.id.faceurl, and then no image
		// is loaded.
		if(faceurl!=null){
			// The thumbnail name is the face URL with "_100.png" appended, so "abc" becomes
			// "abc_100.png".
			faceurl.setImageDrawable(wnbTask.getFaceurl()+"_100.png",0);
		}
	}
	public void findView(){
		taskTitleText = (TextView) findViewById(R.id.task_title);
		titleBarTitle = (TextView) findViewById(R.id.title_bar_title);
		taskStatusText = (TextView) findViewById(R.id.task_status);
		taskAppltCount = (TextView) findViewById(R.id.task_appaly_count);
		taskCommnetCount = (TextView) findViewById(R.id.task_comment_number);
		taskStatusDescribe = (TextView) findViewById(R.id.taskStatusDescribe);
		taskStatusTime = (TextView) findViewById(R.id.task_status_time);
		task_comment_time_text = (TextView) findViewById(R.id.task_comment_time_text);
		
		
		
		biderMsgLayout = (LinearLayout) findViewById(R.id.bider_msg_layout);
		appalyer = (TextView) findViewById(R.id.appalyer);
		bid_price = (TextView) findViewById(R.id.bid_price);
		applyerMsgText = (TextView) findViewById(R.id.applyer_msg);
		
		faceurl=(LoaderImageView)findViewById(R.id.faceurl);
		
		// msg_num is null when the layout has no such view, and onResume then skips the count
		// query.
		msg_num=(TextView)findViewById(R.id.msg_num);
	}
	public void taskDetailOnClickListener(View view){
		switch(view.getId()){
		case R.id.task_detail_layout:
			Intent intent = new Intent();
			intent.putExtra("WnbTask", wnbTask);
			intent.setClass(this, PublicTaskDetailActivityX.class);
			startActivity(intent);
			break;
		}
	}
	private void phoneCall() {
		PhoneCallUtil.phoneCall(this, wnbTask.getMobile());
	}
	@Override
	protected void onResume() {
		if(msg_num!=null)
		{
			// Counts messages between the current member and the task's member id for this task's
			// uuid, filtered by "1", and shows the number as text.
			long unreadCount=dao.search_two_people_send_count(SettingsHelper.getInstance().getWnbUserInfo().getMemberid(),
					wnbTask.getMemberid(),"1",wnbTask.getTaskuuid());
		    msg_num.setText(""+unreadCount);
		}
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(dao!=null)
		{
			dao.close();
		}
	}
	public void contactBiderOnClickListener(View view){
		switch (view.getId()) {
		case R.id.msg:
			// The message screen gets the current user as "from" and the task's taskmemberid as
			// "to", plus both faces and names so it can label each side.
			Intent intent = new Intent(this,SiXinActivity_1.class);
			intent.putExtra("from", SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
			intent.putExtra("to", wnbTask.getTaskmemberid());
			intent.putExtra("taskuuid", wnbTask.getTaskuuid());
			intent.putExtra("myfaceurl",SettingsHelper.getInstance().getWnbUserInfo().getFaceurl());
			intent.putExtra("yourfaceurl", wnbTask.getFaceurl());
			intent.putExtra("myname", SettingsHelper.getInstance().getWnbUserInfo().getNickname());
			intent.putExtra("yourname", wnbTask.getNickname());
			intent.putExtra("tasktitle", wnbTask.getTasktitle());
			
			startActivity(intent);
			break;
		case R.id.dialog_bider:
			// Dials the task's mobile number through PhoneCallUtil.
			phoneCall();
			break;
		}
	}
	public void titleBarBackButtonOnClickListener(View view) {
		switch(view.getId()){
		case R.id.left_button:
			finish();
			break;
		}
	}
}
