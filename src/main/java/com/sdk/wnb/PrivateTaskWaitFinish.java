/*
 * Shows a published task that is in progress. It reads the task from the "WnbTask" intent extra
 * and runs the base setup. It then fills price, status, accept time and the bidder's name and
 * message from wnbTask's bid user. Tapping the bidder block opens TaskBidApplyerActivity for that
 * bid user.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.tdc.model.WnbTask;

/**
 * 我发布的任务--进行中状态
 */
public class PrivateTaskWaitFinish extends TaskStatusMyPublishBaseActivity {
	private TextView bidPriceText;
	
	private TextView appalyer;
	private TextView applyer_msg;
	private LinearLayout biderMsgLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_wait_affirm);
		// The task arrives as a Serializable under "WnbTask", and the cast throws
		// ClassCastException if another type is stored there.
		this.wnbTask = (WnbTask)intent.getSerializableExtra("WnbTask");
		this.findView();
		this.initView();
		
		// 招标价
		bidPriceText = (TextView)this.findViewById(R.id.bid_price);
		bidPriceText.setText(wnbTask.getBiduser().getApplyprice());
		
		taskStatusText.setText("待完成");
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
		String nickname = wnbTask.getBiduser().getNickname();
		// The description begins with the bidder's nickname, so the tint below spans 0 to its
		// length; for "Ann" that is characters 0 to 3.
		String describr = nickname + "应征者已接受了您的任务，请耐心等待" + "TA完成工作。";
		SpannableStringBuilder style = new SpannableStringBuilder(describr);
		style.setSpan(new ForegroundColorSpan(Color.rgb(39, 139, 188)), 0, 0+nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		taskStatusDescribe.setText(style);
		// The time shown is the moment the bidder accepted the task.
		taskStatusTime.setText(wnbTask.getBiduser().getWorkaccepttime());
		
		// 应征信息
		appalyer = (TextView) this.findViewById(R.id.appalyer);
		applyer_msg =  (TextView) this.findViewById(R.id.applyer_msg);
		// 应征信息
		biderMsgLayout =  (LinearLayout) this.findViewById(R.id.bider_msg_layout);
		
		
		applyer_msg.setText(wnbTask.getBiduser().getApplycons());
		appalyer.setText(wnbTask.getBiduser().getNickname());
		
		biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
	}

	
	/**
	 * Passes the bid user under "Biduser", the same key PrivateTaskWaitComment uses for
	 * TaskBidApplyerActivity.
	 */
	private View.OnClickListener biderMsgLayoutOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PrivateTaskWaitFinish.this, TaskBidApplyerActivity.class);
			intent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(intent);
		}
	};
	
	
}
