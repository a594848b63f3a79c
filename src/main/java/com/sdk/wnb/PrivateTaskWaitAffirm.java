/*
 * Shows a published task where the publisher has picked a bidder and is waiting for that bidder to
 * accept. Unlike the sibling status screens, onCreate reads the task itself from the "WnbTask"
 * extra into the inherited wnbTask field before building any views. It then fills the status views
 * and the bidder block from the bid user. The status message highlights the bidder's nickname, and
 * the bidder block opens TaskBidApplyerActivity with that user.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.wnb.tdc.model.WnbTask;

public class PrivateTaskWaitAffirm extends TaskStatusMyPublishBaseActivity {
	
	private TextView msg;
	private TextView appalyer;
	private TextView bid_price;
	private TextView applyer_msg;
	private LinearLayout biderMsgLayout;
	
	
	
  private View.OnClickListener biderMsgLayoutOnClickListener = new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(PrivateTaskWaitAffirm.this, TaskBidApplyerActivity.class);
		intent.putExtra("Biduser", wnbTask.getBiduser());
		startActivity(intent);
	}
};	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		intent = getIntent();		
		// Read before setContentView and the view setup, because all of them use wnbTask. A
		// missing extra leaves it null, and the later getBiduser calls then throw.
		wnbTask = (WnbTask) intent.getSerializableExtra("WnbTask");
		setContentView(R.layout.tdc_my_task_wait_affirm);
		findView();        
        super.initView();
        findThisView();
        initThisView();        
        taskStatusText.setText("待确认");
        
		String nickname = wnbTask.getBiduser().getNickname();
		String describr = "您已选定" + nickname + "中标，请耐心等待TA接受任务。";
		SpannableStringBuilder builder = new SpannableStringBuilder(describr);

		// ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
		ForegroundColorSpan blueSpan = new ForegroundColorSpan(
				Color.rgb(39, 139, 188));
		// The prefix before the nickname is four characters long, so the span starts at index 4. A
		// five-letter nickname gives a span from 4 to 9, end exclusive.
		builder.setSpan(blueSpan, 4, 4 + nickname.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        //显示状态描述文字
        taskStatusDescribe.setText(builder);        
        taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply); 
        //显示状体 改变有效日期时间
        taskStatusTime.setText(wnbTask.getBiduser().getApplybidtime());        
		
	}
	
	private void initThisView() {
		appalyer.setText(wnbTask.getBiduser().getNickname());
		bid_price.setText(wnbTask.getBiduser().getApplyprice());
		applyer_msg.setText(wnbTask.getBiduser().getApplycons());
		biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
		
	}

	private void findThisView() {
		
		// right_button is an inherited view, so findView must bind it first. This screen shows it,
		// whereas the wait-apply screen hides it.
		right_button.setVisibility(View.VISIBLE);
		
		biderMsgLayout = (LinearLayout) findViewById(R.id.bider_msg_layout);
		appalyer = (TextView) findViewById(R.id.appalyer);
		bid_price = (TextView) findViewById(R.id.bid_price);
		applyer_msg = (TextView) findViewById(R.id.applyer_msg);
		
		
	}
	
}
