/*
 * Fills the status screen for a task the user applied to, using the inherited wnbTask, views and
 * nickName. The task's status code picks one of three sets of label, background, timestamp and
 * description. In each description the poster's nickname is tinted by a span that starts at the
 * offset where the nickname sits in the sentence. Tapping the bidder block opens
 * TaskBidApplyerActivity with the bid user.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * 任务监督员任务状态--待评论状态（我应征的任务）
 */
public class PrivateTaskWaitComment extends TaskStatusMyApplyBaseActivity {
	private String taskNickname;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_wait_comment);
		this.findView();
		this.initView();
		taskNickname = wnbTask.getNickname();
		
		// appalyer is set again after the status branch, so the name finally shown is nickName.
		appalyer.setText(wnbTask.getBiduser().getNickname());
		//招标价
		bid_price.setText(wnbTask.getBiduser().getApplyprice());
		biderMsgLayout.setOnClickListener(biderOnClickListener);
		
		//任务状态--待评论
		String taskstatus = wnbTask.getTaskstatus();
		// taskstatus must be non-null, as equals is called on it. A code other than "d", "c" or
		// "p" leaves label, description and time untouched here.
		if (taskstatus.equals("d")) {
			task_comment_time_text.setText(wnbTask.getBiduser().getWorktruetime());
			taskStatusText.setText("待评价");
			taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
			String describr = taskNickname + "已经验收您的任务，请耐心等待评论";
			SpannableStringBuilder style = new SpannableStringBuilder(describr);
			// The sentence starts with the nickname, so the tint covers 0 to its length.
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
			style.setSpan(new ForegroundColorSpan(Color.rgb(39, 139, 188)), 0, 0+taskNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			taskStatusDescribe.setText(style);
		} else if (taskstatus.equals("c")) {
			task_comment_time_text.setText(wnbTask.getBiduser().getWorkendtime());
			taskStatusText.setText("待验收");
			taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
			String describr = "您的任务已完成提交，请耐心等待" + taskNickname + "对您的评价";
			SpannableStringBuilder style = new SpannableStringBuilder(describr);
			// The fixed prefix before the nickname is 15 characters long, so a nickname "Tom" is
			// tinted over 15 to 18.
			style.setSpan(new ForegroundColorSpan(Color.rgb(39, 139, 188)), 15, 15+taskNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			taskStatusDescribe.setText(style);
		} else if (taskstatus.equals("p")) {
			taskStatusText.setText("已结束");
			taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_ended);
			String describr = "交易完成，" + taskNickname + "已评论了您的任务";
			SpannableStringBuilder style = new SpannableStringBuilder(describr);
			// "交易完成，" is 5 characters long, so the nickname span starts at 5.
			style.setSpan(new ForegroundColorSpan(Color.rgb(39, 139, 188)), 5, 5+taskNickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
			taskStatusDescribe.setText(style);
			task_comment_time_text.setText(wnbTask.getBiduser().getWorkreviewtime());
		}
		
		
		// 应征信息
		appalyer.setText(nickName);
		applyerMsgText.setText(wnbTask.getApplycons());
	}
	
	
	/**
	 * Sends the bid user under the "Biduser" extra key, and the target must read it under that
	 * same key.
	 */
	View.OnClickListener biderOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PrivateTaskWaitComment.this, TaskBidApplyerActivity.class);
			intent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(intent);
		}
	};

}
