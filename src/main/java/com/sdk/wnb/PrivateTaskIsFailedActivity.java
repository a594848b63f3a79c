/*
 * Shows one of three closed states for a publisher's task, chosen by the single-letter status in
 * wnbTask. "k" or "j" shows given up with the discard time, "o" or "q" shows expired with the end
 * time, and "z" shows a failed application with no time set. A null or any other status leaves the
 * layout's own texts in place.
 */
package com.sdk.wnb;

import android.os.Bundle;

/**
 * 任务已取消
 */
public class PrivateTaskIsFailedActivity extends TaskStatusMyPublishBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tdc_my_task_is_cancle);
		
		findView();
		initView();
		String taskStatusString  = wnbTask.getTaskstatus();
		
		if(taskStatusString !=null){
			if("k".equals(taskStatusString)||"j".equals(taskStatusString)){		
				//放弃
				taskStatusDescribe.setText("本任务已经失效。如需要您可以重新发布这个任务。");
				taskStatusText.setText("已放弃");
				taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
				taskStatusTime.setText(wnbTask.getTaskdiscardtime());
			}else if("o".equals(taskStatusString)||"q".equals(taskStatusString)){
				taskStatusTime.setText(wnbTask.getTaskendtime());
				taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
				taskStatusText.setText("已过期");
				taskStatusDescribe.setText("本任务已经过期，如果需要您可以重新发布这个任务");
			}else if("z".equals(taskStatusString)){
				// 应征失败
				taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_give_up);
				taskStatusText.setText("应征失败");
				taskStatusDescribe.setText("本任务已经失效，如果需要您可以重新应征类似这个任务");

			}	
		}
}
}
