/*
 * Shows a published task that failed review, with its status label, explanation and failure time.
 * The republish button sends the task, its uuid and both categories to PublishTask1ContentActivity
 * for editing. It then finishes this screen so it does not remain in the back stack behind the
 * editor.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PrivateTaskUnlegalActivity extends TaskStatusMyPublishBaseActivity {
	
	private Button republish_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_un_legal);
		findView();
        initView();
        
        republish_button = (Button) findViewById(R.id.republish_button);
        // The listener is declared below onCreate, but as an instance field initializer it is
        // already set when onCreate runs.
        republish_button.setOnClickListener(onclickListener );
        
        taskStatusText.setText("未通过");          
        taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_failed);
       
        //显示状态描述文字
        taskStatusDescribe.setText("亲，您发布的任务未通过审核哦！您可以修过后重新发布。");  
        //显示状体 改变有效日期时间
        taskStatusTime.setText(wnbTask.getTaskfalsetime());
		
	}
	
	private final View.OnClickListener onclickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("wnbtask", wnbTask);
			intent.putExtra("taskuuid", wnbTask.getTaskuuid());
			intent.putExtra("scategory", wnbTask.getScategory());
			intent.putExtra("pcategory", wnbTask.getPcategory());
			intent.setClass(PrivateTaskUnlegalActivity.this, PublishTask1ContentActivity.class);
			startActivity(intent);
			finish();
		}
	};
	
}
