/*
 * Shows a task the user applied for and won, in the state where the work must be marked as done.
 * onCreate fills the inherited status and bidder views from wnbTask's bid user and wires the
 * button to a confirmation dialog. Confirming starts a WorkEndedService for the application id,
 * with this activity as delegate, then shows a cancelable progress dialog whose cancel stops that
 * service. On success the list-refresh setting is raised and a notice is shown; acknowledging it
 * returns result 3430231 to the caller and closes the screen. On failure the progress dialog is
 * closed and the base class handles the error.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.WorkEndedService;
import com.sdk.wnb.tdc.settings.SettingsHelper;

public class PrivateTaskNeedFinish extends TaskStatusMyApplyBaseActivity {
	
	/**
	 * Kept so the progress dialog's cancel listener can stop the running request; it stays null
	 * until the first confirmation.
	 */
	private WorkEndedService workEndedService;
	/**
	 * Created on confirmation and dismissed by both service callbacks; the null checks cover
	 * callbacks that arrive before any dialog exists.
	 */
	private ProgressDialog progressDialog;
	private Button needServiceButton;
	private TextView task_comment_time_text;
	
	
	private View.OnClickListener biderMsgLayoutOnClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PrivateTaskNeedFinish.this, TaskBidApplyerActivity.class);
				intent.putExtra("Biduser", wnbTask.getBiduser());
				startActivity(intent);
			}
		};	
		
		private View.OnClickListener needServiceButtonOnClickListener;


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tdc_my_task_need_finish);
			findView();
	        initView();
	        
	        needServiceButton = (Button) findViewById(R.id.need_service_button);
	        task_comment_time_text = (TextView) findViewById(R.id.task_comment_time_text);
	        // The time shown here is the bid user's work-accept time, not a task-level time.
	        task_comment_time_text.setText(wnbTask.getBiduser().getWorkaccepttime());
	        
	        taskStatusText.setText("需完成");
	        taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);             
	        needServiceButton.setText("我已完成");
	        taskStatusDescribe.setText("当您完成任务后，请点击“我已完成”，通知发布者验收");
	        appalyer.setText(wnbTask.getBiduser().getNickname());
	        bid_price.setText(wnbTask.getBiduser().getApplyprice());
	        applyerMsgText.setText(wnbTask.getBiduser().getApplycons());	
	        biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
	        needServiceButtonOnClickListener = new View.OnClickListener() {			
				@Override
				public void onClick(View v) {	
					
					 AlertDialog.Builder builder = new AlertDialog.Builder(PrivateTaskNeedFinish.this)
						.setTitle("提示")
						.setMessage("您确认您已经完成了吗？")
					    .setCancelable(false)
					    .setNegativeButton("取消",new DialogInterface.OnClickListener() {			
							@Override
							public void onClick(DialogInterface dialog, int which) {
							    dialog.dismiss();
							}
						})
					    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								// The service is started before the progress dialog exists, so
								// workEndedService is already set whenever that dialog's cancel
								// listener runs.
								startService();
								showProgressDialog();								
								
							}
							
							private void showProgressDialog(){								
								// The arguments are indeterminate false and cancelable true, so
								// back cancels the dialog and triggers the listener that stops the
								// request and shows a toast.
								progressDialog = ProgressDialog.show(PrivateTaskNeedFinish.this, "", "请求中", false, true, new DialogInterface.OnCancelListener() {									
									@Override
									public void onCancel(DialogInterface dialog) {
										if (workEndedService != null) {
											workEndedService.cancel();
											Toast.makeText(PrivateTaskNeedFinish.this, "请求取消成功", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}

						});
					 
					 builder.create().show();	
				}
			};
			
			needServiceButton.setOnClickListener(needServiceButtonOnClickListener);
		 
		}



		private void startService(){
			// A fresh service is created on each confirmation and replaces the previous reference.
			workEndedService = DataServiceSource.getInstance().newWorkEndedService();
			workEndedService.setDelegate(this);
			workEndedService.setForceRefresh(true);
			workEndedService.setApplyid(wnbTask.getBiduser().getApplyid());
			workEndedService.setAuth(true);
			
			// Every setting above must be applied before start is called.
			workEndedService.start();
			
		}

		
		

		@Override
		public void onServiceSuccess(final DataService dataService,final Object returnedData) {			
			
	        // The flag is raised on the callback's own thread, before the UI work is posted.
	        SettingsHelper.getInstance().setListRefresh(true);


			// runOnUiThread runs the block at once when already on the UI thread and posts it
			// otherwise, so the dialogs are touched only on the UI thread.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
					if (progressDialog != null) {
						progressDialog.dismiss();
					}					
					AlertDialog.Builder builder = new AlertDialog.Builder(PrivateTaskNeedFinish.this)
					.setTitle("提示")
					.setMessage("发送成功")
					.setCancelable(false)
					.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.dismiss();
					                
					     			Intent intent = getIntent();
					     			// Result 3430231 carries back the intent this activity was
					     			// launched with.
					     			setResult(3430231, intent);
					     			finish();				                
					           }
					       });
					
					builder.create().show();	
					
				}
			});			
		}

		@Override
		public void onServiceFailure(DataService dataService, Exception exception) {

		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (progressDialog != null) {
					progressDialog.dismiss();
				}				
			}
		});
			// The base failure handling runs right after the dismissal is queued, possibly before
			// it has actually run.
			super.onServiceFailure(dataService, exception);
		}

}
