/*
 * Lets the user edit a nickname that is pre-filled from the "nickname" extra. Save accepts a name
 * whose trimmed length is 3 to 15 characters and returns it under result code
 * AccountInfoModifyActivity.NICKNAME; back just finishes.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class AccountEditNickNameActivity extends Activity implements
		View.OnClickListener {
	private ImageView back ,save;
	private Intent intent;
	private EditText etNickName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editnickname_layout);
		intent = getIntent();
		findView();
	}
	
	private void findView() {
		etNickName = (EditText) findViewById(R.id.editnickname);
		back = (ImageView) findViewById(R.id.back);
		save = (ImageView) findViewById(R.id.save);
		etNickName.setText(intent.getStringExtra("nickname"));
		etNickName.setOnClickListener(this);
		back.setOnClickListener(this);
		save.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Bounds use the trimmed length: 16 or more is rejected, and 2 or fewer is rejected.
			// So "ab" (2) fails, "abc" (3) passes, and a 15-character name passes.
			if (etNickName.getText().toString().trim().length() >= 16) {
				Toast.makeText(this, "\u6635\u79f0\u4e0d\u80fd\u957f\u4e8e16\u4e2a\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u586b\u5199",
						Toast.LENGTH_SHORT).show();
			} else if(etNickName.getText().toString().trim().length() <= 2){
				Toast.makeText(this, "\u6635\u79f0\u81f3\u5c113\u4e2a\u5b57\u7b26\uff0c\u8bf7\u91cd\u65b0\u586b\u5199",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent();
				// The untrimmed text is returned, so surrounding spaces are kept even though they
				// were not counted in the length check.
				intent.putExtra("nickname", etNickName.getText().toString());
				setResult(AccountInfoModifyActivity.NICKNAME, intent);
				finish();
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

}
