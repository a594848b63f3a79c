/*
 * Second publishing step: takes the task price and an optional advance-payment fee, then forwards
 * everything to the address screen. Like the first step, it reuses its launch intent, so the
 * title, description and image extras from the previous screen travel on with the new ones. The
 * fee is entered on PublishTask2PriceDianFuActivity, which is started for a result with
 * TASKDIANFU. The returned string is kept in taskdianfu, shown in red and cleared by the delete
 * icon. A WnbTask extra, when present, prefills both the price and the fee.
 */
package com.sdk.wnb;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.wnb.tdc.model.WnbTask;

public class PublishTask2PriceActivity extends WnbActivity implements View.OnClickListener{
	public static final int TASKDIANFU = 100;//垫付服务
	private EditText etTaskPrice;
	private ImageView continueTask,back,giveup,del;
	private Intent intent;
	private WnbTask wnbtask;
	private RelativeLayout innerbottomlayout;
	private TextView tvAddMoney;
	/**
	 * Null until a fee is loaded or returned, and empty after deletion; only a non-empty value is
	 * forwarded.
	 */
	private String taskdianfu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskprice_layout);
		intent = this.getIntent();
		findView();
	}

	private void findView() {
		etTaskPrice = (EditText)findViewById(R.id.etTaskPrice);
		continueTask = (ImageView)findViewById(R.id.continueTask2);
		innerbottomlayout = (RelativeLayout)findViewById(R.id.innerbottomlayout);
		back = (ImageView)findViewById(R.id.back);
		giveup = (ImageView)findViewById(R.id.giveup);
		tvAddMoney = (TextView)findViewById(R.id.tvAddMoney);
		del = (ImageView)findViewById(R.id.del);
		wnbtask = (WnbTask)intent.getSerializableExtra("wnbtask");
		if(wnbtask != null){
			etTaskPrice.setText(wnbtask.getTaskprice());
			//垫付服务的返回处理
			if(!"".equals(wnbtask.getTaskdianfu())&& wnbtask.getTaskdianfu()!=null){
				tvAddMoney.setText(wnbtask.getTaskdianfu());
				taskdianfu = wnbtask.getTaskdianfu();
				tvAddMoney.setTextColor(Color.RED);
				del.setVisibility(View.VISIBLE);
			}
		} 
		del.setOnClickListener(this);
		innerbottomlayout.setOnClickListener(this);
		continueTask.setOnClickListener(this);
		back.setOnClickListener(this);
		giveup.setOnClickListener(this);
	}

	/**
	 * 控制输入长度
	 * @param e
	 * @return yes:您输入的信息长度不大于* no:您输入的信息长度大于*的提示
	 */
	private boolean testPrice(EditText e){
		boolean isValid = true;
		String tempStr = e.getText().toString();
		// This is a length check only: "9999" passes, while "10000" is rejected with the toast.
		if(tempStr.length() > 4){
			Toast.makeText(this, "请正确输入酬金，最大金额为9999", Toast.LENGTH_LONG).show();
			isValid = false;
		}
		return isValid;
	}

	@Override
	public void onClick(View v) {
		String taskPrice = "";
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.giveup:
			super.giveup(giveup);
			break;
		case R.id.del: //垫付服务删除
			tvAddMoney.setText(getResources().getString(R.string.add_money));
			taskdianfu = "";
			del.setVisibility(View.GONE);
			break;
		case R.id.innerbottomlayout:  //垫付服务
			// The same intent, with all earlier extras, is retargeted to the fee screen; the
			// "flag" value tells that screen not to prefill the fee from the task.
			intent.setClass(this, PublishTask2PriceDianFuActivity.class);
			if(wnbtask!=null){
				intent.putExtra("wnbtask", wnbtask);	
				intent.putExtra("taskdianfu", "flag");
			}
			startActivityForResult(intent,TASKDIANFU);
			break;
		case R.id.continueTask2:
			if(!validate(etTaskPrice)){
				Toast.makeText(this, getResources().getString(R.string.pay_money_notnull), Toast.LENGTH_LONG).show();
			}else if(testPrice(etTaskPrice)){
				taskPrice = etTaskPrice.getText().toString();
				intent.putExtra("etTaskPrice", taskPrice);
				// A null or empty fee means no fee extra is added, whatever an earlier visit left in
				// this reused intent.
				intent.removeExtra("taskdianfu");
				if(!"".equals(taskdianfu)&&taskdianfu!=null)
				intent.putExtra("taskdianfu", taskdianfu);
				intent.setClass(this, PublishTask3AddressActivity.class);
				startActivity(intent);	
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case TASKDIANFU: //垫付服务
			// data is null when the fee screen closes through its back button, so the current fee
			// is left as it was; the result code is not checked.
			if(data!=null){
				taskdianfu = data.getExtras().getString("taskdianfu");
				tvAddMoney.setText(""+taskdianfu);
				tvAddMoney.setTextColor(Color.RED);
				del.setVisibility(View.VISIBLE);
			}	

			break;
		default:
			break;
		}
	}
	private boolean validate(EditText et){
		if(et.getText().toString().equals("") || et.getText() == null)
			return false;
		return true;
	}

}
