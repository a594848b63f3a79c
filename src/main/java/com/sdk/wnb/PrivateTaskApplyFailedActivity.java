/*
 * Shows a status page for a task the member applied for, using the task and views set up by the
 * inherited findView and initView. When the status is "z", it sets the give-up background along
 * with the application-failed label and description.
 */
package com.sdk.wnb;

import android.os.Bundle;

public class PrivateTaskApplyFailedActivity extends TaskStatusMyApplyBaseActivity {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_apply_failed);
		findView();
		initView();
		
		String taskStatusString = wnbTask.getTaskstatus();
		if(taskStatusString != null){
			if("z".equals(taskStatusString)){
				taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
				taskStatusText.setText("应征失败");
				taskStatusDescribe.setText("本任务已经失效，如果需要您可以重新应征类似这个任务");
			}
		}
	}
}
