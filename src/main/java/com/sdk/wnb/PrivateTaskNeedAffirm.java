/*
 * Lets a bidder who has won a task confirm that they will take it on. onCreate fills the status
 * area and the bidder details. The confirm button opens a yes/no dialog whose positive choice
 * calls startService, which shows a cancelable progress dialog and starts an AcceptTaskService
 * with this activity as its delegate. On success the list-refresh setting is raised and a notice
 * dialog ends the activity with a result. On failure the progress dialog is closed and the base
 * class handles the error. progressDialog and acceptTaskService are shared between the request,
 * its cancel listener and the callbacks.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.AcceptTaskService;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.settings.SettingsHelper;

/**
 * 任务待确认
 */
public class PrivateTaskNeedAffirm extends TaskStatusMyApplyBaseActivity {

	/**
	 * Kept so the service callbacks can dismiss the dialog opened in startService; it is null
	 * until the first request.
	 */
	private ProgressDialog progressDialog;
    private LinearLayout biderMsgLayout;
    private TextView appalyer;
    private TextView bid_price;
    private TextView applyer_msg;
	private Button needServiceButton;
	/**
	 * Holds the latest request so the progress dialog's cancel listener can stop it.
	 */
	private AcceptTaskService acceptTaskService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tdc_my_task_need_finish);
		findView();
		findThisView();
		initView();
		initThisView();
		
		// These lines rewrite two views that initThisView already filled, so bid_price ends up
		// showing the bidder's applyprice rather than the task price set there.
		appalyer.setText(wnbTask.getBiduser().getNickname());
        bid_price.setText(wnbTask.getBiduser().getApplyprice());
	}


	private void initThisView() {

		taskStatusText.setText("需确认");
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);

		needServiceButton.setText("确定");
		String nickname = wnbTask.getNickname();
		String describr = "恭喜中标！ "+nickname+" 决定聘用您，点击“确认”接受任务通知对方。";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(describr);
		// The span starts at 6 because the fixed text before the nickname, four characters, a
		// full-width exclamation mark and a space, is six characters long; for a three-character
		// nickname it colours indices 6 to 9, which is the name alone.
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(Color.rgb(39, 139, 188)), 
				6, 
				nickname.length()+6, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);	
		taskStatusDescribe.setText(spannableStringBuilder);
		if(wnbTask.getBiduser() != null){
			task_comment_time_text.setText(wnbTask.getBiduser().getApplybidtime());
		}
		
        appalyer.setText(wnbTask.getBiduser().getNickname());
        Log.d("devlog","wnbTask.getTaskprice():"+wnbTask.getTaskprice());
        Log.d("devlog","wnbTask.getApplybidtime():"+wnbTask.getApplybidtime());
        bid_price.setText(wnbTask.getTaskprice());
        applyer_msg.setText(wnbTask.getBiduser().getApplycons());
        
       
		biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
		
		needServiceButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder =  new AlertDialog.Builder(PrivateTaskNeedAffirm.this);

				builder.setMessage("您确认您能够完成这个任务吗?");
				builder.setTitle("提示");
				
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
				
						startService();
					}
				});
				builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
				builder.create().show();
			}
		});
	
	}
	    private OnClickListener biderMsgLayoutOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent applyerIntent = new Intent(PrivateTaskNeedAffirm.this,TaskBidApplyerActivity.class);
			applyerIntent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(applyerIntent);
		}
	};
	    private void findThisView() {
	         needServiceButton = (Button)findViewById(R.id.need_service_button);
	        biderMsgLayout = (LinearLayout)findViewById(R.id.bider_msg_layout);
	        appalyer = (TextView)findViewById(R.id.appalyer);
	        bid_price = (TextView)findViewById(R.id.bid_price);
	        applyer_msg = (TextView)findViewById(R.id.applyer_msg);
	        
	        
		}
	/**
	 * 提交数据
	 */
	private void startService() {
		// The arguments are indeterminate false and cancelable true, so the back key cancels the
		// dialog and fires the listener, which stops the in-flight request and shows a toast.
		progressDialog =  ProgressDialog.show(PrivateTaskNeedAffirm.this, 
				"", 
				"请求中", 
				false,
				true,
				new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				//取消请求
				if(acceptTaskService != null){
					acceptTaskService.cancel();
					Toast.makeText(PrivateTaskNeedAffirm.this, "请求取消成功", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// A new service is created for each confirmation, replacing the reference that the cancel
		// listener uses.
		acceptTaskService  = DataServiceSource.getInstance().newAcceptTaskService();
		acceptTaskService.setDelegate(PrivateTaskNeedAffirm.this);
		acceptTaskService.setForceRefresh(true);
		// The request is identified by the applyid of the task's Biduser.
		acceptTaskService.setApplyid(wnbTask.getBiduser().getApplyid());		
		acceptTaskService.setAuth(true);
		acceptTaskService.start();
	
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// The setting is raised before any UI work, so it holds even if the user never
		// acknowledges the dialog.
		SettingsHelper.getInstance().setListRefresh(true);
		// Dialog work is posted with runOnUiThread so it runs on the main thread whichever thread
		// delivers the callback.
		PrivateTaskNeedAffirm.this.runOnUiThread(new Runnable() {
			public void run() {

				dismissProgressDialog();

				// setCancelable(false) means the activity can only be left through the positive
				// button.
				AlertDialog.Builder builder =  new AlertDialog.Builder(PrivateTaskNeedAffirm.this).setTitle("提示").setMessage("中标成功").setCancelable(false)
				.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						
						Intent intent = PrivateTaskNeedAffirm.this.getIntent(); 
						// The calling activity receives result code 3430231, with this activity's
						// own starting intent as the data.
						PrivateTaskNeedAffirm.this.setResult(3430231, intent);						
						PrivateTaskNeedAffirm.this.finish();

					}
				});
				builder.create().show();
			}
		});

	}
	
	/**
	 * dismiss progress dialog
	 */
	private void dismissProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onServiceFailure(DataService service, Exception e) {
		dismissProgressDialog();
		// The progress dialog is closed before the base class handles the failure.
		super.onServiceFailure(service, e);
		e.printStackTrace();
	}
	
	
}
