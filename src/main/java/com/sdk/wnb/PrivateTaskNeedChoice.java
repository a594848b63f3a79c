/*
 * Shows a publisher's task that is still waiting for them to pick a bidder, with the status badge,
 * the applicant and comment counts, and a list of applicants. onCreate runs the base find and init
 * steps, then this class's own, then fills an ApplyersListViewAdapter with the table from
 * wnbTask's Applyuser. Tapping the comment row opens TaskCommentActivity with the task's member id
 * and uuid. When a child activity returns result code 6776966, this activity passes result code
 * 9013 with its starting intent to its own caller and finishes.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.wnb.data.task.Applyuser;
import com.sdk.wnb.tdc.container.ApplyersListViewAdapter;
import com.sdk.wnb.tdc.model.ApplyerTableEntity;
import com.sdk.wnb.tdc.ui.view.ApplyersListView;

import java.util.List;

/**
 * 任务待选定 
 */
public class PrivateTaskNeedChoice extends TaskStatusMyPublishBaseActivity {
    //应征者列表控件
    private ApplyersListView taskApplyersListview;
    
    private TextView taskConsultCount;//咨询数量
    private Applyuser applyuser;
    private RelativeLayout commentLayout;
    private TextView applyerCountText;
    @Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tdc_my_task_need_choice);
		super.findView();
		super.initView();
        findThisView();
        initThisView();
      
        commentLayout.setOnClickListener(commentOnClickListener);
        applyuser = wnbTask.getApplyuser();
        // applyerList stays null when the task has no Applyuser, so the adapter is then handed
        // null rather than an empty list.
        List<ApplyerTableEntity> applyerList = null;
        if(applyuser != null){
             applyerList =  applyuser.getTable();
        }
        // A new adapter is built on each onCreate and receives the list before it is attached to
        // the list view.
        ApplyersListViewAdapter applyersListViewAdapter = new ApplyersListViewAdapter(PrivateTaskNeedChoice.this);
       	applyersListViewAdapter.setData(applyerList);
        //listview设置adapter
        taskApplyersListview.setAdapter(applyersListViewAdapter);

	}

	private void initThisView() {
		taskStatusText.setText("需选定");
		titleBarTitle.setText("我发布的");
		// The inherited title-bar button is hidden here, so the call action other screens attach
		// to it is not offered at this stage.
		right_button.setVisibility(View.GONE);
        applyerCountText.setText(wnbTask.getApplycount());
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);
		taskConsultCount.setText(wnbTask.getCommentcount());
	}
	

	private void findThisView() {
		taskApplyersListview = (ApplyersListView)findViewById(R.id.task_apply_list_view);
		// The list view gets the task uuid as soon as it is found, before onCreate sets its
		// adapter.
		taskApplyersListview.setTaskuuid(wnbTask.getTaskuuid());
		// A transparent colour gives no cache colour behind rows while
		// scrolling and no visible selector highlight.
		taskApplyersListview.setCacheColorHint(Color.TRANSPARENT);
		taskApplyersListview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		taskConsultCount = (TextView)findViewById(R.id.task_consult);
        applyerCountText = (TextView)findViewById(R.id.applyer_count_text);
        commentLayout = (RelativeLayout)findViewById(R.id.comment_layout);
        
	}
	 private OnClickListener commentOnClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("Taskmemberid", wnbTask.getTaskmemberid());
				intent.putExtra("WnbTaskuuid", wnbTask.getTaskuuid());
				intent.setClass(PrivateTaskNeedChoice.this, TaskCommentActivity.class);
				startActivity(intent);
				
			}
		};	
        @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        	super.onActivityResult(requestCode, resultCode, data);
        	// Only this exact result code is acted on; any other result leaves the activity open.
        	if(resultCode==6776966){
        		Intent intent = PrivateTaskNeedChoice.this.getIntent(); 
				setResult(9013, intent);
				finish();
        	}
   }
		
}
