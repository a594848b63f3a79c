/*
 * Shows the fixed "待聘用" waiting-for-hire state for a task the user applied to. The applicant block
 * is filled from the logged-in user's profile and from the task's apply message, apply time and
 * price.
 */
package com.sdk.wnb;

import android.os.Bundle;
import android.util.Log;

import com.sdk.wnb.tdc.settings.SettingsHelper;

/**
 * 任务监督员任务状态--待聘用状态（我应征的任务）
 */
public class PrivateTaskWaitEmploy extends TaskStatusMyApplyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_wait_employ);
		this.findView();
		this.initView();
		
		// 任务状态
		wnbTask.getTaskstatus();
		
		// The label is always "待聘用" here; the task's status value is not used to choose it.
		taskStatusText.setText("待聘用");
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
		taskStatusDescribe.setText("您已应征该任务，请耐心等待对方选择。");
		
		// 应征信息
		String nickname = SettingsHelper.getInstance().getWnbUserInfo().getNickname();
		String applyMsg = wnbTask.getApplycons();
		// The applicant name comes from SettingsHelper's current user info, not from wnbTask.
		appalyer.setText(nickname);
		Log.d("dev_user", "wnbTask.getApplytime():" + wnbTask.getApplytime());
		task_comment_time_text.setText(wnbTask.getApplytime());
		applyerMsgText.setText(applyMsg);
		bid_price.setText(wnbTask.getApplyprice());
	}
}
