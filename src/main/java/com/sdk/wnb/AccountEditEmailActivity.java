/*
 * Lets the user edit an email address that is pre-filled from the launching intent's "email"
 * extra. Save first rejects empty text, then rejects text that StringUtils.isGoodEmail refuses. It
 * finishes with the address under result code AccountInfoModifyActivity.EMAIL. Back finishes
 * without setting a result.
 */
package com.sdk.wnb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sdk.wnb.tdc.utils.StringUtils;

public class AccountEditEmailActivity extends Activity implements
		View.OnClickListener {
	private ImageView back, save;
	private Intent intent;
	private EditText emailEditText ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editemail_layout);
		intent = getIntent();
		findView();
	}

	private void findView() {
		emailEditText = (EditText) findViewById(R.id.et1);
		back = (ImageView) findViewById(R.id.back);
		save = (ImageView) findViewById(R.id.save);
		// Pre-fills the field from the caller's extra; a missing extra yields null, which shows as
		// an empty field.
		emailEditText.setText(intent.getStringExtra("email"));
		back.setOnClickListener(this);
		save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Emptiness is checked before format, so an empty field gets the "not null" message
			// rather than the format message.
			if (!validate(emailEditText)) {
				Toast.makeText(this,R.string.email_notnull, Toast.LENGTH_LONG).show();
			} else {
				if (!StringUtils.isGoodEmail(emailEditText.getText().toString().trim())) {
					Toast.makeText(this,R.string.email_not_format, Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent();
					// The trimmed text that passed the check is what is returned.
					intent.putExtra("email", emailEditText.getText().toString().trim());
					// The result code is EMAIL rather than RESULT_OK, which is how the caller
					// tells which field came back.
					setResult(AccountInfoModifyActivity.EMAIL, intent);
					finish();
				}
			}
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private boolean validate(EditText et) {
		// False only for literally empty text; whitespace-only input passes here and reaches the
		// format check, which sees it trimmed.
		return !(et.getText().toString().equals("") || et.getText() == null);
	}


}
