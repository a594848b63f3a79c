/*
 * Shows a published task whose chosen bidder's work has been accepted and now awaits the
 * publisher's review. onCreate binds the shared status views through the inherited findView and
 * initView, then binds this screen's bidder views, and fills both from wnbTask's bid user. The
 * review button opens TaskResumeAvtivity for that application. When that screen returns result
 * code 418372, this activity passes result 9013 to its own caller and closes. Tapping the bidder
 * block opens that bidder's details.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrivateTaskNeedComment extends TaskStatusMyPublishBaseActivity{

	private TextView appalyer;
	private TextView bidPrice;
	private TextView applyerMsg;
	private Button comment_button;	
	private LinearLayout biderMsgLayout;
	/**
	 * Passes the whole bid user, not just an id, as the "Biduser" extra to the details screen.
	 */
	private View.OnClickListener biderMsgLayoutOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(PrivateTaskNeedComment.this, TaskBidApplyerActivity.class);
			intent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(intent);
		}
	};	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_need_comment);
		// setContentView must come first so the view lookups find their views. findThisView must
		// precede initThisView, which uses the fields it binds.
		findView();
        initView();
        findThisView();
        initThisView();
        
        taskStatusText.setText("需评价");
        taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);  
        // The nickname is read once and used both in the message and to size the highlighted
        // range.
        String nickname = wnbTask.getBiduser().getNickname();
        String describr = "您已经验收了" + nickname + "的工作，请给TA个评价吧！";
        SpannableStringBuilder builder = new SpannableStringBuilder(describr);
                        
        //ForegroundColorSpan  为文字前景色，BackgroundColorSpan为文字背景色
          ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.rgb(39, 139, 188));                  
          // The fixed prefix before the nickname is six characters long, so the span starts at
          // index 6. For a three-letter nickname it covers indices 6 to 8, with end 9 exclusive.
          // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge uncoloured.
          builder.setSpan(blueSpan, 6, 6 + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          
          //显示状态描述文字
       taskStatusDescribe.setText(builder);
         
              //显示状体 改变有效日期时间
       taskStatusTime.setText(wnbTask.getBiduser().getWorktruetime());
  
       comment_button.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent intent = new Intent(PrivateTaskNeedComment.this,TaskResumeAvtivity.class);
			
			intent.putExtra("applyid", wnbTask.getBiduser().getApplyid());			
			startActivityForResult(intent, 418372);			
			
		}
	});
			
		
	}	
	
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	
	Log.d("randy", "" + resultCode);
	
	// The check is on the result code set by the review screen, not on the request code. Any other
	// result leaves this screen open.
	if (resultCode == 418372) {
		Intent intent = getIntent();
		// Hands back the intent this activity was started with as the result data.
		setResult(9013, intent);
		finish();
	}	
     	
}
	
	
	private void initThisView() {
		appalyer.setText(wnbTask.getBiduser().getNickname());		
		bidPrice.setText(wnbTask.getBiduser().getApplyprice());		
		applyerMsg.setText(wnbTask.getBiduser().getApplycons());		
		biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
	
	}

	private void findThisView() {
		appalyer = (TextView) findViewById(R.id.appalyer);
		bidPrice = (TextView) findViewById(R.id.bid_price);
		applyerMsg = (TextView) findViewById(R.id.applyer_msg);
		comment_button = (Button) findViewById(R.id.comment_button);	
		biderMsgLayout = (LinearLayout) findViewById(R.id.bider_msg_layout);
		
	}
	
}
