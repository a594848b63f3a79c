/*
 * Shows one bidder's application for a task (price, nickname, reason, time and avatar) and lets
 * the viewer call the bidder, open their profile or pick them as the winner. onCreate reads either
 * an ApplyerTableEntity extra, together with a taskuuid extra and a visible bid layout, or a
 * Biduser extra with the bid layout hidden. Confirming the bid button shows a progress dialog and
 * starts a TaskBidService whose delegate is this activity. onServiceSuccess then shows a notice
 * and finishes with a result code, while onServiceFailure dismisses the progress and shows a
 * toast.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.data.task.Biduser;
import com.sdk.wnb.tdc.model.ApplyerTableEntity;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.service.TaskBidService;
import com.sdk.wnb.tdc.settings.SettingsHelper;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.tdc.utils.DateUtils;
import com.sdk.wnb.tdc.utils.PhoneCallUtil;

public class TaskBidApplyerActivity extends WnbActivity {

	private ApplyerTableEntity applyerTableEntity;
	private Biduser biduser;
	private TextView bidNickname;
	private TextView bidPrice;
	private TextView commentContent;
	private TextView bidTime;
	private TextView titleBarTitleText;
	private ProgressDialog progressDialog;
	private String taskuuid;
	private TaskBidService taskBidService;
	private RelativeLayout bidLayout;
	/**
	 * Set only when the ApplyerTableEntity extra is present; the phone button uses it to decide
	 * which object supplies the mobile number.
	 */
	private boolean isApplyList=false;
	private ImageView rightButton;
	private Intent intent;
	private LoaderImageView faceurl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_bid_applyer);
		intent=getIntent();
		// Must run before rightButton and the text views are used below, since they stay null
		// until findView binds them.
		findView();
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setImageResource(R.drawable.phone);
		applyerTableEntity=(ApplyerTableEntity)intent.getSerializableExtra("ApplyerTableEntity");
		// The entity extra takes priority, and the Biduser extra is read only when it is absent,
		// so callers pass one of the two.
		if(applyerTableEntity!=null){
			isApplyList=true;
			taskuuid=intent.getStringExtra("taskuuid");
			initView();
			bidLayout.setVisibility(View.VISIBLE);
		}else{
			// In Biduser mode the bid layout is hidden and the screen only displays the applicant.
			bidLayout.setVisibility(View.GONE);
			biduser=(Biduser)intent.getSerializableExtra("Biduser");
			titleBarTitleText.setText("应征内容");
			bidPrice.setText(biduser.getApplyprice());
			bidNickname.setText(biduser.getNickname());
			commentContent.setText("应征理由："+biduser.getApplycons());
			bidTime.setText(DateUtils.getPostTime(biduser.getApplybidtime()));
			// A null face url becomes "null" in the concatenation, so the loader receives
			// "null_100.png" instead of this line throwing.
			faceurl.setImageDrawable(biduser.getFaceurl()+"_100.png", 0);
		}
	}
	
	/**
	 * Fills the same views as the Biduser branch of onCreate, but takes the time from getApplytime
	 * instead of getApplybidtime.
	 */
	private void initView(){
		titleBarTitleText.setText("应征内容");
		bidPrice.setText(applyerTableEntity.getApplyprice());
		bidNickname.setText(applyerTableEntity.getNickname());
		commentContent.setText("应征理由："+applyerTableEntity.getApplycons());
		bidTime.setText(DateUtils.getPostTime(applyerTableEntity.getApplytime()));
		faceurl.setImageDrawable(applyerTableEntity.getFaceurl()+"_100.png", 0);
	}

	/**
	 * Dispatches on the clicked view's id: the left button closes, the bid button asks for
	 * confirmation first, and the right button dials the applicant.
	 */
	public void titleBarOnClickListener(View view) {
		switch (view.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.bid_button:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				String confirmMessage = "您确认是TA吗？";
				builder.setMessage(confirmMessage);
				builder.setTitle("提示");
				builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						// The progress dialog is indeterminate and not cancelable, so it stays
						// until one of the service callbacks dismisses it.
						progressDialog = ProgressDialog.show(
								TaskBidApplyerActivity.this, null, getResources()
										.getString(R.string.doing), true,
								false, null);
						startBidService();
					}
				});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			break;
		case R.id.right_button:
			if(isApplyList)
				PhoneCallUtil.phoneCall(this, applyerTableEntity.getMobile());
				else
				PhoneCallUtil.phoneCall(this, biduser.getMobile());
			break;

		default:
			break;
		}
	}
	
	/**
	 * 启动选标服务
	 */
	private void startBidService() {
		// A new service object is built on every confirmation; it sends the entity's applyid and
		// applymemberid plus the taskuuid from the intent, and reports back to this activity's
		// callbacks.
		taskBidService = DataServiceSource.getInstance().newTaskBidService();
		taskBidService.setApplyid(applyerTableEntity.getApplyid());
		taskBidService.setApplymemberid(applyerTableEntity.getApplymemberid());
		taskBidService.setTaskuuid(taskuuid);
		taskBidService.setDelegate(this);
		taskBidService.start();
	}
	
	/**
	 * Opens the applicant's profile with request code 10, taking the member id from whichever of
	 * the two objects was loaded.
	 */
	public void toUserInfoDisplayActivity(View view) {
		Intent userInfoIntent;
		switch (view.getId()) {
		case R.id.faceurl_layout:
			userInfoIntent = new Intent();
			String memberid;
			if(applyerTableEntity!=null){
				memberid = applyerTableEntity.getApplymemberid();
			}else{
				memberid = biduser.getApplymemberid();
			}
			userInfoIntent.putExtra("memberid", memberid);
			userInfoIntent.setClass(this, TabBarOfUserInfoMainActivity.class);
			startActivityForResult(userInfoIntent, 10);
			break;

		default:
			break;
		}
	}

	private void findView() {
		bidLayout=(RelativeLayout)findViewById(R.id.bid_layout);
		rightButton=(ImageView)findViewById(R.id.right_button);
		bidNickname = (TextView) findViewById(R.id.bid_nickname);
		bidPrice = (TextView) findViewById(R.id.bid_price);
		commentContent = (TextView) findViewById(R.id.comment_content);
		bidTime = (TextView) findViewById(R.id.end_time);
		titleBarTitleText = (TextView) findViewById(R.id.title_bar_title_text);
		faceurl=(LoaderImageView)findViewById(R.id.faceurl);
	}

	@Override
	public void onServiceSuccess(DataService service, Object result) {
		// The shared list-refresh flag is set before the dialog is dismissed or the notice is
		// shown.
		SettingsHelper.getInstance().setListRefresh(true);
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		// The notice is posted to the UI thread, so it works whichever thread delivers the
		// callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(TaskBidApplyerActivity.this).setTitle("提示")
						.setMessage("选标成功").setCancelable(false)
						.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int id) {
								dialog.dismiss();
								Intent intent = getIntent();
								// Hands the launching intent back with result code 6776966, which
								// the caller compares against.
								setResult(
										6776966, intent);
								finish();
							}
						});
		builder.create().show();
			}
		});
		
	}

	@Override
	public void onServiceFailure(DataService service, Exception e) {
		// The failure path dismisses the progress dialog, lets WnbActivity's handling run, and
		// then shows its own toast on the UI thread.
		e.printStackTrace();
		
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		super.onServiceFailure(service, e);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(TaskBidApplyerActivity.this, "选标失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
}
