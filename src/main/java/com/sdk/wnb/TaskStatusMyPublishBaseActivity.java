/*
 * Base screen for a task the current user published, built around the task's bidder. onCreate
 * reads the WnbTask from the intent and opens an SXDao. Subclasses call findView, then initView,
 * which fills in the title, counts and a face image. onResume shows the message count between the
 * task's member and the bidder, and onDestroy closes the DAO. getBider returns the task's Biduser,
 * or null without a task, and the bidder-related actions here all go through it.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sdk.wnb.dao.SXDao;
import com.sdk.wnb.data.task.Biduser;
import com.sdk.wnb.tdc.model.WnbTask;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.PhoneCallUtil;

public class TaskStatusMyPublishBaseActivity extends WnbActivity {
	public TextView taskTitleText,taskStatusText,taskAppltCount,taskCommnetCount,taskStatusDescribe,
	taskStatusTime,titleBarTitle;

	public Intent intent;
	public WnbTask wnbTask;
	public LoaderImageView faceurl;
	public Button right_button;
	public TextView msg_num;
	private SXDao dao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		wnbTask = (WnbTask) intent.getSerializableExtra("WnbTask");
		dao = new SXDao(this);
	}
	public void initView(){
		// Without a task, initView leaves every view untouched.
		if(wnbTask!=null)
		{
		taskTitleText.setText(wnbTask.getTasktitle());
		taskAppltCount.setText(wnbTask.getApplycount());
		taskCommnetCount.setText(wnbTask.getCommentcount());
		if(faceurl!=null){
			// fall back to the task's own face when there is no bidder
			try{
			// When getBider returns null, the getFaceurl call throws, and the catch shows the
			// task's own face instead.
			faceurl.setImageDrawable(getBider().getFaceurl()+"_100.png", 0);
			}catch(Exception e){
				faceurl.setImageDrawable(wnbTask.getFaceurl()+"_100.png", 0);
			}
		}
		}
		
	}
	@Override
	protected void onResume() {
		
		// Unlike the apply-side screen, the superclass runs before the count is read.
		super.onResume();
		if(msg_num!=null)
		{
		// Both the task and its bidder are dereferenced here, so a layout with msg_num needs a
		// bidder present. The pair is queried as the task's member id and then the bidder's member
		// id.
		long unreadCount=dao.search_two_people_send_count(wnbTask.getMemberid(),getBider().getMemberid(),"1",wnbTask.getTaskuuid());
		    msg_num.setText(""+unreadCount);
		}
	}
	public void findView(){
		taskTitleText = (TextView) findViewById(R.id.task_title);
		titleBarTitle = (TextView) findViewById(R.id.title_bar_title);
		taskStatusText = (TextView) findViewById(R.id.task_status);
		taskAppltCount = (TextView) findViewById(R.id.task_appaly_count);
		taskCommnetCount = (TextView) findViewById(R.id.task_comment_number);
		taskStatusDescribe = (TextView) findViewById(R.id.task_status_describe);
		taskStatusTime = (TextView) findViewById(R.id.task_status_time);
		faceurl=(LoaderImageView)findViewById(R.id.faceurl);
		right_button=(Button)findViewById(R.id.right_button);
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
	public void titleBarBackButtonOnClickListener(View view) {
		switch(view.getId()){
		case R.id.left_button:
			finish();
			break;
		}
	}
	public void phoneCall() {
		// Dials the bidder's mobile number, not the task's.
		PhoneCallUtil.phoneCall(this, getBider().getMobile());
	}
	public void contactBiderOnClickListener(View view) {
		switch (view.getId()) {
		case R.id.msg:
			Intent intent = new Intent(this,SiXinActivity_1.class);
			intent.putExtra("from", SettingsHelper.getInstance().getWnbUserInfo().getMemberid());
			// "to" is the bidder's apply member id. My face comes from the task, and the other
			// side's face and name come from the bidder.
			intent.putExtra("to", getBider().getApplymemberid());
			intent.putExtra("taskuuid", wnbTask.getTaskuuid());
			intent.putExtra("myfaceurl",wnbTask.getFaceurl());
			intent.putExtra("yourfaceurl", getBider().getFaceurl());
			intent.putExtra("myname", SettingsHelper.getInstance().getWnbUserInfo().getNickname());
			intent.putExtra("yourname", getBider().getNickname());
			intent.putExtra("tasktitle", wnbTask.getTasktitle());
			startActivity(intent);
			break;
		case R.id.dialog_bider:
			phoneCall();
			break;
		}
	}
	protected void onDestroy() {
		super.onDestroy();
		if(dao!=null)
		{
			dao.close();
		}
		
	}
	
	public void toUserinfoMainTabBarActivity(View view) {
		// Null views and views with id 0 are ignored.
		if(view != null && view.getId() != 0){
			switch(view.getId()){
			case R.id.faceurl:
				Intent userInfoIntent = new Intent();
				Biduser biduser = getBider();
				// Without a bidder, tapping the face does nothing.
				if(biduser!=null){
					String memberid = biduser.getMemberid();
					userInfoIntent.putExtra("memberid", memberid);
					userInfoIntent.setClass(this, TabBarOfUserInfoMainActivity.class);
					startActivity(userInfoIntent);
				}
				break;
			}
		}
	}
	/**
	 * Returns null when no task was passed, so callers must check the result or risk a null
	 * dereference.
	 */
	private Biduser getBider(){
		
		if(wnbTask!=null)
		{
			return wnbTask.getBiduser();	
		}
		return null;
	}
}
