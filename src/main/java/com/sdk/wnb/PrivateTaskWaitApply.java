/*
 * Shows a published task that passed review and is waiting for applicants, with its comment count,
 * publish time, an edit button and a give-up button. The edit button sends the task, its uuid and
 * its categories to PublishTask1ContentActivity and closes this screen. The comment row opens
 * TaskCommentActivity for the task. Giving up asks for confirmation, shows a cancelable progress
 * dialog, and posts the task uuid as a multipart form through a GiveUpTaskService with this
 * activity as delegate. Success raises the list-refresh flag and shows a notice whose button
 * closes the screen; failure closes the progress dialog and defers to the base class.
 */
package com.sdk.wnb;

import java.nio.charset.Charset;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceDelegate;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.GiveUpTaskService;
import com.sdk.wnb.tdc.settings.SettingsHelper;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;

public class PrivateTaskWaitApply extends TaskStatusMyPublishBaseActivity implements DataServiceDelegate {

	private TextView taskConsultCount;
	private RelativeLayout commentLayout;
	/**
	 * Kept so the progress dialog's cancel listener can stop the request; it stays null until the
	 * first confirmed give-up.
	 */
	private GiveUpTaskService giveUpTaskService;
	private Button editTaskButton;
	private Button giveUptaskButton;
	private ProgressDialog progressDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_wait_apply);		
		// The base lookups come first, because initThisView writes to inherited views such as
		// taskStatusText and right_button.
		super.findView();
        super.initView();
        
        findThisView();
        initThisView();
        commentLayout.setOnClickListener(commentOnClickListener);       
       editTaskButton.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View v) {			
							
			Intent intent = new Intent();
			intent.putExtra("wnbtask", wnbTask);
			intent.putExtra("taskuuid", wnbTask.getTaskuuid());
			intent.putExtra("scategory", wnbTask.getScategory());
			intent.putExtra("pcategory", wnbTask.getPcategory());
			intent.setClass(PrivateTaskWaitApply.this, PublishTask1ContentActivity.class);
			startActivity(intent);
			// Finishing here means returning from the editor does not come back to this now-stale
			// status screen.
			finish();			
		}
	});
        
       giveUptaskButton.setOnClickListener(new View.OnClickListener() {
		
	
		public void onClick(View v) {			
			
			showGiveUpDialog();
		}

		private void showGiveUpDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(PrivateTaskWaitApply.this);
			builder.setMessage("确认放弃吗？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
				    
					// The dialog is shown before the service is created. Because the service is
					// assigned later in this same click handler, it is already set by the time any
					// cancel event is handled.
					progressDialog = ProgressDialog.show(PrivateTaskWaitApply.this, "", "请求中", false, true, new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
							if (giveUpTaskService != null) {
								giveUpTaskService.cancel();
								Toast.makeText(PrivateTaskWaitApply.this, "请求取消成功", Toast.LENGTH_SHORT).show();								
							}							
						}
					});
					
				    MultipartEntity multipart = new MultipartEntity();
				    // If building the body throws, the trace is printed and the service is still
				    // created with an entity that lacks the taskuuid part.
				    try {
					    // Sends the uuid as UTF-8 text in a form field named "taskuuid".
					    multipart.addPart("taskuuid", new StringBody(wnbTask.getTaskuuid(), Charset.forName("UTF-8")));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// A new service is built from this entity on each confirmation and replaces
					// the earlier reference.
					giveUpTaskService = DataServiceSource.getInstance().newGiveUpTaskService(multipart);					
					giveUpTaskService.setDelegate(PrivateTaskWaitApply.this);
					giveUpTaskService.setForceRefresh(true);
					giveUpTaskService.setAuth(true);
					giveUpTaskService.start();	    
				}
			});
			
			
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();					
				}
			});
			builder.create().show();						
		}
	});
        
        
	}
	
	
private void initThisView() {
		
		titleBarTitle.setText("我发布的");
		
		// Hides the inherited right-hand button, which the wait-affirm screen makes visible.
		right_button.setVisibility(View.GONE);
		
        taskStatusText.setText("待应征");
        taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_wait_apply);       
        taskStatusDescribe.setText("任务已经审核通过了，如果长时间无人应征，可能价格过低或者信息不全");            
        taskConsultCount.setText(wnbTask.getCommentcount());
        //显示状体 改变有效日期时间
        taskStatusTime.setText(wnbTask.getTaskpushtime());
        
        
		
	}

	private void findThisView() {
		taskConsultCount = (TextView) findViewById(R.id.task_consult);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);		
		editTaskButton = (Button) findViewById(R.id.left_task_button);
		giveUptaskButton = (Button) findViewById(R.id.right_task_button);
	}
	
	private View.OnClickListener commentOnClickListener = new View.OnClickListener() {		
		@Override
		public void onClick(View v) {					
			Intent intent = new Intent();
			// The comment screen receives the publisher's member id and the task uuid, not the
			// task object.
			intent.putExtra("Taskmemberid", wnbTask.getTaskmemberid());
			intent.putExtra("WnbTaskuuid", wnbTask.getTaskuuid());
			intent.setClass(PrivateTaskWaitApply.this, TaskCommentActivity.class);
			startActivity(intent);	
		}
	};
	
	
	@Override
	public void onServiceSuccess(final DataService dataService,final Object returnedData) {			
		
        // The flag is raised on the callback's own thread, before the dialog work is posted to the
        // UI thread.
        SettingsHelper.getInstance().setListRefresh(true);
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				
				AlertDialog.Builder builder = new AlertDialog.Builder(PrivateTaskWaitApply.this)
				.setTitle("提示")
				.setMessage("任务取消成功")
				.setCancelable(false)
				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.dismiss();
				                // Closes without calling setResult, so the caller receives the
				                // default canceled result.
				                finish();				                
				           }
				       });
				
				builder.create().show();	
				
			}
		});			
	}

	@Override
	public void onServiceFailure(DataService dataService, Exception exception) {
		// The progress dialog is dismissed before the base class's failure handling runs.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
			super.onServiceFailure(dataService, exception);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}





}
