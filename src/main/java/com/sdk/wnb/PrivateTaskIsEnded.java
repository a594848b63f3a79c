/*
 * Shows a publisher's task in its ended state. onCreate loads the layout and binds views from the
 * base class and then this class, fills them, and then sets the status badge, description and
 * time. The winning bidder's nickname, price and message come from wnbTask's Biduser. Tapping the
 * bidder row opens TaskBidApplyerActivity with that Biduser as the "Biduser" extra.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 任务已结束
 */
public class PrivateTaskIsEnded extends TaskStatusMyPublishBaseActivity {
	
    private LinearLayout biderMsgLayout;
    private TextView appalyer;
    private TextView bid_price;
    private TextView applyer_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_wait_affirm);
		// The base-class views must be found before initView, and this class's views before
		// initThisView, because each init step writes into the widgets its find step assigned.
		findView();
		findThisView();
		initView();
		initThisView();
		taskStatusText.setText("已结束");
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_ended);
		taskStatusDescribe.setText("本任务已经交易结束，如有后续问题您可以继续使用私信或电话");
	
		// The displayed time is the bidder's work-review time, not a task-level timestamp.
		taskStatusTime.setText(wnbTask.getBiduser().getWorkreviewtime());
	
	}
	


	private void initThisView() {
        appalyer.setText(wnbTask.getBiduser().getNickname());
        bid_price.setText(wnbTask.getBiduser().getApplyprice());
        applyer_msg.setText(wnbTask.getBiduser().getApplycons());
        
        biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
	}
    private OnClickListener biderMsgLayoutOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent applyerIntent = new Intent(PrivateTaskIsEnded.this,TaskBidApplyerActivity.class);
			applyerIntent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(applyerIntent);
		}
	};
	private void findThisView() {
        biderMsgLayout = (LinearLayout)findViewById(R.id.bider_msg_layout);
        appalyer = (TextView)findViewById(R.id.appalyer);
        bid_price = (TextView)findViewById(R.id.bid_price);
        applyer_msg = (TextView)findViewById(R.id.applyer_msg);
        
        
	}
  
}
