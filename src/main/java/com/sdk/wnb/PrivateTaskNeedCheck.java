/*
 * Shows a publisher a task that a bidder has marked as done, and lets them accept the work,
 * complain about the bidder, call, or view the bidder's details. Confirming in a dialog starts a
 * CheckWorkService for the bidder's applyid, with this activity as its delegate, plus a cancelable
 * progress dialog that can stop it. On success the list-refresh setting is raised and a dialog
 * leads to TaskResumeAvtivity, which is started for a result. When a child activity returns result
 * code 418372, this activity finishes too. The complain and detail actions open
 * ComplainBiduserAvtivity and TaskBidApplyerActivity with data from wnbTask's Biduser.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.CheckWorkService;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.settings.SettingsHelper;

/**
 * 我发布的-需验收
 */
public class PrivateTaskNeedCheck  extends TaskStatusMyPublishBaseActivity{
	
    /**
     * Replaced on each confirmation; the progress dialog's cancel listener reads it to stop the
     * request.
     */
    private  CheckWorkService checkWorkService;
    /**
     * Opened just after the request starts; both service callbacks close it through
     * closeProgressDialog.
     */
    private ProgressDialog progressDialog;
    private Button checkButton;
    private Button complainButton;
    private LinearLayout biderMsgLayout;
    private TextView appalyer;
    private TextView bidPrice;
    private TextView applyerMsg;
    
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.tdc_my_task_wait_check);
		findView();
		initView();		
		// This class's views are found after the base initView and before initThisView, which
		// writes into them; listeners are attached last, once every widget is assigned.
		findThisView();
		initThisView();

		checkButton.setOnClickListener(checkButtonOnClickListener);
		complainButton.setOnClickListener(complainButtonOnClickListener);
		biderMsgLayout.setOnClickListener(biderMsgLayoutOnClickListener);
		// right_button is an inherited title-bar button that initThisView makes visible; here it
		// delegates to the inherited phoneCall().
		right_button.setOnClickListener(right_buttonOnClickListener);
		
	}
	 private OnClickListener right_buttonOnClickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			 phoneCall();				
			}
		};
	private void initThisView() {
        appalyer.setText(wnbTask.getBiduser().getNickname());
        bidPrice.setText(wnbTask.getBiduser().getApplyprice());
        applyerMsg.setText(wnbTask.getBiduser().getApplycons());
        //设置TitleBarLayout上的东西
        titleBarTitle.setText("我发布的");
		checkButton.setText("确认完成");
		complainButton.setText("投诉TA");
		right_button.setVisibility(View.VISIBLE);
		taskStatusText.setText("需验收");
		taskStatusText.setBackgroundResource(R.drawable.tdc_task_status_bg_working);
		String nickname = wnbTask.getBiduser().getNickname();
		String describr = nickname + "已提交完成了这个任务，如属实请确认完成。";
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(describr);
		// The span starts at 0 because the nickname opens the sentence; for a five-character
		// nickname it colours indices 0 to 5.
		spannableStringBuilder.setSpan(
				new ForegroundColorSpan(Color.rgb(39, 139, 188)), 
				0, 
				nickname.length()+0, 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		);	
		taskStatusDescribe.setText(spannableStringBuilder);
		// The shown time is the bidder's work-end time.
		taskStatusTime.setText(wnbTask.getBiduser().getWorkendtime());		
	}

	private OnClickListener checkButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The dialog is not cancelable, so it closes only through its two buttons.
			AlertDialog.Builder builder =  new AlertDialog.Builder(PrivateTaskNeedCheck.this).setTitle("提示").setMessage("您确认TA完成任务了吗？").setCancelable(false)
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					
				}
			}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					// The service is started before the progress dialog is shown.
					checkWorkService = DataServiceSource.getInstance().newCheckWorkService();
					checkWorkService.setDelegate(PrivateTaskNeedCheck.this);
					checkWorkService.setForceRefresh(true);
					checkWorkService.setApplyid(wnbTask.getBiduser().getApplyid());		
					checkWorkService.setAuth(true);
					checkWorkService.start();
					progressDialog = ProgressDialog.show(
							PrivateTaskNeedCheck.this, 
							"", 
							"请求中", 
							false,
							true,
							new OnCancelListener() {
								@Override
								public void onCancel(DialogInterface dialog) {
									// 取消验收申请
									dialog.dismiss();
									if(checkWorkService != null){
										checkWorkService.cancel();
										Toast.makeText(PrivateTaskNeedCheck.this, "请求取消成功", Toast.LENGTH_SHORT).show();
									}
								}
					});
					
					
				}
			});
			builder.create().show();
			
		}
	};
	private OnClickListener complainButtonOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
            Intent intentreport = new Intent(PrivateTaskNeedCheck.this,ComplainBiduserAvtivity.class);
            intentreport.putExtra("nickname",wnbTask.getBiduser().getNickname());
            intentreport.putExtra("taskuuid", wnbTask.getTaskuuid());
            intentreport.putExtra("complainmemberid", wnbTask.getBiduser().getMemberid());
            // Appends "_100.png" to the bidder's face URL before passing it on.
            intentreport.putExtra("faceurl", wnbTask.getBiduser().getFaceurl()+"_100.png");
            intentreport.putExtra("description", wnbTask.getBiduser().getDescription());
			startActivity(intentreport);
			
		}
	};
	private OnClickListener biderMsgLayoutOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent applyerIntent = new Intent(PrivateTaskNeedCheck.this,TaskBidApplyerActivity.class);
			applyerIntent.putExtra("Biduser", wnbTask.getBiduser());
			startActivity(applyerIntent);
		}
	};
	private void findThisView() {
       checkButton = (Button)findViewById(R.id.left_task_button);
       complainButton = (Button)findViewById(R.id.right_task_button);
        appalyer = (TextView)findViewById(R.id.appalyer);
        bidPrice = (TextView)findViewById(R.id.bid_price);
        applyerMsg = (TextView)findViewById(R.id.applyer_msg);
        biderMsgLayout = (LinearLayout)findViewById(R.id.bider_msg_layout);
	}
	@Override
	public void onServiceSuccess(DataService service, Object result) {

		   // The setting is raised before the UI work is posted, so it holds even if the dialog is
		   // never answered.
		   SettingsHelper.getInstance().setListRefresh(true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 请求成功跳转到评价页面
				closeProgressDialog();				
				AlertDialog.Builder builder = new AlertDialog.Builder(PrivateTaskNeedCheck.this)
				.setTitle("提示")
				.setMessage("任务确认成功")
				.setPositiveButton("去评价TA", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						Intent resumeIntent = new Intent(PrivateTaskNeedCheck.this,TaskResumeAvtivity.class);
						resumeIntent.putExtra("applyid",wnbTask.getBiduser().getApplyid());
						
						// The request code is 418372; onActivityResult below tests the result
						// code, not the request code, against the same number.
						PrivateTaskNeedCheck.this.startActivityForResult(resumeIntent, 418372);

					}
				});
				builder.show();		
				
			}
		});

	}
	
	private void closeProgressDialog(){
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	@Override
	public void onServiceFailure(DataService service, Exception e) {
		// The dismissal is posted to the UI thread, while the base class handles the failure on
		// the thread that delivered it.
		runOnUiThread(new Runnable() {
			public void run() {
				closeProgressDialog();
			}
		});

		super.onServiceFailure(service, e);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child activity that returns result code 418372 finishes this one, whatever its
		// request code.
		if(resultCode==418372){
			this.finish();
		}
	}
}
