/*
 * Lets the user enter the advance-payment fee and hands it back to the price screen as the
 * "taskdianfu" result extra. Saving needs a non-empty value of at most four characters, while back
 * finishes without a result, which the caller treats as no change.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.model.WnbTask;

public class PublishTask2PriceDianFuActivity extends Activity implements View.OnClickListener{
	private ImageView back,save;
	private EditText et;
	private Intent intent;
	private WnbTask wnbtask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taskdianfu_layout);
		intent = this.getIntent();
		findView();

	}
	private void findView() {
		back = (ImageView)findViewById(R.id.back);
		save = (ImageView)findViewById(R.id.save);
		et = (EditText)findViewById(R.id.et1);
		wnbtask = (WnbTask)intent.getSerializableExtra("wnbtask");
		String dianfu = intent.getStringExtra("taskdianfu");//垫付服务
		if(wnbtask != null){
			// The fee is prefilled from the task only when the caller did not send "flag" as
			// taskdianfu; a missing extra gives null, which also counts as not flagged.
			if(!"flag".equals(dianfu))//垫付服务
			et.setText(wnbtask.getTaskdianfu());//垫付服务
		} 
		back.setOnClickListener(this);
		save.setOnClickListener(this);	
	}
	
	/**
	 * 控制输入长度
	 * @param e
	 * @return yes:您输入的信息长度不大于* no:您输入的信息长度大于*的提示
	 */
	private boolean testPrice(EditText e){
		boolean isValid = true;
		String tempStr = e.getText().toString();
		// Uses the same four-character limit as the price: "150" passes, while "12345" shows the
		// short toast and keeps the screen open.
		if(tempStr.length() > 4){
			Toast.makeText(this, "请正确输入垫付费用，最大金额为9999", Toast.LENGTH_SHORT).show();
			isValid = false;
		}
		return isValid;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			if(!validate(et)){
				Toast.makeText(this, getResources().getString(R.string.dianfu_money_notnull), Toast.LENGTH_LONG).show();
			}else if(testPrice(et)){
				// A new intent is built so that only the fee goes back, not the extras this screen
				// was started with.
				Intent intent = new Intent();
				intent.putExtra("taskdianfu", et.getText().toString());
				// The result code is the caller's request code TASKDIANFU, and the caller reads the
				// "taskdianfu" extra from this intent.
				setResult(PublishTask2PriceActivity.TASKDIANFU, intent);
				finish();
			}
			break;
		case R.id.back:
			finish();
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
