/*
 * Shows a form for complaining about a bidding user. It is filled from Intent extras: nickname,
 * description, face URL, task id and the id of the member being complained about. The user picks a
 * complaint type from a single-choice dialog, which stores the chosen position in index, and types
 * a reason. Submit checks both, then startService maps index through typeCodes and sends
 * everything through ComplainBiduserService, with this activity as the delegate. The service
 * answers through onServiceSuccess, which shows a confirmation that closes the activity, or
 * through onServiceFailure, which hides the progress dialog and leaves the error to WnbActivity.
 */
package com.sdk.wnb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.service.ComplainBiduserService;
import com.sdk.wnb.tdc.service.DataService;
import com.sdk.wnb.tdc.service.DataServiceSource;
import com.sdk.wnb.tdc.ui.view.LoaderImageView;
import com.sdk.wnb.utils.DialogUtil;

/***
 * 竞标用户投诉
 */
public class ComplainBiduserAvtivity extends WnbActivity implements
		View.OnClickListener {
	private EditText complainContentEditText;// 投诉原因
	private RelativeLayout reporttype;//投诉类型下拉
	private TextView reportTypeText;// 投诉类型textview
	private TextView nickname1;// 头部昵称
	private TextView nickname2;//下部昵称
	private TextView userDescribe;// 用户描述
	private LoaderImageView faceurl; //用户头像
	private String complaintype;
	private String complaincons;//投诉原因
	private ComplainBiduserService complainBiduserService;//投诉服务
	private Button submit;//提交
	private AlertDialog.Builder builder;
	private String taskuuid;
	private String complainmemberid;
	private ImageView back;
	/**
	 * -1 means no type has been chosen yet; submit will not start the service until the dialog
	 * sets this to 0, 1 or 2.
	 */
	private int index = -1;
	/**
	 * Runs parallel to the items array in onClick: dialog position i is sent as typeCodes[i], so
	 * position 0 sends code 1.
	 */
	private int[] typeCodes;//投诉类型下拉
	private Intent intent;

	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.complain_biduser_layout);
	        // Must run before init, because init writes into the views that findView looks up.
	        findView();
	        init();
	  }
	 
	 private void init() {
		 intent = getIntent();
		 nickname1.setText(intent.getStringExtra("nickname"));
		 nickname2.setText(intent.getStringExtra("nickname"));//昵称
		 userDescribe.setText(intent.getStringExtra("description"));//用户描述
		 faceurl.setImageDrawable(intent.getStringExtra("faceurl"), 1);//用户头像
		 taskuuid = intent.getStringExtra("taskuuid");//任务id
		 complainmemberid = intent.getStringExtra("complainmemberid");//被投诉的用户id
		 typeCodes = new int[]{1,2,3};
		 // One builder serves every tap on the type row; each tap sets the title and items again
		 // before showing it.
		 builder = new AlertDialog.Builder(this);
		 reporttype.setOnClickListener(this);
		 submit.setOnClickListener(this);
		 back.setOnClickListener(this);
	 }
	 private void findView() {
		 submit = (Button)findViewById(R.id.submit);
		 complainContentEditText = (EditText)findViewById(R.id.complain_content);
		 reportTypeText = (TextView)findViewById(R.id.reporttype_text);
		 nickname1 = (TextView) findViewById(R.id.nickname1);
		 nickname2 = (TextView) findViewById(R.id.nickname2);//昵称2
		 userDescribe = (TextView) findViewById(R.id.user_describe);//个人介绍
		 reporttype = (RelativeLayout)findViewById(R.id.reporttype);
		 faceurl = (LoaderImageView) findViewById(R.id.faceurl);//头像
		 back = (ImageView)findViewById(R.id.back);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit://提交投诉
			complaincons = complainContentEditText.getText().toString();//投诉原因
			// Only an exactly empty reason is rejected here; a reason made only of spaces passes
			// and is sent as typed.
			if (complaincons == null || "".equals(complainContentEditText.getText().toString())) {
				Toast.makeText(this, "举报理由不能为空...", Toast.LENGTH_SHORT).show();
			} else if (index == -1) {
				Toast.makeText(this, "请选择投诉类型...", Toast.LENGTH_SHORT).show();
			} else {
				startService();
			}
			break;
		case R.id.reporttype://投诉类型
			// The dialog always opens with position 0 checked, but index changes only when the
			// user actually taps an item.
			final String [] items = { "未履行任务", "欺骗行为", "其他" };
			builder.setTitle("选择举报类型")
					.setSingleChoiceItems(items, 0,
							new DialogInterface.OnClickListener() {
								public void onClick(final DialogInterface dialog,
										final int which) {
									// startService reads this as typeCodes[index].
									index = which;
						            runOnUiThread(new Runnable() {
										@Override
										public void run() {
												reportTypeText.setText(items[which]);
										}
									});
									dialog.dismiss();
								}
							}).show();
			break;
		default:
			break;
		}
	}
	//投诉服务
	private void startService(){
		// A fresh service object is built for each submission, and every request field is set on
		// it below.
		complainBiduserService = DataServiceSource.getInstance().newComplainBiduserService();
		DialogUtil.showProgressDialog(this);
		// For example, choosing "其他" (which = 2) gives typeCodes[2] = 3, sent as "3".
		complaintype = typeCodes[index]+"";
		complainBiduserService.setComplaincons(complaincons);
		complainBiduserService.setTaskuuid(taskuuid);
		complainBiduserService.setComplaintype(complaintype);
		complainBiduserService.setComplainmemberid(complainmemberid);
		complainBiduserService.setAuth(true);
		// Results come back to this activity's onServiceSuccess or onServiceFailure.
		complainBiduserService.setDelegate(this);
		complainBiduserService.setForceRefresh(true);
		complainBiduserService.start();
	}
	
    @Override
    public void onServiceSuccess(DataService dataService, Object returnObject) {
        // Dismissing the progress dialog and building the alert are posted to the UI thread,
        // because view work must run there.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	DialogUtil.cancelProgress(ComplainBiduserAvtivity.this);
        		// The alert can't be cancelled, so its only exit is the button, which also
        		// finishes the activity.
        		AlertDialog.Builder builder = new AlertDialog.Builder(ComplainBiduserAvtivity.this).setTitle("温馨提示").setMessage("投诉成功")
        				.setCancelable(false).setPositiveButton("我知道了",new DialogInterface.OnClickListener() {
        							public void onClick(DialogInterface dialog, int id) {
        								dialog.dismiss();
        								finish();
        							}
        						});
        		builder.create().show();
            }
        });
    }
    @Override
    public void onServiceFailure(DataService dataService, Exception e) {
    	// The progress dialog is hidden first; the parent class then handles the error itself.
    	DialogUtil.cancelProgress(this);
        super.onServiceFailure(dataService, e);
    }

}
